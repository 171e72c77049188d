package app.core.forum.utils

import android.content.Context
import android.text.Spanned
import app.prefs.NumberUtils

/**
 * The text of a post or an article as the lists show it: its HTML as styled text, with line
 * breaks kept.
 */
object ContentTextUtils {

    @JvmStatic
    fun convert(content: String?): Spanned = NumberUtils.fromHtml((content ?: "").replace("\n", "<br/>"))

    @JvmStatic
    fun formatContent(context: Context?, content: String?): Spanned = convert(content)
}
