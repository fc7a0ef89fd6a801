package com.renvetra.cleandep.goome.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Walks ConfigStore's comma-separated orders: the entry at index names the ad source to try there.
 * An entry that names a source this project does not hold passes on to index + 1 while index is
 * below the entry count minus one, so the walk ends at the last entry.
 */
public class InterstitialAds {
    /**
     * The order entry of AdManager's cached AdMob units, the one source that this project holds.
     */
    private static final String ADMOB_SOURCE = "1";

    /**
     * volatile lets the double-checked lock below hand other threads only a fully built instance.
     */
    private static volatile InterstitialAds instance = null;

    private InterstitialAds() {

    }

    public static InterstitialAds getInstance() {
        if (instance == null) {
            synchronized (InterstitialAds.class) {
                if (instance == null)
                    instance = new InterstitialAds();
            }
        }
        return instance;
    }

    public void showNative(Context context, RelativeLayout rlAds, int index) {
        // The order is read again on each call, so a ConfigStore change applies to the next show.
        // An index at or past the entry count throws ArrayIndexOutOfBoundsException.
        String[] order = ConfigStore.getNativeOrder().split(",");
        // Order "2,1" at index 0 names "2", so the walk moves on and AdManager gets index 1.
        if (ADMOB_SOURCE.equals(order[index]))
            AdManager.getInstance().showNative(context, rlAds, index);
        else if (index < order.length - 1)
            showNative(context, rlAds, index + 1);
    }

    public void showInterstitial(Context context, int index) {
        showInterstitialForPackage(context, index, null);
    }

    /**
     * When the ad is closed, the launch intent of packageName is started, if one is given.
     */
    public void showInterstitialForPackage(Context context, int index, String packageName) {
        // Same walk as showNative; an order with no "1" shows nothing and starts no package.
        String[] order = ConfigStore.getInterstitialOrder().split(",");
        if (ADMOB_SOURCE.equals(order[index]))
            AdManager.getInstance().showInterstitial(context, index, packageName);
        else if (index < order.length - 1)
            showInterstitialForPackage(context, index + 1, packageName);
    }
}
