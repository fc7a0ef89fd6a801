/*
 * Pairs a loaded native express view with a shown flag and its load time in epoch milliseconds,
 * which AdListFilter checks when pruning AdManager's native caches.
 */
package com.renvetra.cleandep.goome.ads;

import com.google.android.gms.ads.NativeExpressAdView;

public class NativeAdHolder {
    private NativeExpressAdView adView;
    private boolean shown;
    private Long time;

    public NativeExpressAdView getAdView() {
        return adView;
    }

    public void setAdView(NativeExpressAdView adView) {
        this.adView = adView;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public Long getTime() {
        return time;
    }

    public boolean isShown() {
        return shown;
    }
}
