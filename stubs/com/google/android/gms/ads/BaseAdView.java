package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad SDK, which no registry reached here serves: an ad view that draws as a
 * solid block of its colour, the size of its AdSize.
 */
abstract class BaseAdView extends View {
    private final StandInAd ad = new StandInAd();
    private AdSize adSize = AdSize.BANNER;

    BaseAdView(Context context, int color) {
        super(context);
        setBackgroundColor(color);
    }

    /**
     * This stub lets the size change freely; the SDK throws once set.
     */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        ad.setAdUnitId(adUnitId);
    }

    public void setAdListener(AdListener adListener) {
        ad.setAdListener(adListener);
    }

    public void loadAd(AdRequest request) {
        ad.loadAd(request);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(adSize.width * density), Math.round(adSize.height * density));
    }
}
