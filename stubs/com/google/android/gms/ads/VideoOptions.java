package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK, which no registry reached here serves: options for a native ad's
 * video, which the stand-in plays none of.
 */
public class VideoOptions {

    public static class Builder {
        /**
         * Ignored here, unlike the SDK.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
