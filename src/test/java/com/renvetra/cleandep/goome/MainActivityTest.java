/*
 * Starts MainActivity under Robolectric and checks two things: the launch fills each of the six ad
 * caches, and the next resume shows a banner and a native ad, each taken from its unit B cache.
 */
package com.renvetra.cleandep.goome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.renvetra.cleandep.goome.ads.AdManager;
import com.renvetra.cleandep.goome.ads.AdManagerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startPreloadsTheCachesAndShowsUnitBAds() {
        // Without this, ads cached by an earlier test in the same process would change the counts
        // below.
        AdManagerTest.clearCaches();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AdManager manager = AdManager.getInstance();
        // The loads answer after the first onResume, as on a device; they fill each cache.
        AdManagerTest.runMainThread();
        List<List<?>> caches = Arrays.asList(manager.bannerAdsA, manager.bannerAdsB, manager.nativeAdsA,
                manager.nativeAdsB, manager.interstitialAdsA, manager.interstitialAdsB);
        for (List<?> cache : caches)
            assertEquals(1, cache.size());

        // The second onResume is the first to find filled caches, so this is where showBanner and
        // showNative take their ads.
        MainActivity activity = controller.pause().resume().get();
        assertTrue(manager.bannerAdsB.isEmpty());
        assertTrue(manager.nativeAdsB.isEmpty());
        // Unit A's banner stays cached because the show took unit B's banner first.
        assertEquals(1, manager.bannerAdsA.size());

        RelativeLayout banner = activity.findViewById(R.id.rl_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        RelativeLayout nativeAd = activity.findViewById(R.id.rl_native);
        assertEquals(View.VISIBLE, nativeAd.getVisibility());
        // The native view sits one level down, inside a FrameLayout that is rl_native's first
        // child.
        assertTrue(((FrameLayout) nativeAd.getChildAt(0)).getChildAt(0) instanceof NativeExpressAdView);
    }
}
