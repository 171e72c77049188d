package app.lib.common.android.base.util.time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {

    /** [millis] as "yyyy-MM-dd HH:mm:ss" in the device's time zone. */
    @JvmStatic
    fun getDateFormatter(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(millis))
}
