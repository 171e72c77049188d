/*
 * Turns prices between cents and yuan text using DecimalFormat patterns. The cent-based methods
 * divide by 100 and pass the result to the matching double formatter, while a null amount returns
 * a fixed pattern string. parseToCents goes the other way: it splits on the decimal point and
 * combines the whole yuan with at most two fraction digits. The alias names all route to
 * formatCentsTwoDecimals.
 */
package app.common.util

import java.text.DecimalFormat

/**
 * @desc: 统一处理价格格式化的工具类
 */
object PriceFormatter {

    private const val SPLIT_PATTERN = "\\."
    private const val TWO_DECIMAL_PATTERN = "0.00"
    private const val ONE_DECIMAL_PATTERN = "0.0"

    /**
     * 保留两位小数
     */
    fun formatTwoDecimals(number: Double): String {
        // DecimalFormat rounds half-even by default, so 0.125 gives "0.12".
        return DecimalFormat(TWO_DECIMAL_PATTERN).format(number)
    }

    /**
     * 向下取整，不保留小数
     */
    fun formatFloor(number: Double): String {
        // Floors before formatting, so 19.99 gives "19" and -1.5 gives "-2".
        return DecimalFormat("0").format(kotlin.math.floor(number))
    }

    fun formatOneDecimal(number: Double): String {
        return DecimalFormat(ONE_DECIMAL_PATTERN).format(number)
    }

    /**
     * 将以分为单位的价格转换为元，并保留两位小数
     */
    fun formatCentsTwoDecimals(cents: Long?): String {
        return if (cents == null) {
            TWO_DECIMAL_PATTERN
        } else {
            // 1999 cents becomes 19.99 and prints "19.99"; 5 cents prints "0.05".
            formatTwoDecimals(cents.toDouble() / 100)
        }
    }

    /**
     * 将以分为单位的价格转换为元，并保留一位小数
     */
    fun formatCentsOneDecimal(cents: Long?): String {
        return if (cents == null) {
            ONE_DECIMAL_PATTERN
        } else {
            // 1999 cents is 19.99, which rounds to "20.0".
            formatOneDecimal(cents.toDouble() / 100)
        }
    }

    /**
     * 将以分为单位的价格转换为元，舍弃角和分
     */
    fun formatCentsFloor(cents: Long?): String {
        return if (cents == null) {
            TWO_DECIMAL_PATTERN
        } else {
            formatFloor(cents.toDouble() / 100)
        }
    }

    fun formatWithPattern(number: Double, pattern: String?): String {
        return DecimalFormat(pattern).format(number)
    }

    /** Cents as yuan with two decimals, under the names that the account trade's screens call. */
    fun centToYuan(cents: Long?): String = formatCentsTwoDecimals(cents)

    fun format(cents: Long?): String = formatCentsTwoDecimals(cents)

    fun formatPrice(cents: Long?): String = formatCentsTwoDecimals(cents)

    /**
     * Blank, non-numeric or null text parses to null and so prints "0.00"; " 150 " prints "1.50".
     */
    fun formatPrice(cents: String?): String = formatCentsTwoDecimals(cents?.trim()?.toLongOrNull())

    fun formatAmount(cents: Long?): String = formatCentsTwoDecimals(cents)

    /**
     * 将字符串价格转换为分
     */
    fun parseToCents(number: String): Long {
        if (number.isBlank()) {
            return 0
        }

        // split takes a regex here, which is why the dot in the pattern is escaped.
        val split = number.split(SPLIT_PATTERN.toRegex()).toTypedArray()
        val yuan = split[0].toLong() * 100
        if (split.size == 1) {
            return yuan
        }

        // A single fraction digit is padded, so "12.5" gives 1250; extra digits are cut, not
        // rounded, so "12.345" gives 1234.
        val cent = if (split[1].length == 1) "${split[1]}0" else split[1].substring(0, 2)
        // The sign sits only on the yuan part, so for negatives the fraction is subtracted:
        // "-3.25" gives -300 - 25 = -325, and "-0.5" gives 0 - 50 = -50.
        return if (split[0].startsWith("-")) yuan - cent.toLong() else yuan + cent.toLong()
    }
}
