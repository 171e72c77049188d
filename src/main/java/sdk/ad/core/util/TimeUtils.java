package sdk.ad.core.util;

/** Shows a video's length. */
public class TimeUtils {
    /** Seconds as m:ss (e.g. "75" gives "1:15"); text that is no number stays as it is. */
    public static String formatDuration(String seconds) {
        try {
            int total = (int) Double.parseDouble(seconds);
            return String.format(java.util.Locale.US, "%d:%02d", total / 60, total % 60);
        } catch (Exception e) {
            return seconds == null ? "" : seconds;
        }
    }
}
