package app.core.base.config.ui

import android.content.Context
import android.widget.Toast

/**
 * The toast that tells how a share ended: done, failed (with the platform) or cancelled.
 */
object ShareResultToast {

    @JvmStatic
    fun showSuccess(context: Context?) {
        context?.let { Toast.makeText(it, "分享成功", Toast.LENGTH_SHORT).show() }
    }

    @JvmStatic
    fun showError(context: Context?, platform: Any?) {
        context?.let { Toast.makeText(it, "分享失败", Toast.LENGTH_SHORT).show() }
    }

    @JvmStatic
    fun showCancel(context: Context?) {
        context?.let { Toast.makeText(it, "分享取消", Toast.LENGTH_SHORT).show() }
    }
}
