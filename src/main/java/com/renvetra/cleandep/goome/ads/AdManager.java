/*
 * Keeps one process-wide instance that preloads banner, native express and interstitial ads from
 * two units per type, A and B, and places them into layouts that callers pass in. loadAll starts
 * every loader when the mode is "1". Each loader's success callback puts a holder at the front of
 * the matching public list and re-filters that list through AdListFilter. Outside mode "0", the
 * show methods try list B and then list A, take element 0, mark it shown, remove it and report to
 * AdTimeStore. When nothing is cached, or in mode "0", showInterstitial and showNative hand the
 * next order index to InterstitialAds; showNative outside mode "0" first tries a live load through
 * loadNativeAd.
 */
package com.renvetra.cleandep.goome.ads;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.renvetra.cleandep.goome.R;

import java.util.ArrayList;
import java.util.List;

public class AdManager {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile AdManager instance = null;

    /**
     * Ad unit ids for units A and B of each type; a load method starts a request only when the id
     * it checks is non-empty.
     */
    private String nativeUnitB = "YOUR_NATIVE_AD_UNIT_ID_B";
    private String interstitialUnitB = "YOUR_INTERSTITIAL_AD_UNIT_ID_B";
    private String bannerUnitB = "YOUR_BANNER_AD_UNIT_ID_B";
    private String nativeUnitA = "YOUR_NATIVE_AD_UNIT_ID_A";
    private String interstitialUnitA = "YOUR_INTERSTITIAL_AD_UNIT_ID_A";
    private String bannerUnitA = "YOUR_BANNER_AD_UNIT_ID_A";

    /**
     * Caches of loaded ads, newest first, and show methods consume element 0. Load callbacks
     * replace these fields with filtered copies, so read the field each time rather than holding
     * on to an earlier list.
     */
    public List<BannerAdHolder> bannerAdsA = new ArrayList<>();
    public List<BannerAdHolder> bannerAdsB = new ArrayList<>();
    public List<NativeAdHolder> nativeAdsA = new ArrayList<>();
    public List<NativeAdHolder> nativeAdsB = new ArrayList<>();
    public List<InterstitialAdHolder> interstitialAdsA = new ArrayList<>();
    public List<InterstitialAdHolder> interstitialAdsB = new ArrayList<>();


    /**
     * The native view most recently built or shown. When unit B fails, loadNativeAd reassigns it
     * to a new unit A view, and the code after that point uses the new one.
     */
    private NativeExpressAdView currentNativeAd;
    /**
     * Controller of whichever native view was configured last, since every native load overwrites
     * it; its end-of-video callback only runs the default.
     */
    private VideoController videoController;

    private AdManager() {

    }

