/*
 * Reads the display metrics of the system resources, so neither method needs a context.
 */
package ad.sdk.core.util;

import android.content.res.Resources;

/** The screen's size in pixels. */
public class ScreenSize {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
