/*
 * Date helpers that parse, format, shift and compare dates, built on SimpleDateFormat and
 * Calendar. Most methods take a date string and a pattern and parse it into a Date or Calendar
 * through parseDate, parseCalendar or parseDateTime. They then read one field or print the result
 * with another pattern. Most methods build their own formatter and Calendar on each call, so calls
 * share no formatting state. Parse failures either reach the caller as ParseException or are
 * caught and turned into an empty string, null, false or a partial list. Instance methods are
 * reached through INSTANCE, and the static isSameDay is also reachable through Companion.
 */
package app.common.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import app.prefs.NumberUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 日期工具类：时间格式化、解析与计算。
 *
 * <p>每次方法调用都新建 SimpleDateFormat 实例，不共享格式化对象。
 */
public final class DateUtils {

    /** 毫秒数：每秒 1000 ms */
    public static final long MILLIS_PER_SECOND = 1000L;
    /** 毫秒数：每分钟 60000 ms */
    public static final long MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;
    /** 毫秒数：每小时 3600000 ms */
    public static final long MILLIS_PER_HOUR   = 60 * MILLIS_PER_MINUTE;
    /** 毫秒数：每天 86400000 ms */
    public static final long MILLIS_PER_DAY    = 24 * MILLIS_PER_HOUR;
    /** 毫秒数：按 31 天计的一个月 2678400000 ms */
    public static final long MILLIS_PER_MONTH  = 2678400000L;
    /** 毫秒数：按 12 × 31 天计的一年 32140800000 ms */
    public static final long MILLIS_PER_YEAR   = 32140800000L;

    // ── 格式常量 ──────────────────────────────────────────────────────────────

    /** 紧凑日期时间格式：yyyyMMddHHmmss */
    public static final String FORMAT_COMPACT_DATETIME = "yyyyMMddHHmmss";
    /** 标准日期时间格式：yyyy-MM-dd HH:mm:ss */
    public static final String FORMAT_DATETIME          = "yyyy-MM-dd HH:mm:ss";
    /** 紧凑日期格式：yyyyMMdd */
    public static final String FORMAT_COMPACT_DATE      = "yyyyMMdd";
    /** 标准日期格式：yyyy-MM-dd */
    public static final String FORMAT_DATE               = "yyyy-MM-dd";
    /** 月.日格式：MM.dd */
    public static final String FORMAT_MONTH_DAY           = "MM.dd";

    /**
     * Shared instance for calling the non-static methods; the class declares only static fields,
     * so every instance behaves the same.
     */
    public static final DateUtils INSTANCE = new DateUtils();

    /** The static checks, under the name some Kotlin callers reach them by. */
    public static final Checks Companion = new Checks();

    /** Hands on to the static checks of DateUtils. */
    public static final class Checks {
        /**
         * Delegates straight to the static isSameDay, so both paths give the same answer for the
         * same two timestamps.
         */
        public boolean isSameDay(long day1Mill, long day2Mill) {
            return DateUtils.isSameDay(day1Mill, day2Mill);
        }
    }

    // ── 星期名称数组 ──────────────────────────────────────────────────────────
    /** 中文星期名称（0=日 ... 6=六），配合 Calendar 使用时需注意索引偏移 */
    public static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    /** 获取设为当前时间的 Calendar 实例。 */
    public Calendar getCurrentCalendar() {
        // Calendar.getInstance already starts at the current time in the default time zone;
        // setTime with a fresh Date sets it again to the moment of this call.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        return calendar;
    }

    /**
     * 将日期字符串从一种格式转换为另一种格式。
     *
     * @param dateString   原始日期字符串（非法时抛 ParseException）
     * @param originFormat 输入格式描述符
     * @param targetFormat 目标格式描述符
     * @return 转换后的日期字符串
     * @throws ParseException 当 dateString 不符合 originFormat 时
     */
    public String convertDateFormat(String dateString, String originFormat, String targetFormat)
            throws ParseException {
        // The string is parsed with originFormat in the default locale and time zone, and the same
        // instant is printed with targetFormat. For example, "20240105" read with "yyyyMMdd" and
        // printed with "yyyy-MM-dd" gives "2024-01-05". Default SimpleDateFormat parsing is
        // lenient, so out-of-range fields roll over rather than fail.
        SimpleDateFormat originSdf = new SimpleDateFormat(originFormat);
        Date d = originSdf.parse(dateString);
        SimpleDateFormat targetSdf = new SimpleDateFormat(targetFormat);
        return targetSdf.format(d);
    }

