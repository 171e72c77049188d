package app.core.forum.text;

import android.content.Context;
import android.text.Html;

/**
 * Turns the HTML that the forum stores in titles and replies into styled text for a TextView;
 * null or empty gives "".
 */
public final class RichTextParser {

    private RichTextParser() {
    }

    public static CharSequence parse(Context context, String html) {
        if (html == null || html.isEmpty()) {
            return "";
        }
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
