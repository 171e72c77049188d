package com.torvenix.pellanix.appcenter.data.bean.openservice

/**
 * A time tab of the open-service lists: the date (or the time of day, "HH:mm", on today's page)
 * that its text shows.
 */
class OpenServiceTimeEntity {
    var openServiceDate: String? = null
}
