/*
 * Reads the whole device's display metrics from Resources.getSystem(), not from any activity, and
 * fetches them anew on each call. getPpi builds on getScreenInch, dividing the diagonal in pixels
 * by the diagonal in inches.
 */
package ads.sdk.core.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/** The screen's size and density (the device's own metrics). */
public class ScreenUtil {
    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static double getDensity() {
        return metrics().density;
    }

    public static int getDpi() {
        return metrics().densityDpi;
    }

    /** Pixels per inch along the diagonal. */
    public static int getPpi() {
        DisplayMetrics m = metrics();
        double inch = getScreenInch();
        // For example, 1080x1920 at 5.0 inches gives hypot of about 2202.9 and 440 ppi. A zero
        // diagonal falls back to densityDpi instead of dividing by zero.
        return inch > 0 ? (int) (Math.hypot(m.widthPixels, m.heightPixels) / inch) : m.densityDpi;
    }

    /** The diagonal in inches. */
    public static float getScreenInch() {
        DisplayMetrics m = metrics();
        // Each side is converted with its own axis dpi: 1080/440 is about 2.45 and 1920/440 is
        // about 4.36, giving about 5.0 inches.
        return (float) Math.hypot(m.widthPixels / m.xdpi, m.heightPixels / m.ydpi);
    }
}
