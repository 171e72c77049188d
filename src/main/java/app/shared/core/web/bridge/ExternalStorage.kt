package app.shared.core.web.bridge

import android.os.Environment
import java.io.File

/**
 * The shared external storage: whether it is there, and its folder for the app's saved images.
 */
object ExternalStorage {
    @JvmStatic
    fun isMounted(): Boolean = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

    @JvmStatic
    fun getRootDir(): File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
}
