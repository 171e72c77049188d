package app.core.base.feature.notice

import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import pub.devrel.easypermissions.EasyPermissions
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The release reminders of booked games: an event in the device's calendar at the release time,
 * with an alert the given minutes before it. An event is found again by its description.
 */
object ReleaseNoticeManager {

    private val PERMISSIONS = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

    fun checkPermission(context: Context): Boolean = EasyPermissions.hasPermissions(context, *PERMISSIONS)

    /** Adds the event at startTime (epoch seconds or milliseconds, or "yyyy-MM-dd HH:mm:ss"); false when it can't. */
    fun addCalendarEvent(context: Context, title: String?, description: String, startTime: String?, minutes: Int): Boolean = try {
        val start = parseTime(startTime)
        val calendarId = calendarId(context)
        if (start == null || calendarId == null) false else {
            val event = ContentValues().apply {
                put(Events.CALENDAR_ID, calendarId)
                put(Events.TITLE, title)
                put(Events.DESCRIPTION, description)
                put(Events.DTSTART, start)
                put(Events.DTEND, start + 60 * 60 * 1000L)
                put(Events.HAS_ALARM, 1)
                put(Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            }
            val uri = context.contentResolver.insert(Events.CONTENT_URI, event)
            uri != null && context.contentResolver.insert(Reminders.CONTENT_URI, ContentValues().apply {
                put(Reminders.EVENT_ID, ContentUris.parseId(uri))
                put(Reminders.MINUTES, minutes)
                put(Reminders.METHOD, Reminders.METHOD_ALERT)
            }) != null
        }
    } catch (e: Exception) {
        false
    }

    /** Removes the events with this description; the number removed. */
    fun deleteCalendarEvent(context: Context, title: String?, description: String): Int = try {
        context.contentResolver.delete(Events.CONTENT_URI, "${Events.DESCRIPTION} = ?", arrayOf(description))
    } catch (e: Exception) {
        0
    }

    // The forms the new-game and open-service screens call (ReleaseNoticeManager.calendar / .instance
    // are this object).
    val calendar: ReleaseNoticeManager get() = this

    val instance: ReleaseNoticeManager get() = this

    fun hasCalendarPermission(context: Context?): Boolean = context != null && checkPermission(context)

    fun calendarPermissions(): Array<String> = PERMISSIONS.copyOf()

    fun addReminder(context: Context?, title: String?, description: String, startTime: String?, minutes: Int): Boolean =
        context != null && addCalendarEvent(context, title, description, startTime, minutes)

    fun addNotice(context: Context?, title: String?, description: String, startTime: String?, minutes: Int): Boolean =
        addReminder(context, title, description, startTime, minutes)

    fun removeReminder(context: Context?, title: String?, description: String): Int =
        if (context == null) 0 else deleteCalendarEvent(context, title, description)

    fun cancelNotice(context: Context?, title: String?, description: String): Int = removeReminder(context, title, description)

    fun showCancelNotice(context: Context?, title: String?, description: String): Int = removeReminder(context, title, description)

    /** The description that finds an open-service reminder again: the app, its server and the lead time. */
    fun getReminderTitle(entity: AppInfoEntity): String =
        "${entity.app?.name ?: ""}${entity.kaifu?.areaName ?: ""} - 5分钟后即将开服"

    fun noticeKey(entity: AppInfoEntity): String = getReminderTitle(entity)

    fun getNoticeKey(entity: AppInfoEntity): String = getReminderTitle(entity)

    /** Whether the calendar holds an event with this description (a reminder already set). */
    fun scheduleReminder(context: Context?, title: String?, description: String): Boolean = try {
        context != null && context.contentResolver.query(
            Events.CONTENT_URI, arrayOf(Events._ID), "${Events.DESCRIPTION} = ?", arrayOf(description), null
        )?.use { it.count > 0 } == true
    } catch (e: Exception) {
        false
    }

    private fun parseTime(text: String?): Long? {
        if (text.isNullOrEmpty()) return null
        text.toLongOrNull()?.let { return if (it < 100_000_000_000L) it * 1000 else it }
        return try {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text)?.time
        } catch (e: Exception) {
            null
        }
    }

    /** The first calendar of the device, or a local one made for the app. */
    private fun calendarId(context: Context): Long? {
        context.contentResolver.query(Calendars.CONTENT_URI, arrayOf(Calendars._ID), null, null, null)?.use {
            if (it.moveToFirst()) return it.getLong(0)
        }
        val account = context.packageName
        val values = ContentValues().apply {
            put(Calendars.NAME, account)
            put(Calendars.ACCOUNT_NAME, account)
            put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            put(Calendars.CALENDAR_DISPLAY_NAME, account)
            put(Calendars.VISIBLE, 1)
            put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER)
            put(Calendars.OWNER_ACCOUNT, account)
        }
        val uri = Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(Calendars.ACCOUNT_NAME, account)
            .appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
            .build()
        return context.contentResolver.insert(uri, values)?.let { ContentUris.parseId(it) }
    }
}
