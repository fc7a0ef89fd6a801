package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK, which no registry reached here serves: the events of an ad. Each
 * method does nothing unless overridden.
 */
public class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
