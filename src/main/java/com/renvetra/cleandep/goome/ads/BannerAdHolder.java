/*
 * Pairs a loaded banner AdView with a shown flag and its load time in epoch milliseconds, the two
 * values AdListFilter uses to prune AdManager's banner caches.
 */
package com.renvetra.cleandep.goome.ads;

import com.google.android.gms.ads.AdView;

public class BannerAdHolder {

    private AdView adView;
    private boolean shown;
    private Long time;

    public AdView getAdView() {
        return adView;
    }

    public void setAdView(AdView adView) {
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
