/*
 * Each URL is copied with its placeholders replaced, and touch points are truncated to whole
 * pixels. The array overloads build a new array of the same length and leave the input untouched.
 * The formatOne to formatFour variants forward to format unchanged.
 */
package ad.util;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.bean.VideoBean;

/**
 * Fills the macros of an ad's tracking URLs with what the screen recorded: the touch points
 * (__DOWN_X__, __DOWN_Y__, __UP_X__, __UP_Y__), the ad's size (__WIDTH__, __HEIGHT__) and the
 * time (__TS__, milliseconds). A null array gives null.
 */
public class StringArrayFormatter {

    /**
     * A null URL inside an array stays null rather than failing. A macro missing from the URL is
     * simply skipped.
     */
    private static String fill(String url, float downX, float downY, float upX, float upY, int width, int height) {
        if (url == null) {
            return null;
        }
        // The (int) cast truncates toward zero, and each replace covers every occurrence of its
        // macro. For example, "x=__DOWN_X__&w=__WIDTH__" with downX 120.7 and width 640 becomes
        // "x=120&w=640". __TS__ is read once per URL, so URLs in one array can differ by a few
        // milliseconds.
        return url.replace("__DOWN_X__", String.valueOf((int) downX))
                .replace("__DOWN_Y__", String.valueOf((int) downY))
                .replace("__UP_X__", String.valueOf((int) upX))
                .replace("__UP_Y__", String.valueOf((int) upY))
                .replace("__WIDTH__", String.valueOf(width))
                .replace("__HEIGHT__", String.valueOf(height))
                .replace("__TS__", String.valueOf(System.currentTimeMillis()));
    }

    public static String format(String url, FlashBean bean) {
        // With no bean the URL comes back with its macros unfilled.
        if (bean == null) {
            return url;
        }
        return fill(url, bean.downX, bean.downY, bean.upX, bean.upY, bean.viewWidth, bean.viewHeight);
    }

    public static String format(String url, VideoBean bean) {
        if (bean == null) {
            return url;
        }
        // A VideoBean gives its screen size for __WIDTH__ and __HEIGHT__, where a FlashBean gives
        // its view size.
        return fill(url, bean.downX, bean.downY, bean.upX, bean.upY, bean.screenWidth, bean.screenHeight);
    }

    public static String[] format(String[] urls, FlashBean bean) {
        if (urls == null) {
            return null;
        }
        // With a null bean the result is a plain copy of the URLs.
        String[] result = new String[urls.length];
        for (int i = 0; i < urls.length; i++) {
            result[i] = format(urls[i], bean);
        }
        return result;
    }

    public static String[] format(String[] urls, VideoBean bean) {
        if (urls == null) {
            return null;
        }
        String[] result = new String[urls.length];
        for (int i = 0; i < urls.length; i++) {
            result[i] = format(urls[i], bean);
        }
        return result;
    }

    public static String[] formatOne(String[] urls, FlashBean bean) {
        return format(urls, bean);
    }

    public static String[] formatOne(String[] urls, VideoBean bean) {
        return format(urls, bean);
    }

    public static String[] formatTwo(String[] urls, FlashBean bean) {
        return format(urls, bean);
    }

    public static String[] formatTwo(String[] urls, VideoBean bean) {
        return format(urls, bean);
    }

    public static String[] formatThree(String[] urls, FlashBean bean) {
        return format(urls, bean);
    }

    public static String[] formatFour(String[] urls, FlashBean bean) {
        return format(urls, bean);
    }
}
