package app.lib.common.tools.util

/**
 * Checks and cleans what users type: emoji, Chinese characters, user names, and phone numbers
 * (spaced "138 0013 8000", masked "138****8000", digits only).
 */
object EmojiUtils {

    private fun isEmoji(codePoint: Int): Boolean =
        codePoint in 0x1F000..0x1FAFF || codePoint in 0x2600..0x27BF || codePoint in 0xFE00..0xFE0F ||
                codePoint == 0x200D || codePoint in 0x1F1E6..0x1F1FF

    @JvmStatic
    fun containsEmoji(text: String?): Boolean = text?.codePoints()?.anyMatch { isEmoji(it) } ?: false

    @JvmStatic
    fun filterEmoji(text: String?): String {
        if (text == null) return ""
        val builder = StringBuilder()
        text.codePoints().forEach { if (!isEmoji(it)) builder.appendCodePoint(it) }
        return builder.toString()
    }

    @JvmStatic
    fun containsChinese(text: String?): Boolean = text?.any { it in '\u4e00'..'\u9fa5' } ?: false

    /** A user name: 6 to 20 letters, digits or underscores, starting with a letter. */
    @JvmStatic
    fun isValidUsername(text: String?): Boolean = text != null && Regex("^[A-Za-z][A-Za-z0-9_]{5,19}$").matches(text)

    /** Only the digits of text. */
    @JvmStatic
    fun stringFilter(text: String?): String = text?.filter { it.isDigit() } ?: ""

    /** An 11-digit phone number as "138 0013 8000"; other text as it is. */
    @JvmStatic
    fun formatPhone(phone: String?): String {
        if (phone == null || phone.length != 11) return phone ?: ""
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7)
    }

    /** An 11-digit phone number as "138****8000"; other text as it is. */
    @JvmStatic
    fun maskPhone(phone: String?): String {
        if (phone == null || phone.length != 11) return phone ?: ""
        return phone.substring(0, 3) + "****" + phone.substring(7)
    }
}
