/*
 * One shared instance both sends a request and judges its answer. requestPermissions stores the
 * hint and its switch, and the screen must pass its result to onRequestPermissionsResult, which
 * reads them back. The overloads that take an array forward to the vararg one.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Asks for runtime permissions and tells the asking screen whether all were granted.
 */
class PermissionUtils private constructor() {

    /** The answer to a request: every permission granted, or one denied. */
    interface PermissionCallback {
        fun onPermissionsGranted()
        fun onPermissionsDenied()
    }

    /**
     * These are held between request and result. Each request overwrites them, so with two
     * requests in flight both results use the later hint.
     */
    private var deniedHint: String? = null
    private var showHint = false

    /**
     * Every permission must be granted. A null context gives false, while no permissions at all
     * give true, since all() holds on an empty array.
     */
    fun hasPermissions(context: Context?, vararg permissions: String): Boolean {
        if (context == null) return false
        return permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    }

    fun checkPermissions(context: Context?, vararg permissions: String): Boolean = hasPermissions(context, *permissions)

    fun checkPermission(context: Context?, permissions: Array<String>): Boolean = hasPermissions(context, *permissions)

    /**
     * Asks for the permissions; deniedHint is shown when one is denied and showHint is true.
     */
    fun requestPermissions(activity: Activity, deniedHint: String?, requestCode: Int, showHint: Boolean, vararg permissions: String) {
        this.deniedHint = deniedHint
        this.showHint = showHint
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    /**
     * A String vararg and an Array<String> compile to the same JVM signature, so this overload
     * needs its own JVM name; Kotlin callers still use requestPermissions.
     */
    @JvmName("requestPermissionArray")
    fun requestPermissions(activity: Activity, deniedHint: String?, requestCode: Int, showHint: Boolean, permissions: Array<String>) =
        requestPermissions(activity, deniedHint, requestCode, showHint, *permissions)

    /** Asks for the permissions; deniedHint is shown when one is denied. */
    fun requestPermissions(activity: Activity, deniedHint: String?, requestCode: Int, permissions: Array<String>) =
        requestPermissions(activity, deniedHint, requestCode, true, *permissions)

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray, callback: PermissionCallback?) {
        // An empty result, as when the request is interrupted, counts as denied. requestCode and
        // permissions are not consulted.
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        if (granted) {
            callback?.onPermissionsGranted()
        } else {
            // The hint needs a Context, so it shows only when the callback itself is one, such as
            // the asking Activity.
            val context = callback as? Context
            if (showHint && context != null && !deniedHint.isNullOrEmpty()) {
                Toast.makeText(context, deniedHint, Toast.LENGTH_LONG).show()
            }
            callback?.onPermissionsDenied()
        }
    }

    companion object {
        private val instance = PermissionUtils()

        @JvmStatic
        fun getInstance(): PermissionUtils = instance
    }
}
