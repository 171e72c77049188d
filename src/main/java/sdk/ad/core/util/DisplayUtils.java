/*
 * Reads the system Resources' display metrics, not any app context, so no Context is needed and
 * the Context overload ignores its argument.
 */
package sdk.ad.core.util;

import android.content.Context;
import android.content.res.Resources;

/** The screen's size and dp conversion (the device's own metrics). */
public class DisplayUtils {
    /**
     * Adding 0.5 before the int cast rounds half up for positive dp: 10dp at density 2.75 gives
     * 27.5 + 0.5 = 28.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
