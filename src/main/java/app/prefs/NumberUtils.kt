/*
 * Wraps Kotlin's lenient number parsing and Android's HTML parsing behind many static names, which
 * funnel into parseInt, parseLong, parseDouble or fromHtml. Each parser trims the text and returns
 * the caller's default for null, non-numeric or out-of-range input instead of throwing. The HTML
 * helpers pick the Html.fromHtml overload that suits the API level, and generatePassword draws
 * characters with SecureRandom.
 */
package app.prefs

import android.os.Build
import android.text.Html
import android.text.Spanned
import java.security.SecureRandom

/**
 * Lenient number parsing (a default for null or bad text), and HTML text for the views.
 * htmlFormatter is the companion itself.
 */
class NumberUtils private constructor() {

    companion object {
        /**
         * Exposes the companion as a field so Java code can write
         * NumberUtils.htmlFormatter.fromHtml(...).
         */
        @JvmField
        val htmlFormatter: Companion = this

        /**
         * " 42 " gives 42, while "4.2", "" or "3000000000" (beyond Int range) give defaultValue.
         */
        @JvmStatic
        fun parseInt(text: String?, defaultValue: Int): Int = text?.trim()?.toIntOrNull() ?: defaultValue

        /**
         * The names from here through toIntOrDefault, and getString, all delegate to parseInt
         * unchanged.
         */
        @JvmStatic
        fun parseIntOrDefault(text: String?, defaultValue: Int): Int = parseInt(text, defaultValue)

        @JvmStatic
        fun parseOrDefault(text: String?, defaultValue: Int): Int = parseInt(text, defaultValue)

        @JvmStatic
        fun valueOrDefault(text: String?, defaultValue: Int): Int = parseInt(text, defaultValue)

        @JvmStatic
        fun scale(text: String?, defaultValue: Int): Int = parseInt(text, defaultValue)

        @JvmStatic
        fun toInt(text: String?, defaultValue: Int): Int = parseInt(text, defaultValue)

        @JvmStatic
        fun toIntOrDefault(text: String?, defaultValue: Int): Int = parseInt(text, defaultValue)

        /** The number in text (e.g. a version code) as a string, or defaultValue's. */
        @JvmStatic
        fun getString(text: String?, defaultValue: Int): String = parseInt(text, defaultValue).toString()

        @JvmStatic
        fun parseLong(text: String?, defaultValue: Long): Long = text?.trim()?.toLongOrNull() ?: defaultValue

        @JvmStatic
        fun toLong(text: String?, defaultValue: Long): Long = parseLong(text, defaultValue)

        @JvmStatic
        fun toLongOrDefault(text: String?, defaultValue: Long): Long = parseLong(text, defaultValue)

        @JvmStatic
        fun getSafeLong(text: String?, defaultValue: Long): Long = parseLong(text, defaultValue)

        @JvmStatic
        fun parseCount(text: String?, defaultValue: Long): Long = parseLong(text, defaultValue)

        /**
         * Accepts Kotlin double syntax, so "1e3" gives 1000.0; null or blank text gives
         * defaultValue.
         */
        @JvmStatic
        fun parseDouble(text: String?, defaultValue: Double): Double = text?.trim()?.toDoubleOrNull() ?: defaultValue

        /** The HTML in text as styled text ("" for null). */
        @JvmStatic
        fun fromHtml(text: String?): Spanned =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // FROM_HTML_MODE_LEGACY keeps the block spacing of the older single-argument call
                // used below API 24.
                Html.fromHtml(text ?: "", Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(text ?: "")
            }

        @JvmStatic
        fun format(text: String?): Spanned = fromHtml(text)

        @JvmStatic
        fun formatHtml(text: String?): Spanned = fromHtml(text)

        @JvmStatic
        fun formatText(text: String?): Spanned = fromHtml(text)

        @JvmStatic
        fun formatContent(text: String?): Spanned = fromHtml(text)

        @JvmStatic
        fun setTextColor(text: String?): Spanned = fromHtml(text)

        @JvmStatic
        fun toHtml(text: String?): Spanned = fromHtml(text)

        @JvmStatic
        fun toSpanned(text: String?): Spanned = fromHtml(text)

        @JvmStatic
        fun toDisplayText(text: String?): Spanned = fromHtml(text)

        /** The digits in text shown in the accent colour. */
        @JvmStatic
        fun highlightNumbers(text: String?): Spanned =
            fromHtml((text ?: "").replace(Regex("\\d+")) { "<font color='#ff0000'>" + it.value + "</font>" })

        /** A random password of 8 letters and digits, for an account the app registers itself. */
        @JvmStatic
        fun generatePassword(): String {
            val chars = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789"
            val random = SecureRandom()
            // Each of the 8 picks is independent and uniform over the 56 characters, so repeats
            // are allowed.
            return (1..8).map { chars[random.nextInt(chars.length)] }.joinToString("")
        }

        /**
         * Another name for generatePassword; each call gives a fresh random value.
         */
        @JvmStatic
        fun randomPassword(): String = generatePassword()
    }
}
