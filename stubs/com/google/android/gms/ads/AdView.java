package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;

/**
 * Stand-in for the ad SDK, which no registry reached here serves: a banner, drawn as a blue block.
 */
public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context, Color.rgb(33, 100, 200));
    }
}
