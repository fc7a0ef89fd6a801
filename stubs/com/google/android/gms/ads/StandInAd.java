package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK, which no registry reached here serves: what its ads share. A load is
 * answered later on the main thread, never inside the call, to the listener set by then: no fill
 * for an id in AdRequest.NO_FILL_UNITS, else loaded.
 */
class StandInAd {
    private String adUnitId;
    private AdListener adListener = new AdListener();
    private boolean loaded;

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * A missing unit id still loads here; the SDK throws IllegalStateException.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AdRequest.NO_FILL_UNITS.contains(adUnitId)) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            } else {
                loaded = true;
                adListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Shows a loaded ad and has it closed at once: the listener set by then hears it later on the
     * main thread.
     */
    public void show() {
        if (loaded)
            new Handler(Looper.getMainLooper()).post(() -> adListener.onAdClosed());
    }
}
