package shared.lib.common.tools.photo.picker

import android.app.Activity
import android.content.Intent

/**
 * Opens the system's image picker for the comment screens. The chosen images come back to the
 * activity's onActivityResult under [REQUEST_CODE], where the screen's photo result view takes
 * them.
 */
object PhotoPicker {
    const val REQUEST_CODE = 233

    @JvmStatic
    fun pick(activity: Activity, selected: ArrayList<String>?) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            .putStringArrayListExtra("selected", selected ?: ArrayList())
        activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE)
    }
}
