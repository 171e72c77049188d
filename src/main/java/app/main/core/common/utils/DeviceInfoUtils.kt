package app.main.core.common.utils

import android.content.Context
import app.common.util.AppInfoUtils2

/** The device's id and model, as the account record keeps them. */
object DeviceInfoUtils {

    @JvmStatic
    fun getDeviceId(context: Context?): String = AppInfoUtils2.getDeviceId(context)

    @JvmStatic
    fun getDeviceModel(context: Context?): String = AppInfoUtils2.getDeviceModel(context)
}
