package com.torvenix.pellanix.welfarecenter.bean

/**
 * One day of the sign-in row: its date (yyyy-MM-dd) and the points it gives.
 */
class DateNodeListInfo {
    var date: String? = null
    var point = 0
}
