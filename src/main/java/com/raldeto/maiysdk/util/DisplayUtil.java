/*
 * Reads the screen size in pixels and converts dp to px, both from the resources' display metrics.
 */
package com.raldeto.maiysdk.util;

import android.content.Context;

public class DisplayUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(float dp, Context context) {
        // Rounds to the nearest pixel. At density 2.75, 10 dp gives 27.5 + 0.5, which truncates to
        // 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * This is the same conversion with the arguments in the other order.
     */
    public static int dip2px(Context context, float dp) {
        return dip2px(dp, context);
    }
}
