/*
 * Prunes the ad caches that AdManager keeps, with one pair of methods for each ad type. One method
 * of each pair drops holders older than 30 minutes and the other drops holders flagged as shown.
 * AdManager calls the age filter and then the shown filter right after adding a new holder at the
 * front, and stores the returned list back into its field. Kept holders are copied into a new
 * ArrayList in their original order, so the newest-first order survives. The int and String
 * parameters only feed a log line.
 */
package com.renvetra.cleandep.goome.ads;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AdListFilter {
    public static List<BannerAdHolder> removeShownBanners(List<BannerAdHolder> bannerAds, int i) {
        Log.v("tr", "s" + i);
        // A null or empty input is returned as is, not copied, so the caller gets back the same
        // reference in that case.
        if (bannerAds != null && bannerAds.size() > 0) {
            List<BannerAdHolder> newList = new ArrayList<>();
            for (BannerAdHolder holder : bannerAds) {
                if (!holder.isShown())
                    newList.add(holder);
            }
            return newList;
        }
        return bannerAds;
    }

    public static List<BannerAdHolder> keepRecentBanners(List<BannerAdHolder> bannerAds, int i, int ii) {
        Log.v("nji", "" + (i + ii));
        if (bannerAds != null && bannerAds.size() > 0) {
            List<BannerAdHolder> newList = new ArrayList<>();
            for (BannerAdHolder holder : bannerAds) {
                // The window is 30*60*1000 = 1,800,000 ms, and Math.abs also keeps a time up to 30
                // minutes ahead. Example: stamped 1,799,000 ms ago is kept, while 1,801,000 ms ago
                // is dropped. getTime is a Long, so an unset time would throw NullPointerException
                // when unboxed.
                if (Math.abs(System.currentTimeMillis() - holder.getTime()) <= 30 * 60 * 1000)
                    newList.add(holder);
            }
            return newList;
        }
        return bannerAds;
    }

    public static List<NativeAdHolder> keepRecentNatives(List<NativeAdHolder> nativeAds, String s) {
        Log.v("tg", s);
        if (nativeAds != null && nativeAds.size() > 0) {
            List<NativeAdHolder> newList = new ArrayList<>();
            for (NativeAdHolder holder : nativeAds) {
                if (Math.abs(System.currentTimeMillis() - holder.getTime()) <= 30 * 60 * 1000)
                    newList.add(holder);
            }
            return newList;
        }
        return nativeAds;
    }

    public static List<NativeAdHolder> removeShownNatives(List<NativeAdHolder> nativeAds, int i) {
        Log.v("tgf", "" + i);
        if (nativeAds != null && nativeAds.size() > 0) {
            List<NativeAdHolder> newList = new ArrayList<>();
            for (NativeAdHolder holder : nativeAds) {
                if (!holder.isShown())
                    newList.add(holder);
            }
            return newList;
        }
        return nativeAds;
    }

    /**
     * Same 30-minute window as the banner and native filters, for either unit's list.
     */
    public static List<InterstitialAdHolder> keepRecentInterstitials(List<InterstitialAdHolder> interstitialAds, int i) {
        Log.v("tgf", "" + i);
        if (interstitialAds != null && interstitialAds.size() > 0) {
            List<InterstitialAdHolder> newList = new ArrayList<>();
            for (InterstitialAdHolder holder : interstitialAds) {
                if (Math.abs(System.currentTimeMillis() - holder.getTime()) <= 30 * 60 * 1000)
                    newList.add(holder);
            }
            return newList;
        }
        return interstitialAds;
    }

    public static List<InterstitialAdHolder> removeShownInterstitials(List<InterstitialAdHolder> interstitialAds, int i) {
        Log.v("tgf", "" + i);
        if (interstitialAds != null && interstitialAds.size() > 0) {
            List<InterstitialAdHolder> newList = new ArrayList<>();
            for (InterstitialAdHolder holder : interstitialAds) {
                if (!holder.isShown())
                    newList.add(holder);
            }
            return newList;
        }
        return interstitialAds;
    }
}
