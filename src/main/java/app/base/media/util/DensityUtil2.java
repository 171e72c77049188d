package app.base.media.util;

import android.content.Context;

/**
 * Converts dp to pixels for the screen of the given context, rounded to the nearest pixel.
 */
public class DensityUtil2 {

    public static int dip2px(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static int dp2px(Context context, double dp) {
        return dip2px(context, dp);
    }

    public static int dpToPx(Context context, double dp) {
        return dip2px(context, dp);
    }
}
