/*
 * Tests the InterstitialAds entry points end to end through AdManager, starting at order index 0.
 * Interstitials are shown from unit B's cache before unit A's, and a closed interstitial can start
 * an installed package's launcher. A native ad is loaded live when its caches are empty, falling
 * back from unit B to unit A on no fill.
 */
package com.renvetra.cleandep.goome.ads;

import static com.renvetra.cleandep.goome.ads.AdManagerTest.runMainThread;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdsTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final AdManager manager = AdManager.getInstance();
    private final InterstitialAds interstitialAds = InterstitialAds.getInstance();

    @Before
    public void setUp() {
        AdManagerTest.clearCaches();
    }

    @After
    public void tearDown() {
        AdRequest.NO_FILL_UNITS.clear();
    }

    @Test
    public void showInterstitialShowsUnitBThenUnitAThenWalksTheOrder() {
        manager.loadInterstitialA(context);
        manager.loadInterstitialB(context);
        runMainThread();
        InterstitialAdHolder interstitialB = manager.interstitialAdsB.get(0);

        // Unit B's ad is marked shown and removed from its cache while unit A's stays, and the
        // interstitial time is stored.
        interstitialAds.showInterstitial(context, 0);
        assertTrue(interstitialB.isShown());
        assertTrue(manager.interstitialAdsB.isEmpty());
        assertEquals(1, manager.interstitialAdsA.size());
        assertTrue(context.getSharedPreferences(AdTimeStore.PREFS, Context.MODE_PRIVATE)
                .getLong(AdTimeStore.KEY_INTERSTITIAL, 0) > 0);

        interstitialAds.showInterstitial(context, 0);
        // The second show takes unit A's ad.
        assertTrue(manager.interstitialAdsA.isEmpty());

        // Both caches are now empty; the call and the idle that follows are only expected not to
        // throw.
        interstitialAds.showInterstitial(context, 0);
        runMainThread();
    }

    @Test
    public void closedInterstitialOpensThePackage() {
        String packageName = "com.example.game";
        ComponentName launcher = new ComponentName(packageName, packageName + ".Start");
        ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
        // Registering a MAIN/LAUNCHER activity gives the package a launch intent for the package
        // manager to resolve.
        packageManager.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(launcher, filter);
        manager.loadInterstitialA(context);
        manager.loadInterstitialB(context);
        runMainThread();

        // A package that is not installed has no launch intent: closing the ad starts nothing.
        interstitialAds.showInterstitialForPackage(context, 0, "com.example.missing");
        runMainThread();
        assertNull(shadowOf(context).getNextStartedActivity());

        interstitialAds.showInterstitialForPackage(context, 0, packageName);
        // Nothing is started yet: the close answer is posted to the main looper and runs only at
        // the next idle.
        assertNull(shadowOf(context).getNextStartedActivity());
        runMainThread();

        // After the close, the package's launch intent started its launcher activity.
        assertEquals(launcher, shadowOf(context).getNextStartedActivity().getComponent());
    }

    @Test
    public void showNativeLoadsLiveFromUnitAWhenUnitBHasNoFill() {
        AdRequest.NO_FILL_UNITS.add("YOUR_NATIVE_AD_UNIT_ID_B");
        RelativeLayout layout = new RelativeLayout(context);

        interstitialAds.showNative(context, layout, 0);
        FrameLayout frame = (FrameLayout) layout.getChildAt(0);
        View unitBView = frame.getChildAt(0);
        // The unit B view is in place, but the layout stays hidden until a load answers.
        assertEquals(View.GONE, layout.getVisibility());
        runMainThread();

        // Unit B's no fill led to a unit A view that replaced it in the same frame, and the layout
        // is shown with the native time stored.
        assertEquals(View.VISIBLE, layout.getVisibility());
        assertTrue(frame.getChildAt(0) instanceof NativeExpressAdView);
        assertNotSame(unitBView, frame.getChildAt(0));
        assertTrue(context.getSharedPreferences(AdTimeStore.PREFS, Context.MODE_PRIVATE)
                .getLong(AdTimeStore.KEY_NATIVE, 0) > 0);
    }

    @Test
    public void showNativeWithNoFillForBothUnitsWalksTheOrderAndStaysHidden() {
        AdRequest.NO_FILL_UNITS.add("YOUR_NATIVE_AD_UNIT_ID_B");
        AdRequest.NO_FILL_UNITS.add("YOUR_NATIVE_AD_UNIT_ID_A");
        RelativeLayout layout = new RelativeLayout(context);

        interstitialAds.showNative(context, layout, 0);
        runMainThread();

        // With no fill for both units, the layout never becomes visible.
        assertEquals(View.GONE, layout.getVisibility());
    }
}
