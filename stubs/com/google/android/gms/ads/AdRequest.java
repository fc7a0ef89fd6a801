package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the ad SDK, which no registry reached here serves: a request to load an ad.
 */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    /**
     * Ad unit ids whose loads answer no fill. Empty unless a test's own call fills it.
     */
    public static final Set<String> NO_FILL_UNITS = new HashSet<>();

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
