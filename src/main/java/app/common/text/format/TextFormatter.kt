package app.common.text.format

import android.content.Context
import android.text.Spanned
import app.prefs.NumberUtils

/**
 * HTML text (prices, post introductions) as styled text for the views.
 */
object TextFormatter {

    @JvmStatic
    fun format(text: String?): Spanned = NumberUtils.fromHtml(text)

    @JvmStatic
    fun formatText(context: Context?, text: String?): Spanned = NumberUtils.fromHtml(text)
}
