package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK, which no registry reached here serves: a full-screen ad, shown and
 * closed at once.
 */
public class InterstitialAd extends StandInAd {
    public InterstitialAd(Context context) {
    }
}
