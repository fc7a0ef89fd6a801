/*
 * Pairs a loaded InterstitialAd with a shown flag and its load time in epoch milliseconds, which
 * AdListFilter checks when pruning AdManager's interstitial caches.
 */
package com.renvetra.cleandep.goome.ads;

import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdHolder {
    private InterstitialAd interstitialAd;
    private boolean shown;
    /**
     * Boxed Long, so it is null until set, and the age filter would throw on unboxing it.
     */
    private Long time;

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public void setInterstitialAd(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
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
