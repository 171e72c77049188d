package app.common.util

import android.content.Context

/**
 * The statistics number of this install ([AppInfoUtils2.getStatisticsNo]).
 */
object StatisticsUtils {
    @JvmStatic
    fun getStatisticsNo(context: Context?): String = AppInfoUtils2.getStatisticsNo(context)
}
