/*
 * Tests AdManager's caches directly. Loads are answered only when the main looper is idled, so
 * each test loads, idles, then inspects the lists or shows from them. The checks cover the order
 * in which units are shown, the cache limits, the dropping of old or shown ads, and a load that
 * gets no fill.
 */
package com.renvetra.cleandep.goome.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AdManager manager = AdManager.getInstance();

    /**
     * AdManager is one instance for the process, so each test starts from empty caches.
     */
    public static void clearCaches() {
        AdManager manager = AdManager.getInstance();
        manager.bannerAdsA.clear();
        manager.bannerAdsB.clear();
        manager.nativeAdsA.clear();
        manager.nativeAdsB.clear();
        manager.interstitialAdsA.clear();
        manager.interstitialAdsB.clear();
    }

    /**
     * Runs every task posted to the main looper, which is how load and close answers reach their
     * listeners here.
     */
    public static void runMainThread() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        clearCaches();
    }

    @After
    public void tearDown() {
        // NO_FILL_UNITS is a static set, so a unit added by one test would make loads fail in
        // every later test.
        AdRequest.NO_FILL_UNITS.clear();
    }

    @Test
    public void showBannerShowsUnitBThenUnitAThenHides() {
        manager.loadBannerA(context);
        manager.loadBannerB(context);
        runMainThread();
        BannerAdHolder bannerB = manager.bannerAdsB.get(0);
        BannerAdHolder bannerA = manager.bannerAdsA.get(0);
        RelativeLayout layout = new RelativeLayout(context);

        // The first show takes unit B's banner, removes it from its cache and stores the banner
        // time.
        manager.showBanner(context, layout);
        assertEquals(View.VISIBLE, layout.getVisibility());
        assertSame(bannerB.getAdView(), layout.getChildAt(0));
        assertTrue(manager.bannerAdsB.isEmpty());
        assertTrue(context.getSharedPreferences(AdTimeStore.PREFS, Context.MODE_PRIVATE)
                .getLong(AdTimeStore.KEY_BANNER, 0) > 0);

        manager.showBanner(context, layout);
        assertSame(bannerA.getAdView(), layout.getChildAt(0));
        // Showing unit A's banner leaves one child, so the earlier banner view was replaced rather
        // than kept beside it.
        assertEquals(1, layout.getChildCount());

        manager.showBanner(context, layout);
        // With both banner caches empty, the layout is hidden.
        assertEquals(View.GONE, layout.getVisibility());

        // A null layout is expected to pass without throwing.
        manager.showBanner(context, null);
    }

    @Test
    public void loadPutsNewAdFirstAndDropsStaleAndShownAds() {
        manager.loadBannerB(context);
        runMainThread();
        BannerAdHolder fresh = manager.bannerAdsB.get(0);
        BannerAdHolder stale = new BannerAdHolder();
        // 31 * 60 * 1000 = 1,860,000 ms, an age the test expects to be past the cache's limit.
        stale.setTime(System.currentTimeMillis() - 31 * 60 * 1000);
        BannerAdHolder shown = new BannerAdHolder();
        shown.setTime(System.currentTimeMillis());
        shown.setShown(true);
        manager.bannerAdsB.add(stale);
        manager.bannerAdsB.add(shown);

        manager.loadBannerB(context);
        runMainThread();

        // Of fresh, stale, shown and the new ad, only the new ad at the front and fresh behind it
        // are kept.
        assertEquals(2, manager.bannerAdsB.size());
        assertNotEquals(fresh, manager.bannerAdsB.get(0));
        assertSame(fresh, manager.bannerAdsB.get(1));
    }

    @Test
    public void fullCacheLoadsNoMore() {
        for (int i = 0; i < 4; i++) {
            NativeAdHolder holder = new NativeAdHolder();
            holder.setTime(System.currentTimeMillis());
            manager.nativeAdsA.add(holder);
        }
        manager.loadNativeA(context);
        runMainThread();
        // Four fresh holders fill unit A's native cache, so the load adds nothing and the size
        // stays 4.
        assertEquals(4, manager.nativeAdsA.size());
    }

    @Test
    public void unitBInterstitialCacheKeepsAnAdOnlyBelowTwo() {
        manager.loadInterstitialB(context);
        runMainThread();
        manager.loadInterstitialB(context);
        runMainThread();
        assertEquals(2, manager.interstitialAdsB.size());

        manager.loadInterstitialB(context);
        runMainThread();
        // At two ads, the third answer is not kept.
        assertEquals(2, manager.interstitialAdsB.size());
    }

    @Test
    public void noFillCachesNothing() {
        // This id must match the interstitial unit A id that AdManager uses, or the load would
        // still succeed.
        AdRequest.NO_FILL_UNITS.add("YOUR_INTERSTITIAL_AD_UNIT_ID_A");
        manager.loadInterstitialA(context);
        runMainThread();
        assertTrue(manager.interstitialAdsA.isEmpty());
    }
}
