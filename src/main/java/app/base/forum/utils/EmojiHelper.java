package app.base.forum.utils;

import android.content.Context;
import android.text.SpannableString;

/**
 * Turns post text into display text for the forum lists. The project holds no table of face
 * codes to images, so the text is shown as it is written.
 */
public final class EmojiHelper {
    private EmojiHelper() {
    }

    public static CharSequence formatEmoji(Context context, String text) {
        return new SpannableString(text == null ? "" : text);
    }
}
