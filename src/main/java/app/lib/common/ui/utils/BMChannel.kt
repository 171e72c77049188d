package app.lib.common.ui.utils

import android.content.Context
import app.common.util.AppInfoUtils2

/** The channel this build was published through (the channel setting of the app). */
object BMChannel {
    @JvmStatic
    fun getChannel(context: Context?): String = AppInfoUtils2.getChannel(context)
}
