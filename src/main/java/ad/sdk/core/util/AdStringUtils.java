/*
 * Text checks that accept null, and a frame grabber built on MediaMetadataRetriever. safeString
 * and getVideoThumbnail just forward to nullToEmpty and getVideoFrame.
 */
package ad.sdk.core.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.util.HashMap;

/** Text helpers of the ad SDK, and the first frame of an ad's video. */
public class AdStringUtils {
    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isBlank(String text) {
        // Unlike isEmpty, this trims first, so "  " counts as blank but not as empty.
        return text == null || text.trim().isEmpty();
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String safeString(String text) {
        return nullToEmpty(text);
    }

    /** The video's first frame, or null when it can't be read. */
    public static Bitmap getVideoFrame(String videoUrl) {
        if (isEmpty(videoUrl)) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Anything starting with "http" (including https) uses the remote overload with an
            // empty header map. Any other string is treated as a local path.
            if (videoUrl.startsWith("http")) {
                retriever.setDataSource(videoUrl, new HashMap<String, String>());
            } else {
                retriever.setDataSource(videoUrl);
            }
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            // A failure in setting the source or decoding the frame gives null instead of an
            // exception.
            return null;
        } finally {
            // The release runs in finally, so the native retriever is freed on every path. Its own
            // exception is swallowed so it cannot replace the returned frame.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static Bitmap getVideoThumbnail(String videoUrl) {
        return getVideoFrame(videoUrl);
    }
}
