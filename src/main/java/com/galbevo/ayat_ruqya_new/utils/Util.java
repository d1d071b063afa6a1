package com.galbevo.ayat_ruqya_new.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class Util {
    /* Some useful conversion functions between pixel and dpi scales*/

    public static int pixelToDp(Context context, int pixel) {
        // Divides by display density and rounds, e.g. 75 px at density 2.0 gives 37.5, which
        // becomes 38 dp. Negative values such as MATCH_PARENT (-1) and WRAP_CONTENT (-2) pass
        // through unchanged.
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int dp;
        if (pixel >= 0)
            dp = Math.round(pixel / (metrics.density));
        else
            dp = pixel;
        return dp;
    }
    /**
     * This method converts dp unit to equivalent pixels, depending on device density.
     * dp A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * context Context to get resources and device specific display metrics, specially the density.
     * return An int value to represent Pixels equivalent to dp according to device; negative values are returned unchanged
     */
    public static int dpToPixel(Context context,int dp) {
        // Multiplies by density and rounds, e.g. 3 dp at density 1.5 gives 4.5, which becomes 5
        // px.
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int px ;
        if (dp >= 0)
            px = Math.round(dp * (metrics.density));
        else
            px = dp;
        return px;
    }


}
