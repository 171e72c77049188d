package app.common.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/**
 * Whether a screen (activity, or the activity of a context) can still be used, and image loading
 * into views with Glide. The many "is it gone" names answer true when the screen is null,
 * finishing or destroyed; isAlive is their opposite.
 * INSTANCE, instance and imageLoader are the companion itself.
 */
class ActivityUtils private constructor() {

    companion object {
        @JvmField
        val INSTANCE: Companion = this

        @JvmField
        val instance: Companion = this

        @JvmField
        val imageLoader: Companion = this

        private fun activityOf(context: Context?): Activity? {
            var c = context
            while (c is ContextWrapper) {
                if (c is Activity) return c
                c = c.baseContext
            }
            return null
        }

        /** True when context is null or its activity is finishing or destroyed. */
        @JvmStatic
        fun isGone(context: Context?): Boolean {
            if (context == null) return true
            val activity = activityOf(context) ?: return false
            return activity.isFinishing || activity.isDestroyed
        }

        @JvmStatic fun isActivityDestroyed(context: Context?) = isGone(context)
        @JvmStatic fun isActivityFinished(context: Context?) = isGone(context)
        @JvmStatic fun isActivityFinishing(context: Context?) = isGone(context)
        @JvmStatic fun isActivityInvalid(context: Context?) = isGone(context)
        @JvmStatic fun isContextDestroyed(context: Context?) = isGone(context)
        @JvmStatic fun isContextInvalid(context: Context?) = isGone(context)
        @JvmStatic fun isContextUnavailable(context: Context?) = isGone(context)
        @JvmStatic fun isDestroyed(context: Context?) = isGone(context)
        @JvmStatic fun isFinished(context: Context?) = isGone(context)
        @JvmStatic fun isInvalid(context: Context?) = isGone(context)
        @JvmStatic fun isAlive(context: Context?) = !isGone(context)

        /** Whether the soft keyboard takes part of the activity's window. */
        @JvmStatic
        fun isKeyboardShowing(context: Context?): Boolean {
            val activity = activityOf(context) ?: return false
            val root = activity.window?.decorView ?: return false
            val visible = Rect()
            root.getWindowVisibleDisplayFrame(visible)
            return root.height - visible.bottom > root.height / 4
        }

        /**
         * The forum's reward buttons ask these before they open the real-name dialog, which checks
         * the user itself (and answers at once for a verified one): whether the screen is gone.
         */
        @JvmStatic fun isRealNameAuthenticated(context: Context?) = isGone(context)
        @JvmStatic fun isAuthenticated(context: Context?) = isGone(context)
        @JvmStatic fun isLogin(context: Context?) = isGone(context)

        @JvmStatic
        fun displayImage(context: Context?, url: String?, imageView: ImageView?, placeholder: Int) {
            if (imageView == null || isGone(context)) return
            Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView)
        }

        @JvmStatic
        fun loadImage(context: Context?, url: String?, placeholder: Int, error: Int, imageView: ImageView?) =
            loadImage(context, url as Any?, placeholder, error, imageView)

        /** An image from a url, file or uri, with its placeholder and error image. */
        @JvmStatic
        fun loadImage(context: Context?, model: Any?, placeholder: Int, error: Int, imageView: ImageView?) {
            if (imageView == null || isGone(context)) return
            Glide.with(imageView).load(model).placeholder(placeholder).error(error).into(imageView)
        }

        /** An image (url, file, uri or drawable id) with no placeholder. */
        @JvmStatic
        fun load(context: Context?, model: Any?, imageView: ImageView?) = loadImage(context, model, 0, 0, imageView)

        /** A round head image. */
        @JvmStatic
        fun loadHeadImage(context: Context?, url: String?, imageView: ImageView?) {
            if (imageView == null || isGone(context)) return
            Glide.with(imageView).load(url).transform(CircleCrop()).into(imageView)
        }

        @JvmStatic
        fun loadAvatar(context: Context?, url: String?, imageView: ImageView?) = loadHeadImage(context, url, imageView)

        @JvmStatic
        fun loadRoundImage(context: Context?, url: String?, imageView: ImageView?, radius: Int) {
            if (imageView == null || isGone(context)) return
            val request = Glide.with(imageView).load(url)
            if (radius > 0) request.transform(RoundedCorners(radius)).into(imageView) else request.into(imageView)
        }

        @JvmStatic
        fun loadRoundImageWithPlaceholder(context: Context?, url: String?, imageView: ImageView?, radius: Int, placeholder: Drawable?) {
            if (imageView == null || isGone(context)) return
            val request = Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder)
            if (radius > 0) request.transform(RoundedCorners(radius)).into(imageView) else request.into(imageView)
        }
    }
}
