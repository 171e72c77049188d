package app.core.gamevideo.media;

import java.util.Locale;

/**
 * A count as the video lists show it: below ten thousand the number itself, from there on in
 * ten-thousands with one decimal and "w" (12345 gives "1.2w").
 */
public class CountFormatter {

    public static String format(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(Locale.ROOT, "%.1fw", count / 10000.0);
    }
}
