/*
 * Pins a home-screen shortcut that opens a web game URL in BmWebViewActivity. createShortcut has
 * Glide load the icon URL as a 64x64 bitmap into ShortcutTarget. Both the success and the failure
 * callback lead to pinShortcut, the failure path with a null bitmap, in which case the bundled
 * logo_icon is used. pinShortcut acts only when the launcher supports pin requests; it then sends
 * the request and shows a dialog whose positive button opens the app's settings.
 */
package app.shortcut

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.utils.SystemUtil
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity
import com.torvenix.pellanix.webmodule.receiver.CloudReceiver
import app.dialog.CommonDialog
import app.dialog.DialogFactory

object ShortcutHelper {

    /**
     * Only the two result callbacks do work. getSize never calls back, so the load relies on the
     * override size set in createShortcut.
     */
    private class ShortcutTarget(
        private val gameName: String,
        private val context: Context,
        private val appId: String,
        private val url: String
    ) : Target<Bitmap> {
        override fun getSize(cb: SizeReadyCallback) {}
        override fun removeCallback(cb: SizeReadyCallback) {}
        override fun setRequest(request: Request?) {}
        override fun getRequest(): Request? = null
        override fun onLoadCleared(placeholder: Drawable?) {}
        override fun onLoadStarted(placeholder: Drawable?) {}
        override fun onStart() {}
        override fun onStop() {}
        override fun onDestroy() {}

        /**
         * A failed icon load still pins the shortcut, just without a bitmap.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            pinShortcut(gameName, context, appId, null, url)
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            pinShortcut(gameName, context, appId, resource, url)
        }
    }

    /**
     * Holds the context so that a positive tap can open this app's settings screen.
     */
    private class ShortcutClickListener(private val context: Context) : CommonDialog.DialogClickListener {
        override fun onViewClick(dialog: CommonDialog?, which: Int) {
            // Only the right button acts here; any other tap does nothing in this listener.
            if (which == CommonDialog.BUTTON_POSITIVE) {
                SystemUtil.openAppSettings(context)
            }
        }
    }

    fun createShortcut(context: Context, gameName: String, icon: String, appId: String, url: String) {
        // Fixes the decoded bitmap at 64x64, regardless of the source image size.
        val options = RequestOptions().override(64, 64)
        Glide.with(context).asBitmap().load(icon).apply(options)
            .into(ShortcutTarget(gameName, context, appId, url))
    }


    private fun pinShortcut(gameName: String, context: Context, appId: String, bitmap: Bitmap?, url: String) {
        // If the launcher does not support pin requests, nothing is pinned and no dialog appears.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            val intent = Intent(context, BmWebViewActivity::class.java)
            intent.putExtra("url", url)
            // Shortcut intents must have an action, so VIEW is set along with the LAUNCHER
            // category.
            intent.addCategory("android.intent.category.LAUNCHER")
            intent.action = "android.intent.action.VIEW"
            // The shortcut ID is "bm" followed by the app ID; for example, appId "123" gives
            // "bm123".
            val shortcut: ShortcutInfoCompat = ShortcutInfoCompat.Builder(context, "bm$appId")
                .setIcon(if (bitmap == null) IconCompat.createWithResource(context, R.drawable.logo_icon) else IconCompat.createWithBitmap(bitmap))
                .setShortLabel(gameName)
                .setIntent(intent).build()
            // The pin result is delivered to CloudReceiver
            val pi = PendingIntent.getBroadcast(context, 0, Intent(context, CloudReceiver::class.java), PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            // The request's return value is not checked, so the reminder dialog is shown right
            // after it whatever the outcome.
            ShortcutManagerCompat.requestPinShortcut(context, shortcut,pi.intentSender)
            // The dialog's two buttons are "know" and "enable permission"; ShortcutClickListener
            // opens the settings only for BUTTON_POSITIVE.
            DialogFactory.createDialog(
                context, "创建桌面快捷方式提醒", "已尝试将游戏添加到桌面，您可退回手机桌面查看，若桌面未显示，需开启\"创建桌面快捷方式\"权限", "知道了", "开启权限", ShortcutClickListener(context)
            ).show()
        }
    }
}
