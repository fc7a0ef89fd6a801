package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK, which no registry reached here serves: it keeps the callbacks of a
 * native ad's video; the stand-in plays none.
 */
public class VideoController {
    private VideoLifecycleCallbacks videoLifecycleCallbacks;

    /**
     * Stored, never called, unlike the SDK.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks videoLifecycleCallbacks) {
        this.videoLifecycleCallbacks = videoLifecycleCallbacks;
    }

    public static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