    /**
     * The unlocked check skips the lock once the instance exists. The check inside the lock stops
     * two threads that both saw null from each creating an instance.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null)
                    instance = new AdManager();
            }
        }
        return instance;
    }

    // Loads native unit B into the layout, falling back to unit A and then to the next configured source
    private void loadNativeAd(final Context context, final RelativeLayout rlAds, final int index, final FrameLayout flAds) {
        // Runs only when both native caches are empty. The view goes into the layout at once, but
        // rlAds, hidden by showNative, turns visible only in onAdLoaded.
        currentNativeAd = new NativeExpressAdView(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // Width clamped to 280..1200, height keeps a 320:159 ratio clamped to 250..1200
        int adWidth = ScreenUtils.pxToDp(context, displayMetrics.widthPixels);
        // Example: if pxToDp gives 411, the width is 391 and the height is 159 * 391 / 320 = 194
        // by integer division, minus 20 = 174, raised to 250. Only widths of 546 or more give a
        // height above 250; width 1200 gives 576.
        adWidth = adWidth - 20;
        if (adWidth < 280) {
            adWidth = 280;
        }
        if (adWidth > 1200) {
            adWidth = 1200;
        }
        int adHeight = 159 * adWidth / 320;
        adHeight = adHeight - 20;
        if (adHeight < 250) {
            adHeight = 250;
        }
        if (adHeight > 1200) {
            adHeight = 1200;
        }
        AdSize size = new AdSize(adWidth, adHeight);

        AdRequest request = new AdRequest.Builder().build();
        currentNativeAd.setAdUnitId(nativeUnitB);
        currentNativeAd.setAdSize(size);
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        currentNativeAd.setVideoOptions(videoOptions);
        videoController = currentNativeAd.getVideoController();
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // This listener carries the B-to-A fallback; only onAdFailedToLoad and onAdLoaded act, and
        // the other overrides just call the defaults.
        currentNativeAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

                // Unit B failed, so a fresh view of the same size is loaded from unit A and
                // replaces the unit B view in flAds and rlAds below.
                currentNativeAd = new NativeExpressAdView(context);
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();

                DisplayMetrics displayMetrics = new DisplayMetrics();
                display.getMetrics(displayMetrics);
                int adWidth = ScreenUtils.pxToDp(context, displayMetrics.widthPixels);
                adWidth = adWidth - 20;
                if (adWidth < 280) {
                    adWidth = 280;
                }
                if (adWidth > 1200) {
                    adWidth = 1200;
                }
                int adHeight = 159 * adWidth / 320;
                adHeight = adHeight - 20;
                if (adHeight < 250) {
                    adHeight = 250;
                }
                if (adHeight > 1200) {
                    adHeight = 1200;
                }
                AdSize size = new AdSize(adWidth, adHeight);

                AdRequest request = new AdRequest.Builder().build();
                currentNativeAd.setAdUnitId(nativeUnitA);
                currentNativeAd.setAdSize(size);
                VideoOptions videoOptions = new VideoOptions.Builder()
                        .setStartMuted(true)
                        .build();
                currentNativeAd.setVideoOptions(videoOptions);
                videoController = currentNativeAd.getVideoController();
                videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    @Override
                    public void onVideoEnd() {
                        super.onVideoEnd();
                    }
                });

                currentNativeAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);

                        // Unit A failed too, so the next index goes to InterstitialAds.showNative
                        // only while one remains. With three comma-separated entries, indexes 0
                        // and 1 hand on and index 2 stops, leaving rlAds hidden.
                        if (index < ConfigStore.getNativeOrder().split(",").length - 1)
                            InterstitialAds.getInstance().showNative(context, rlAds, index + 1);
                    }

                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // The container becomes visible only once the unit A ad has content.
                        rlAds.setVisibility(View.VISIBLE);

                        AdTimeStore.onNativeShown(context);
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }
                });
                currentNativeAd.loadAd(request);

                // A View may have only one parent, so its old parent is emptied first; this
                // removes all of that parent's children, not just this view.
                flAds.removeAllViews();
                ViewGroup p = (ViewGroup) currentNativeAd.getParent();
                if (p != null)
                    p.removeAllViews();
                flAds.addView(currentNativeAd);
                rlAds.removeAllViews();
                rlAds.addView(flAds);

            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                rlAds.setVisibility(View.VISIBLE);

                AdTimeStore.onNativeShown(context);

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        // loadAd returns before the ad arrives, so the view is placed now and the listener later
        // either reveals rlAds or falls back.
        currentNativeAd.loadAd(request);

        flAds.removeAllViews();
        ViewGroup p = (ViewGroup) currentNativeAd.getParent();
        if (p != null)
            p.removeAllViews();
        flAds.addView(currentNativeAd);
        rlAds.removeAllViews();
        rlAds.addView(flAds);

    }

    /**
     * Other modes load nothing here. Each loader also skips its request when its list already
     * holds more than three holders.
     */
    public void loadAll(Context context) {
        if ("1".equals(ConfigStore.getMode())) {
            AdManager.getInstance().loadNativeA(context);
            AdManager.getInstance().loadNativeB(context);

            AdManager.getInstance().loadBannerA(context);
            AdManager.getInstance().loadBannerB(context);

            AdManager.getInstance().loadInterstitialA(context);
            AdManager.getInstance().loadInterstitialB(context);
        }
    }

