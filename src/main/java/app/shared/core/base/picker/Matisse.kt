package app.shared.core.base.picker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.matisse.MimeType

/**
 * The image picker's entry: Matisse.from(activity).choose(types)...forResult(code) asks the system
 * picker for images, and obtainPathResult reads the picked files' paths from the result.
 */
class Matisse private constructor(val activity: Activity?, val fragment: Fragment?) {

    fun choose(mimeTypes: Set<MimeType>, mediaTypeExclusive: Boolean): SelectionCreator =
        SelectionCreator(this, mimeTypes, mediaTypeExclusive)

    companion object {
        @JvmStatic
        fun from(activity: Activity): Matisse = Matisse(activity, null)

        @JvmStatic
        fun from(fragment: Fragment): Matisse = Matisse(fragment.activity, fragment)

        /** The picked images' uris, in the order picked. */
        @JvmStatic
        fun obtainResult(data: Intent): List<Uri> {
            val clip = data.clipData
            if (clip != null) return (0 until clip.itemCount).map { clip.getItemAt(it).uri }
            return listOfNotNull(data.data)
        }

        /** The picked images' file paths (a content uri whose file is unknown is given as the uri). */
        @JvmStatic
        fun obtainPathResult(data: Intent): List<String> = obtainResult(data).map { uri ->
            if (uri.scheme == "file") return@map uri.path ?: uri.toString()
            var path: String? = null
            try {
                BaseApplication.getAppContext().contentResolver
                    .query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use { cursor ->
                        if (cursor.moveToFirst()) path = cursor.getString(0)
                    }
            } catch (e: Exception) {
                path = null
            }
            path ?: uri.toString()
        }
    }
}
