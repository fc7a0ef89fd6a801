package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;

/**
 * Stand-in for the ad SDK, which no registry reached here serves: a native ad, drawn as a green
 * block.
 */
public class NativeExpressAdView extends BaseAdView {
    private final VideoController videoController = new VideoController();

    public NativeExpressAdView(Context context) {
        super(context, Color.rgb(40, 150, 70));
    }

    /**
     * Ignored here; the SDK applies them.
     */
    public void setVideoOptions(VideoOptions videoOptions) {
    }

    public VideoController getVideoController() {
        return videoController;
    }
}