    /**
     * index is this call's position in the interstitial order, and packageName is the app to
     * launch after the ad closes. A null or empty packageName chooses showInterstitial over
     * showInterstitialForPackage on hand-off.
     */
    public void showInterstitial(Context context, int index, String packageName) {
        // Mode "0" bypasses both local caches and goes straight to the next configured source.
        if ("0".equals(ConfigStore.getMode())) {
            if (TextUtils.isEmpty(packageName)) {
                // Hands off only while index + 1 is still a valid position in the comma-split
                // order, so the last index ends the chain.
                if (index < ConfigStore.getInterstitialOrder().split(",").length - 1)
                    InterstitialAds.getInstance().showInterstitial(context, index + 1);
            } else {
                if (index < ConfigStore.getInterstitialOrder().split(",").length - 1)
                    InterstitialAds.getInstance().showInterstitialForPackage(context, index + 1, packageName);
            }

        } else {

            // Any mode other than "0" uses the caches, B before A, always taking the front
            // (newest) holder.
            if (interstitialAdsB != null && interstitialAdsB.size() > 0 && interstitialAdsB.get(0) != null) {
                interstitialAdsB.get(0).getInterstitialAd().show();
                // The listener is set after show(). When the ad is closed it launches packageName
                // if one was given and it has a launch intent; a package that is not installed or
                // has no launcher activity starts nothing.
                interstitialAdsB.get(0).getInterstitialAd().setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        if (!TextUtils.isEmpty(packageName)) {
                            Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
                            if (launch != null)
                                context.startActivity(launch);
                        }
                    }
                });
                // The holder is marked and leaves the cache right after show(), so a later call
                // takes the next holder; AdTimeStore is told of the display.
                interstitialAdsB.get(0).setShown(true);
                interstitialAdsB.remove(0);
                AdTimeStore.onInterstitialShown(context);
            } else {
                // Unit A path, identical to unit B's, including the launch of packageName when the
                // ad closes.
                if (interstitialAdsA != null && interstitialAdsA.size() > 0 && interstitialAdsA.get(0) != null) {
                    interstitialAdsA.get(0).getInterstitialAd().show();
                    interstitialAdsA.get(0).getInterstitialAd().setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();

                            if (!TextUtils.isEmpty(packageName)) {
                                Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
                                if (launch != null)
                                    context.startActivity(launch);
                            }

                        }
                    });
                    interstitialAdsA.get(0).setShown(true);
                    interstitialAdsA.remove(0);
                    AdTimeStore.onInterstitialShown(context);
                } else {
                    // Both caches are empty, so the same hand-off as in mode "0" applies.
                    if (TextUtils.isEmpty(packageName)) {
                        if (index < ConfigStore.getInterstitialOrder().split(",").length - 1)
                            InterstitialAds.getInstance().showInterstitial(context, index + 1);
                    } else {
                        if (index < ConfigStore.getInterstitialOrder().split(",").length - 1)
                            InterstitialAds.getInstance().showInterstitialForPackage(context, index + 1, packageName);
                    }
                }
            }
        }
    }

    /**
     * A null rlAds returns at once. Otherwise the container is hidden and shown again only if a
     * banner is cached; with both lists empty it stays GONE and no load is started.
     */
    public void showBanner(Context context, RelativeLayout rlAds) {
        if (rlAds == null)
            return;

        rlAds.setVisibility(View.GONE);

        rlAds.setGravity(Gravity.CENTER_HORIZONTAL);

        // B first, then A; element 0 is the newest banner because the loaders insert at index 0.
        if (bannerAdsB != null && bannerAdsB.size() > 0) {
            rlAds.setVisibility(View.VISIBLE);
            AdView adView = bannerAdsB.get(0).getAdView();
            // Detaches the banner from its previous container, emptying that container, before
            // adding it here.
            ViewGroup p = (ViewGroup) adView.getParent();
            if (p != null)
                p.removeAllViews();
            rlAds.removeAllViews();
            rlAds.addView(adView);
            bannerAdsB.get(0).setShown(true);
            bannerAdsB.remove(0);
            AdTimeStore.onBannerShown(context);
        } else {
            if (bannerAdsA != null && bannerAdsA.size() > 0) {
                rlAds.setVisibility(View.VISIBLE);
                AdView adView = bannerAdsA.get(0).getAdView();
                ViewGroup p = (ViewGroup) adView.getParent();
                if (p != null)
                    p.removeAllViews();
                rlAds.removeAllViews();
                rlAds.addView(adView);
                bannerAdsA.get(0).setShown(true);
                bannerAdsA.remove(0);
                AdTimeStore.onBannerShown(context);
            }
        }
    }

    /**
     * index is this source's position in the native order. Mode "0" passes index + 1 to
     * InterstitialAds.showNative if another entry remains; other modes show a cached view from B,
     * then A, or else load one live.
     */
    public void showNative(final Context context, final RelativeLayout rlAds, final int index) {
        if (rlAds == null)
            return;
        if ("0".equals(ConfigStore.getMode())) {
            if (index < ConfigStore.getNativeOrder().split(",").length - 1)
                InterstitialAds.getInstance().showNative(context, rlAds, index + 1);
        } else {
            rlAds.setVisibility(View.GONE);


            LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // rlAds is passed only for layout params (attachToRoot is false), and the cast needs
            // the layout's root to be a FrameLayout. A new wrapper is inflated on every call and
            // replaces rlAds' children.
            final FrameLayout flAds = (FrameLayout) li.inflate(R.layout.adx_native_view, rlAds, false);

            if (nativeAdsB != null && nativeAdsB.size() > 0 && nativeAdsB.get(0) != null) {
                rlAds.setVisibility(View.VISIBLE);
                flAds.removeAllViews();
                // currentNativeAd is pointed at the cached view now on screen.
                currentNativeAd = nativeAdsB.get(0).getAdView();
                ViewGroup p = (ViewGroup) currentNativeAd.getParent();
                if (p != null)
                    p.removeAllViews();
                flAds.addView(currentNativeAd);
                rlAds.removeAllViews();
                rlAds.addView(flAds);
                nativeAdsB.get(0).setShown(true);
                nativeAdsB.remove(0);
                AdTimeStore.onNativeShown(context);

            } else {
                if (nativeAdsA != null && nativeAdsA.size() > 0 && nativeAdsA.get(0) != null) {
                    rlAds.setVisibility(View.VISIBLE);
                    flAds.removeAllViews();
                    currentNativeAd = nativeAdsA.get(0).getAdView();
                    ViewGroup p = (ViewGroup) currentNativeAd.getParent();
                    if (p != null)
                        p.removeAllViews();
                    flAds.addView(currentNativeAd);
                    rlAds.removeAllViews();
                    rlAds.addView(flAds);
                    nativeAdsA.get(0).setShown(true);
                    nativeAdsA.remove(0);
                    AdTimeStore.onNativeShown(context);
                } else {
                    // Neither cache has a view, so loadNativeAd fetches one now, reusing this
                    // flAds and index so that its failure path can continue the chain.
                    loadNativeAd(context, rlAds, index, flAds);
                }
            }
        }
    }

    /**
     * Requests one banner if at most three are cached. The size is checked when the request
     * starts, so overlapping calls can each add a holder and push the list past four.
     */
    public void loadBannerB(final Context context) {
        if (!TextUtils.isEmpty(bannerUnitB) && bannerAdsB.size() <= 3) {
            final AdView adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(bannerUnitB);
            // Only success is handled, so a banner that fails to load is simply not cached.
            AdListener adListener = new AdListener() {
                @Override
                public void onAdLoaded() {
                    BannerAdHolder holder = new BannerAdHolder();
                    holder.setAdView(adView);
                    holder.setShown(false);
                    holder.setTime(System.currentTimeMillis());
                    // Inserted at index 0 so that showBanner's get(0) takes the newest. The
                    // filters then drop holders older than 30 minutes and any marked shown, and
                    // the field takes the filtered copy.
                    bannerAdsB.add(0, holder);
                    bannerAdsB = AdListFilter.keepRecentBanners(bannerAdsB, 1, 2);
                    bannerAdsB = AdListFilter.removeShownBanners(bannerAdsB, 1);
                }
            };
            adView.setAdListener(adListener);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

    }

    /**
     * Same flow as loadBannerB, with unit A and bannerAdsA.
     */
    public void loadBannerA(final Context context) {
        if (!TextUtils.isEmpty(bannerUnitB) && bannerAdsA.size() <= 3) {
            final AdView adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(bannerUnitA);
            AdListener adListener = new AdListener() {
                @Override
                public void onAdLoaded() {
                    BannerAdHolder holder = new BannerAdHolder();
                    holder.setAdView(adView);
                    holder.setShown(false);
                    holder.setTime(System.currentTimeMillis());
                    bannerAdsA.add(0, holder);
                    bannerAdsA = AdListFilter.keepRecentBanners(bannerAdsA, 3, 3);
                    bannerAdsA = AdListFilter.removeShownBanners(bannerAdsA, 1);

                }
            };
            adView.setAdListener(adListener);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    /**
     * Builds a native view sized exactly as loadNativeAd does and caches it at the front of
     * nativeAdsA once it loads; a failed load is dropped without retry or fallback.
     */
    public void loadNativeA(final Context context) {

        if (!TextUtils.isEmpty(nativeUnitA) && nativeAdsA.size() <= 3) {
            final NativeExpressAdView adView = new NativeExpressAdView(context);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            int adWidth = ScreenUtils.pxToDp(context, displayMetrics.widthPixels);
            adWidth = adWidth - 20;
            if (adWidth < 280) {
                adWidth = 280;
            }
            if (adWidth > 1200) {
                adWidth = 1200;
            }
            int adHeight = 159 * adWidth / 320;
            adHeight = adHeight - 20;
            if (adHeight < 250) {
                adHeight = 250;
            }
            if (adHeight > 1200) {
                adHeight = 1200;
            }
            AdSize size = new AdSize(adWidth, adHeight);

            AdRequest request = new AdRequest.Builder().build();
            adView.setAdUnitId(nativeUnitA);
            adView.setAdSize(size);
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();
            adView.setVideoOptions(videoOptions);
            // Overwrites the shared videoController, so after several loads it belongs to
            // whichever view was configured last.
            videoController = adView.getVideoController();
            videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);

                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    NativeAdHolder holder = new NativeAdHolder();
                    holder.setAdView(adView);
                    holder.setShown(false);
                    holder.setTime(System.currentTimeMillis());
                    // The view is cached only after it has content, and then expired and shown
                    // holders are filtered out.
                    nativeAdsA.add(0, holder);
                    nativeAdsA = AdListFilter.keepRecentNatives(nativeAdsA, "ss");
                    nativeAdsA = AdListFilter.removeShownNatives(nativeAdsA, 1);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            });
            adView.loadAd(request);

        }
    }

    /**
     * Same as loadNativeA, for unit B and nativeAdsB, which showNative tries first.
     */
    public void loadNativeB(final Context context) {

        if (!TextUtils.isEmpty(nativeUnitB) && nativeAdsB.size() <= 3) {
            final NativeExpressAdView adView = new NativeExpressAdView(context);
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            int adWidth = ScreenUtils.pxToDp(context, displayMetrics.widthPixels);
            adWidth = adWidth - 20;
            if (adWidth < 280) {
                adWidth = 280;
            }
            if (adWidth > 1200) {
                adWidth = 1200;
            }
            int adHeight = 159 * adWidth / 320;
            adHeight = adHeight - 20;
            if (adHeight < 250) {
                adHeight = 250;
            }
            if (adHeight > 1200) {
                adHeight = 1200;
            }
            AdSize size = new AdSize(adWidth, adHeight);

            AdRequest request = new AdRequest.Builder().build();
            adView.setAdUnitId(nativeUnitB);
            adView.setAdSize(size);
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();
            adView.setVideoOptions(videoOptions);
            videoController = adView.getVideoController();
            videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);

                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    NativeAdHolder holder = new NativeAdHolder();
                    holder.setAdView(adView);
                    holder.setShown(false);
                    holder.setTime(System.currentTimeMillis());
                    nativeAdsB.add(0, holder);
                    nativeAdsB = AdListFilter.keepRecentNatives(nativeAdsB, "o");
                    nativeAdsB = AdListFilter.removeShownNatives(nativeAdsB, 1);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            });
            adView.loadAd(request);
        }
    }

    /**
     * Starts loading an interstitial for unit A and then attaches the listener; on success the ad
     * is cached at the front of interstitialAdsA.
     */
    public void loadInterstitialA(final Context context) {
        if (!TextUtils.isEmpty(interstitialUnitA) && interstitialAdsA.size() <= 3) {
            final InterstitialAd interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(interstitialUnitA);
            interstitialAd.loadAd(new AdRequest.Builder().build());
            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // isLoaded must be true before caching, because showInterstitial calls show()
                    // on cached ads without checking it.
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        InterstitialAdHolder holder = new InterstitialAdHolder();
                        holder.setTime(System.currentTimeMillis());
                        holder.setShown(false);
                        holder.setInterstitialAd(interstitialAd);
                        interstitialAdsA.add(0, holder);
                        interstitialAdsA = AdListFilter.keepRecentInterstitials(interstitialAdsA, 2);
                        interstitialAdsA = AdListFilter.removeShownInterstitials(interstitialAdsA, 3);
                    }

                }
            };
            interstitialAd.setAdListener(adListener);

        }
    }

    /**
     * Unit B counterpart of loadInterstitialA, with a tighter cap on what it keeps.
     */
    public void loadInterstitialB(final Context context) {
        if (!TextUtils.isEmpty(interstitialUnitB) && interstitialAdsB.size() <= 3) {
            final InterstitialAd interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(interstitialUnitB);
            interstitialAd.loadAd(new AdRequest.Builder().build());
            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // A loaded unit B ad is kept only while fewer than two are cached, otherwise
                    // it is discarded. Example: with two cached, the request still starts (2 <= 3)
                    // but its result is dropped.
                    if (interstitialAdsB.size() < 2) {
                        if (interstitialAd != null && interstitialAd.isLoaded()) {
                            InterstitialAdHolder holder = new InterstitialAdHolder();
                            holder.setTime(System.currentTimeMillis());
                            holder.setShown(false);
                            holder.setInterstitialAd(interstitialAd);
                            interstitialAdsB.add(0, holder);
                            interstitialAdsB = AdListFilter.keepRecentInterstitials(interstitialAdsB, 4);
                            interstitialAdsB = AdListFilter.removeShownInterstitials(interstitialAdsB, 5);
                        }

                    }
                }
            };
            interstitialAd.setAdListener(adListener);

        }
    }
}
