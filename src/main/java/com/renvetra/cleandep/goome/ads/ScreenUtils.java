package com.renvetra.cleandep.goome.ads;

import android.content.Context;

/**
 * Converts screen sizes for the native ad layout.
 */
public class ScreenUtils {
    /**
     * Divides px by the display density of the context's resources, rounded to the nearest dp.
     */
    public static int pxToDp(Context context, int px) {
        // Float division: 300 px gives 150 dp at density 2.0 and 200 dp at 1.5.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
