package base.common.text.utils

import java.net.URLEncoder

/**
 * Cleans the text users type before it is sent: line breaks and blanks taken out, and special
 * characters URL-encoded.
 */
object StringUtils {

    /** The text without line breaks. */
    @JvmStatic
    fun replaceLineBreak(text: String?): String = (text ?: "").replace("\r", "").replace("\n", "")

    /** The text without line breaks and with runs of blanks made one. */
    @JvmStatic
    fun replaceLineBlanks(text: String?): String = replaceLineBreak(text).replace(Regex("\\s+"), " ")

    /** The text without any blank. */
    @JvmStatic
    fun stringTokenizer(text: String?): String = (text ?: "").replace(Regex("\\s"), "")

    /** The text URL-encoded (UTF-8), or defaultValue when it is empty. */
    @JvmStatic
    fun encodeSpecialStr(text: String?, defaultValue: String): String =
        if (text.isNullOrEmpty()) defaultValue else URLEncoder.encode(text, "UTF-8")
}
