package com.renvetra.cleandep.goome.ads;

import android.content.Context;

/**
 * Keeps the time of the latest show of each ad kind in the app's SharedPreferences, so that it
 * outlives the process.
 */
public class AdTimeStore {
    static final String PREFS = "ad_times";
    static final String KEY_BANNER = "banner_shown";
    static final String KEY_NATIVE = "native_shown";
    static final String KEY_INTERSTITIAL = "interstitial_shown";

    public static void onBannerShown(Context context) {
        keepTime(context, KEY_BANNER);
    }

    public static void onNativeShown(Context context) {
        keepTime(context, KEY_NATIVE);
    }

    public static void onInterstitialShown(Context context) {
        keepTime(context, KEY_INTERSTITIAL);
    }

    private static void keepTime(Context context, String key) {
        // Stores epoch milliseconds; apply() writes to disk in the background, but readers of
        // these preferences see the value at once. A kind never shown reads as getLong's default.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong(key, System.currentTimeMillis()).apply();
    }
}
