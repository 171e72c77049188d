package ads.sdk.core.util

import android.content.Context
import android.content.res.Configuration
import android.provider.Settings
import android.webkit.WebSettings
import app.prefs.UserManager
import java.util.Locale

/**
 * The device facts that ad and statistics requests send. The hardware ids (MAC, IMEI, IMSI,
 * serial) and the cell and GPS position are closed to apps on current Android, so they are empty
 * (or 0) here as on such a device.
 */
object DeviceUtil {
    /** The app's own device id (kept by UserManager). */
    @JvmStatic
    fun getDeviceId(): String = UserManager.getDeviceId()

    @JvmStatic
    fun getMac(context: Context): String = ""

    @JvmStatic
    fun getImei(context: Context): String = ""

    @JvmStatic
    fun getImsi(context: Context): String = ""

    @JvmStatic
    fun getSerialNo(context: Context): String = ""

    @JvmStatic
    fun getAndroidId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /** 1 portrait, 2 landscape. */
    @JvmStatic
    fun getScreenOrientation(context: Context): Int =
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 2 else 1

    /** The cell's area code and id. */
    @JvmStatic
    fun getCellLocation(context: Context): IntArray = intArrayOf(0, 0)

    @JvmStatic
    fun getUserAgent(context: Context): String? = try {
        WebSettings.getDefaultUserAgent(context)
    } catch (e: Exception) {
        System.getProperty("http.agent")
    }

    @JvmStatic
    fun getCountry(): String = Locale.getDefault().country

    @JvmStatic
    fun getLanguage(): String = Locale.getDefault().language

    @JvmStatic
    fun getLatitude(context: Context): String = "0"

    @JvmStatic
    fun getLongitude(): String = "0"
}