    /** 获取中文星期名称数组 */
    public String[] getWeekNames() {
        // Returns the WEEK_NAMES array object itself, so its indexes are the same ones
        // getWeekdayName uses.
        return WEEK_NAMES;
    }

    /**
     * 解析日期字符串为 Date 对象。
     *
     * @param dateString 日期字符串
     * @param pattern    解析格式
     * @return Date 实例
     * @throws ParseException 格式不匹配时
     */
    public Date parseDate(String dateString, String pattern) throws ParseException {
        // Throws ParseException only if the start of the string does not match;
        // SimpleDateFormat.parse(String) ignores any text left after a match.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.parse(dateString);
    }

    /** 获取指定日期的日（月份中第几天）。 */
    public int getDayOfMonth(String dateString, String pattern) throws ParseException {
        // Each of these string-based getters parses again through parseCalendar, so reading
        // several fields of one string repeats the parse.
        Calendar cal = parseCalendar(dateString, pattern);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    /** 获取指定日期的月份（1-12）。 */
    public int getMonth(String dateString, String pattern) throws ParseException {
        Calendar cal = parseCalendar(dateString, pattern);
        // Calendar.MONTH is zero-based (January is 0), so adding 1 gives 1 to 12; a March date
        // yields 2 + 1 = 3.
        return cal.get(Calendar.MONTH) + 1;
    }

    /** 获取指定日期的星期几（Calendar.SUNDAY=1~SATURDAY=7）。 */
    public int getDayOfWeek(String dateString, String pattern) throws ParseException {
        Calendar cal = parseCalendar(dateString, pattern);
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    /** 获取指定日期的中文星期名称（如"一" → "星期一"）。 */
    public String getWeekdayName(String dateString, String pattern) throws ParseException {
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting 1 maps it onto
        // WEEK_NAMES indexes 0 to 6. A Monday gives 2 - 1 = 1, which is "一", and the result is
        // "星期一".
        int weekIndex = getDayOfWeek(dateString, pattern) - 1;
        return "星期" + WEEK_NAMES[weekIndex];
    }

    /** 获取指定日期是一年中的第几周。 */
    public int getWeekOfYear(String dateString, String pattern) throws ParseException {
        Calendar cal = parseCalendar(dateString, pattern);
        // Uses the default Calendar's first-day-of-week and minimal-days settings, which come from
        // the default locale, so the week number of one date can differ between locales.
        return cal.get(Calendar.WEEK_OF_YEAR);
    }

    /** 获取指定日期的年份。 */
    public int getYear(String dateString, String pattern) throws ParseException {
        Calendar cal = parseCalendar(dateString, pattern);
        return cal.get(Calendar.YEAR);
    }

    /** 判断日期字符串是否符合指定格式（不抛异常）。 */
    public boolean isValidDate(String dateString, String pattern) {
        // Only reports whether parsing succeeded. Parsing here is lenient, unlike isStrictDate, so
        // out-of-range fields such as day 32 roll over and still return true.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            sdf.parse(dateString);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /** 重新格式化日期字符串（将输入解析为 Date 再按指定格式输出）。 */
    public String reformatDate(String dateString, String pattern) throws ParseException {
        // Parsing and printing with the same pattern puts the text into canonical form. For
        // example, "2024-1-5" with "yyyy-MM-dd" comes back as "2024-01-05".
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = sdf.parse(dateString);
        return sdf.format(date);
    }

    /** 将 Date 对象按指定格式输出为字符串。 */
    public String formatDate(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date);
    }

    /** 获取 Date 对象表示星期几（Calendar.SUNDAY=1~SATURDAY=7）。 */
    public int getDayOfWeek(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    /** 获取 Date 对象的中文星期名称。 */
    public String getWeekdayName(Date date) {
        // Same index shift as the string overload: Sunday, DAY_OF_WEEK 1, maps to index 0, "日".
        int weekIndex = getDayOfWeek(date) - 1;
        return "星期" + WEEK_NAMES[weekIndex];
    }

    /** 获取 Date 对象表示一年中的第几周。 */
    public int getWeekOfYear(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * 以周一为每周首日、且第一周须完整包含 7 天来计算一年中的第几周。
     *
     * <p>与 {@link #getWeekOfYear(Date)} 的区别：后者使用 Calendar 的默认配置。
     *
     * @param date 目标日期
     * @return 周数
     */
    public int getWeekOfYearMondayFirst(Date date) {
        // A new GregorianCalendar whose week settings are overwritten below, so the result does
        // not depend on the default locale's week rules.
        Calendar cal = new java.util.GregorianCalendar();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        // Minimal days 7 makes week 1 the first Monday-to-Sunday week lying wholly in the new
        // year. Take a year whose 1 January is a Wednesday: 1 to 5 January fall in the previous
        // year's last week, and Monday 6 January starts week 1.
        cal.setMinimalDaysInFirstWeek(7);
        cal.setTime(date);
        return cal.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * 获取指定年份最后一周的周数（按 {@link #getWeekOfYearMondayFirst(Date)} 的规则计算）。
     *
     * @param year 目标年份
     * @return 该年最后一周的周数（52 或 53）
     */
    public int getLastWeekOfYear(int year) {
        GregorianCalendar cal = new GregorianCalendar();
        // 设置为当年 12 月 31 日
        cal.set(year, 11, 31, 23, 59, 59);
        // With the full-week rule, 31 December can never be in week 1 of the next year, so the
        // week number of its last second is the year's final week.
        return getWeekOfYearMondayFirst(cal.getTime());
    }

    /** 获取 Date 对象的年份。 */
    public int getYear(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.YEAR);
    }

    /**
     * 将"yyyy-MM-dd"格式日期字符串转换为"MM.dd"格式。
     *
     * @param dateString 日期字符串
     * @return "MM.dd"格式字符串；转换失败返回空字符串
     */
    public String getMonthDay(String dateString) {
        // Fixed input yyyy-MM-dd and output MM.dd, so "2024-03-07" gives "03.07"; unparseable text
        // logs the stack trace and yields an empty string instead of throwing.
        SimpleDateFormat displaySdf = new SimpleDateFormat(FORMAT_MONTH_DAY);
        try {
            SimpleDateFormat parseSdf = new SimpleDateFormat(FORMAT_DATE);
            Date date = parseSdf.parse(dateString);
            return displaySdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 在指定日期基础上增加指定时间量。
     *
     * @param dateString 基准日期字符串
     * @param format     日期格式
     * @param amount     要增加的数量（负值为减少）
     * @param field      Calendar 字段常量（如 Calendar.HOUR, Calendar.DAY_OF_MONTH）
     * @return 增加后的日期字符串
     */
    public String addToDate(String dateString, String format, int amount, int field)
            throws ParseException {
        // The result is printed with the input's own pattern, so it keeps the input's shape. For
        // example, "2024-01-31" with "yyyy-MM-dd", amount 1 and Calendar.MONTH gives "2024-02-29",
        // because Calendar.add clamps the day to the month's length.
        Calendar cal = parseCalendar(dateString, format);
        cal.add(field, amount);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(cal.getTime());
    }

    /**
     * 将 Date 按指定格式输出为字符串（与 formatDate 等效）。
     */
    public String formatDate2(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * 获取指定年份周数对应的周一日期。
     *
     * @param year   年份
     * @param week   周数
     * @param format 输出格式
     * @return 周一日期字符串
     */
    public String formatWeekStart(int year, int week, String format) throws ParseException {
        // Starts from the current date and time, then overrides year, week and weekday. Week
        // numbering follows the default Calendar's locale rules, and the time of day stays at the
        // current time.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.WEEK_OF_YEAR, week);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(cal.getTime());
    }

    /** 生成一个 0~999 的随机数字字符串。 */
    public String getRandomNumberString() {
        // A new Random per call; nextInt(1000) gives 0 to 999 inclusive, printed without leading
        // zeros, so the text has one to three digits.
        Random rad = new Random();
        return Integer.toString(rad.nextInt(1000));
    }

    /** 获取当前时间的紧凑格式（yyyyMMddHHmmss）。 */
    public String getCurrentTimeCompact() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_COMPACT_DATETIME);
        return sdf.format(date);
    }

    /**
     * 将 yyyy-MM-dd HH:mm:ss 格式的日期字符串格式化为用户友好的相对时间描述。
     */
    public String formatDateString(String dateStr) throws ParseException {
        // Null or empty input returns an empty string without parsing. Otherwise the text must
        // match yyyy-MM-dd HH:mm:ss or ParseException reaches the caller, and the parsed Date is
        // handed to getRelativeTime.
        if (!TextUtils.isEmpty(dateStr)) {
            return getRelativeTime(parseDateTime(dateStr));
        }
        return "";
    }

    /** 解析 ISO 日期字符串（仅日期部分，yyyy-MM-dd）。 */
    public Date parseDateOnly(String dateString) throws ParseException {
        SimpleDateFormat ft = new SimpleDateFormat(FORMAT_DATE);
        return ft.parse(dateString);
    }

    /** 将日期字符串解析为 Calendar 实例。 */
    public Calendar parseCalendar(String dateString, String format) throws ParseException {
        // Shared parse step for the string-based getters: the instant is loaded into a Calendar in
        // the default time zone, so later field reads reflect that zone.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date d = sdf.parse(dateString);
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        return cal;
    }

    /** 将日期字符串转换为毫秒时间戳（yyyy-MM-dd HH:mm:ss 格式）。 */
    public long getMillis(String dateString) throws ParseException {
        // The Calendar round trip returns the same value as d.getTime(): epoch milliseconds for
        // the string read in the default time zone.
        Date d = parseDateTime(dateString);
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        return cal.getTimeInMillis();
    }

    /** 从日期时间字符串中提取时:分部分（HH:mm），格式固定为 24 小时制。 */
    public String getHourMinute(String mTime) {
        // Parses only date, hour and minute; any seconds or other text after the minute are
        // ignored by parse.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date messageDate = null;
        try {
            messageDate = format.parse(mTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // If parsing failed, messageDate is still null, the format call throws, and this catch
        // turns that into an empty string.
        try {
            SimpleDateFormat dateFormat =
                    new SimpleDateFormat("HH:mm", Locale.CHINA);
            return dateFormat.format(messageDate);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 在指定日期基础上增加指定时间量并格式化输出。
     */
    public String addToDateFormatted(Date origin, String format, int amount, int field)
            throws ParseException {
        // Same steps as addToDate but starting from a Date, so no parsing takes place; the output
        // uses the given format.
        Calendar cal = Calendar.getInstance();
        cal.setTime(origin);
        cal.add(field, amount);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(cal.getTime());
    }

    /**
     * 将毫秒时间戳字符串(毫秒)转换为 yyyy-MM-dd HH:mm:ss 格式。
     */
    public String formatTimestamp(String str) {
        // If NumberUtils.parseLong falls back to the 0L given here, the output is the epoch
        // instant in the default zone, for example 1970-01-01 08:00:00 at UTC+8.
        long time = NumberUtils.parseLong(str, 0L);
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_DATETIME);
        return format.format(date);
    }

    /** 从 Date 对象获取月份（1-12）。 */
    public int getMonth(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.MONTH) + 1;
    }

    /**
     * 当日期字符串与格式 originFormat 同时含有或同时不含 "-" 时，将其从 originFormat 格式转换为 targetFormat 格式；
     * 否则原样返回。解析失败时返回 null。
     */
    @Nullable
    public String normalizeDate(@NotNull String date, @NotNull String originFormat, @Nullable String targetFormat) {
        try {
            // Conversion runs only when the date and originFormat agree on using "-". "20240105" with
            // "yyyyMMdd" to "yyyy-MM-dd" becomes "2024-01-05", while "2024-01-05" with "yyyyMMdd"
            // is returned unchanged.
            if (!date.contains("-")) {
                if (!originFormat.contains("-")) {
                    date = convertDateFormat(date, originFormat, targetFormat);
                }
            } else if (originFormat.contains("-")) {
                date = convertDateFormat(date, originFormat, targetFormat);
            }
            // When the dash test does not match, the input comes back as given without being
            // checked against either format.
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 计算两个日期之间指定时间单位的差值。
     *
     * @param startDateString 开始日期字符串
     * @param startFormat     开始日期格式
     * @param endDateString   结束日期字符串
     * @param endFormat       结束日期格式
     * @param part            Calendar 字段常量（如 Calendar.DATE, Calendar.HOUR_OF_DAY）
     * @return 差值（结束早于开始时为负值）
     */
    public int getDateDiff(String startDateString, String startFormat,
                           String endDateString, String endFormat, int part)
            throws ParseException {
        // Both strings are parsed to instants and subtracted, so the units count elapsed time and
        // division truncates toward zero. For example, 09:00 to 10:59 on the same day with
        // HOUR_OF_DAY gives 7140000 / 3600000 = 1.
        Calendar start = parseCalendar(startDateString, startFormat);
        Calendar end   = parseCalendar(endDateString, endFormat);
        long _start = start.getTimeInMillis();
        long _end   = end.getTimeInMillis();
        long diff   = _end - _start;

        // The int cast comes after division, so only the quotient needs to fit; MONTH, YEAR and
        // DAY_OF_YEAR throw UnsupportedOperationException, and any unlisted field throws
        // IllegalArgumentException.
        switch (part) {
            case Calendar.MILLISECOND:
                return 0;
            case Calendar.SECOND:
                return (int) (diff / MILLIS_PER_SECOND);
            case Calendar.MINUTE:
                return (int) (diff / MILLIS_PER_MINUTE);
            case Calendar.HOUR_OF_DAY:
                return (int) (diff / MILLIS_PER_HOUR);
            case Calendar.DATE:
                return (int) (diff / MILLIS_PER_DAY);
            case Calendar.MONTH:
                throw new UnsupportedOperationException();
            case Calendar.YEAR:
                throw new UnsupportedOperationException();
            case Calendar.DAY_OF_YEAR:
                throw new UnsupportedOperationException();
            default:
                throw new IllegalArgumentException(
                        "日历参数 " + part + " 是不被支持");
        }
    }

    /** 判断指定年份是否为闰年。 */
    public boolean isLeapYear(int year) throws ParseException {
        // Gregorian rule: a year divisible by 4 but not by 100, or divisible by 400. So 2024 and
        // 2000 are leap years and 1900 is not.
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }

    /**
     * 获取指定年份周数对应的周日日期。
     *
     * @param year   年份
     * @param week   周数
     * @param format 输出格式
     * @return 周日日期字符串
     */
    public String formatWeekEnd(int year, int week, String format) throws ParseException {
        // With a Sunday-first week, week N runs Sunday to Saturday, so the Sunday of week N + 1 is
        // six days after formatWeekStart's Monday of week N.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        // 增加 1 使 WEEK_OF_YEAR 指向下一周
        cal.set(Calendar.WEEK_OF_YEAR, week + 1);
        // 设置 DAY_OF_WEEK 为 SUNDAY
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(cal.getTime());
    }

    /** 解析 yyyy-MM-dd HH:mm:ss 格式日期时间字符串。 */
    public Date parseDateTime(String timeStr) throws ParseException {
        // Fixed pattern used by getMillis and formatDateString; a string holding only a date, with
        // no time part, fails to parse here.
        SimpleDateFormat df = new SimpleDateFormat(FORMAT_DATETIME);
        return df.parse(timeStr);
    }

    /**
     * 根据日期对象返回用户友好的相对时间描述。
     */
    public String getRelativeTime(Date date) {
        if (date == null) {
            return "";
        }
        // diff is positive for past dates. The branches test the largest span first, so each
        // bucket is reached only after all larger ones fail, and a future date falls through to
        // "刚刚". For example, 3 h 20 min ago is 12000000 ms, which gives 12000000 / 3600000 = 3 and
        // the text "3个小时前".
        long diff = System.currentTimeMillis() - date.getTime();

        // Older than MILLIS_PER_YEAR, the 372-day span above, shows the full year; "昨天" covers 24
        // to 48 hours of elapsed time.
        if (diff > MILLIS_PER_YEAR) {
            return formatDate(date, "yyyy-MM-dd HH:mm");
        } else if (diff > MILLIS_PER_DAY * 2) {
            return formatDate(date, "MM-dd HH:mm");
        } else if (diff > MILLIS_PER_DAY) {
            return "昨天" + formatDate(date, "HH:mm");
        } else if (diff > MILLIS_PER_HOUR) {
            return String.valueOf(diff / MILLIS_PER_HOUR) + "个小时前";
        } else if (diff > MILLIS_PER_MINUTE) {
            return String.valueOf(diff / MILLIS_PER_MINUTE) + "分钟前";
        }
        return "刚刚";
    }

    /** 获取当前日期的紧凑格式（yyyyMMdd）。 */
    public String getCurrentDateCompact() {
        Date date = new Date();
        SimpleDateFormat df = new SimpleDateFormat(FORMAT_COMPACT_DATE);
        return df.format(date);
    }

    /** 按指定格式获取当前时间字符串。 */
    public String getCurrentTime(String format) {
        Date date = new Date();
        SimpleDateFormat df = new SimpleDateFormat(format);
        return df.format(date);
    }

    /**
     * 获取指定年月最后一天的日期。
     *
     * @param year   年份
     * @param month  月份（1-12）
     * @param format 输出格式
     * @return 该月最后一天的日期字符串
     */
    public String formatMonthEnd(int year, int month, String format) throws ParseException {
        int lastDay;
        // Month lengths are fixed here, and only February consults isLeapYear: month 2 gives 29 in
        // 2024 and 28 in 2023. Any month outside 1 to 12 takes the default of 31.
        switch (month) {
            case 4:
            case 6:
            case 9:
            case 11:
                lastDay = 30;
                break;
            case 2:
                lastDay = isLeapYear(year) ? 29 : 28;
                break;
            default:
                lastDay = 31;
                break;
        }
        // The current time of day is kept. A lenient Calendar rolls a month outside 1 to 12 into a
        // neighbouring year, so month 13 becomes 31 January of year + 1.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month - 1);
        cal.set(Calendar.DAY_OF_MONTH, lastDay);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(cal.getTime());
    }

    /**
     * 计算从指定日期到另一日期之间相隔的天数。
     *
     * @param from  起始日期字符串
     * @param to    终止日期字符串
     * @param format 日期格式
     * @return 相差的天数（可能为负）
     */
    public long getDaysBetween(String from, String to, String format) throws ParseException {
        // Both dates share one format. The difference is divided by a fixed 86400000 ms and
        // truncated toward zero, so "2024-01-01" to "2024-01-04" gives 3 and the reverse gives -3.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date d1 = sdf.parse(from);
        Date d2 = sdf.parse(to);
        long diff = d2.getTime() - d1.getTime();
        return diff / MILLIS_PER_DAY;
    }

    /** 获取两个 yyyy-MM-dd 日期之间（含首尾）的所有日期。 */
    public List<String> getDatesInRange(String start, String end) {
        // Exceptions are logged and the list built so far is returned; a bad start or end string
        // fails before anything is added, giving an empty list.
        List<String> dateRange = new ArrayList<>();
        try {
            // 计算总天数
            long days = getDaysBetween(start, end, FORMAT_DATE);
            // 解析开始日期
            Date startDate = parseDate(start, FORMAT_DATE);
            // 逐日填充
            if (days == 0) {
                dateRange.add(start);
            } else {
                dateRange.add(start); // 包含起始日
                // The loop adds days - 1 intermediate dates by stepping 86400000 ms from the
                // start, then end is appended. For example, "2024-01-01" to "2024-01-03" gives
                // days = 2, one pass adding "2024-01-02", and three entries.
                for (long i = 1; i < days; i++) {
                    startDate.setTime(startDate.getTime() + MILLIS_PER_DAY);
                    dateRange.add(formatDate(startDate, FORMAT_DATE));
                }
                dateRange.add(end); // 包含结束日
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateRange;
    }

    /** 判断字符串是否为严格的 yyyy-MM-dd 日期（不宽松解析）。 */
    public boolean isStrictDate(String dateString) {
        if (dateString == null) return false;
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_DATE);
        // Non-lenient mode rejects out-of-range fields, so "2024-02-30" fails here while
        // isValidDate accepts it; text after a valid date is still not checked by parse(String).
        format.setLenient(false);
        try {
            format.parse(dateString);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /** 将 Date 用指定格式输出（null 安全）。 */
    @Nullable
    public String formatDate(@Nullable Date date, @NotNull SimpleDateFormat format) {
        // The caller supplies the formatter, and a null date returns null without reaching format.
        if (date == null) return null;
        return format.format(date);
    }

    /** 判断给定日期是否在当前时间之前。 */
    public boolean isPast(@Nullable Date dt) {
        // A null date counts as not past, and a date equal to now to the millisecond is not past
        // either, because after is strict.
        Date now = new Date();
        return dt != null && now.after(dt);
    }

    /** 将毫秒时间戳转换为 yyyy-MM-dd HH:mm:ss 格式字符串。 */
    public static String formatMillis(long millis) {
        Date date = new Date(millis);
        SimpleDateFormat df = new SimpleDateFormat(FORMAT_DATETIME);
        return df.format(date);
    }

    /**
     * 比较两个 Date 对象的先后顺序。
     *
     * @return 负值=dt1 在 dt2 之前；零=相等；正值=dt1 在 dt2 之后
     */
    public int compareDates(@NotNull Date dt1, @Nullable Date dt2) {
        return dt1.compareTo(dt2);
    }

    /** 在指定日期（为 null 时取当前时间）基础上增加月份数。 */
    public String addMonths(@Nullable Date date, @Nullable Integer month) {
        // A null date starts from now and a null month adds 0, so addMonths(null, null) returns
        // the current time. Calendar.add clamps the day, so 31 January plus 1 month gives the last
        // day of February.
        Date currentDate = new Date();
        Date origin = (date == null) ? currentDate : date;
        Calendar cal = Calendar.getInstance();
        cal.setTime(origin);
        cal.add(Calendar.MONTH, (month == null) ? 0 : month);
        SimpleDateFormat dateFormatter =
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormatter.format(cal.getTime());
    }

    /** 判断两个毫秒时间戳是否为同一天（忽略时分秒）。 */
    public static boolean isSameDay(long day1Mill, long day2Mill) {
        // Compares year, month and day fields in the default time zone rather than elapsed time.
        // 23:59 and 00:01 the next day are two minutes apart but are different days, while 00:00
        // and 23:59 of one day match.
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(day1Mill);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(day2Mill);
        boolean sameYear   = cal1.get(Calendar.YEAR)  == cal2.get(Calendar.YEAR);
        boolean sameMonth  = cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        boolean sameDate   = cal1.get(Calendar.DAY_OF_MONTH) ==
                cal2.get(Calendar.DAY_OF_MONTH);
        return sameYear && sameMonth && sameDate;
    }

    /**
     * 判断给定时间是否在 [startTime, endTime] 区间内（含两端）。
     */
    public boolean isInRange(
            @NotNull Date nowTime,
            @NotNull Date startTime,
            @NotNull Date endTime) {
        // Exact endpoint matches are accepted first because after and before below are strict. If
        // startTime is after endTime, no instant passes both strict checks, so only an exact match
        // with an endpoint gives true.
        if (nowTime.getTime() == startTime.getTime()
                || nowTime.getTime() == endTime.getTime()) {
            return true;
        }
        Calendar date  = Calendar.getInstance();
        date.setTime(nowTime);
        Calendar begin = Calendar.getInstance();
        begin.setTime(startTime);
        Calendar end   = Calendar.getInstance();
        end.setTime(endTime);
        return date.after(begin) && date.before(end);
    }
}
