/*
 * Sends almost every load through load or loadSized. Each of these picks a Glide RequestManager
 * from the owner and returns early when there is no view or no usable manager. load reads its
 * trailing ints one at a time, so a call's placeholder and corner radius come from the values
 * passed, whatever the parameter is named. loadSized sets the decoded size instead.
 * cancelImageLoad and pauseImageLoad act on a context's whole manager rather than on one view.
 */
package app.common.util

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.torvenix.pellanix.basecommons.R
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.io.File

/**
 * Loads images into views with Glide, for [ImageHelper]. The int that many calls take is read by
 * its value: a drawable resource id is the placeholder (and error image), a small positive number
 * the corner radius in dp, and 0 or -1 nothing. A call whose view is null, or whose screen is
 * gone, loads nothing.
 */
object ImageDelegate {

    /**
     * Values at or above this are taken as resource ids; every smaller positive value is taken as
     * a radius.
     */
    private const val FIRST_RESOURCE_ID = 0x01000000

    private fun isResource(value: Int) = value >= FIRST_RESOURCE_ID

    /**
     * A fragment that is not added or has no activity, or an activity that is finishing or
     * destroyed, yields null, and the caller then loads nothing. Any other owner, a plain Context
     * or null included, binds the request to the view instead.
     */
    private fun manager(owner: Any?, view: ImageView): RequestManager? = when (owner) {
        is Fragment -> if (owner.isAdded && owner.activity != null) Glide.with(owner) else null
        is Activity -> if (owner.isFinishing || owner.isDestroyed) null else Glide.with(owner)
        is Context -> Glide.with(view)
        else -> Glide.with(view)
    }

    /** Loads model (a url, file, resource or drawable) into view with the options of [extra]. */
    @JvmStatic
    fun load(owner: Any?, model: Any?, view: ImageView?, vararg extra: Int, circle: Boolean = false) {
        if (view == null) return
        val manager = manager(owner, view) ?: return
        var request: RequestBuilder<Drawable> = manager.load(model)
        var radius = 0
        // Order matters: a later id replaces an earlier placeholder, and a later positive value
        // replaces an earlier radius; 0, -1 and other non-positive values are skipped. For extra =
        // (a drawable id, 8), the first sets the placeholder and error image, and the second sets
        // radius 8.
        for (value in extra) {
            if (isResource(value)) {
                request = request.placeholder(value).error(value)
            } else if (value > 0) {
                radius = value
            }
        }
        // circle wins over any radius; none of the overloads below sets it, so only a direct call
        // with circle = true crops to a circle.
        request = when {
            circle -> request.transform(CircleCrop())
            // CenterCrop first fills the view, then the corners are rounded in pixels: radius 8 at
            // density 3 gives 8 * 3 + 0.5 = 24.5, truncated to 24.
            radius > 0 -> request.transform(CenterCrop(), RoundedCorners(dp(view.context, radius)))
            else -> request
        }
        request.into(view)
    }

    /**
     * Same rounding as DensityUtils.dp2px, but always with the view's own context.
     */
    private fun dp(context: Context, value: Int): Int = (value * context.resources.displayMetrics.density + 0.5f).toInt()

    // The calls of ImageHelper.
    fun loadImage(context: Context?, url: String?, view: ImageView?) = load(context, url, view)
    /**
     * layoutType, cornerDimen, cornerSize and iconType all land in load's extra, so what each does
     * depends on its value, not its name.
     */
    fun loadImage(context: Context?, url: String?, view: ImageView?, layoutType: Int) = load(context, url, view, layoutType)
    fun loadImage(fragment: Fragment?, url: String?, view: ImageView?) = load(fragment, url, view)
    fun loadImage(fragment: Fragment?, url: String?, view: ImageView?, layoutType: Int) = load(fragment, url, view, layoutType)
    fun loadImage(fragment: Fragment?, url: String?, view: ImageView?, layoutType: Int, cornerDimen: Int) = load(fragment, url, view, layoutType, cornerDimen)

    /** Loads into view and shows layout (the view's frame) once there is an image to show. */
    fun loadImage(fragment: Fragment?, url: String?, view: ImageView?, layout: View?) {
        // Visibility is set before loading, and the load runs even when the layout is hidden, so
        // an empty url still reaches Glide.
        layout?.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
        load(fragment, url, view)
    }

    fun renderImage(context: Context?, url: String?, view: ImageView?) = load(context, url, view)
    fun renderImage(context: Context?, url: String?, view: ImageView?, layoutType: Int) = load(context, url, view, layoutType)
    /**
     * width and height go to loadSized, not into extra, so these calls get no placeholder and no
     * rounding.
     */
    fun renderImage(context: Context?, url: String?, view: ImageView?, width: Int, height: Int) = loadSized(context, url, view, width, height)
    fun bindImage(context: Context?, url: String?, view: ImageView?) = load(context, url, view)
    fun bindImage(context: Context?, url: String?, view: ImageView?, layoutType: Int) = load(context, url, view, layoutType)
    fun bindImage(context: Context?, url: String?, view: ImageView?, layoutType: Int, cornerSize: Int) = load(context, url, view, layoutType, cornerSize)
    fun bindImage(fragment: Fragment?, url: String?, view: ImageView?, layoutType: Int) = load(fragment, url, view, layoutType)
    fun drawImage(context: Context?, url: String?, view: ImageView?) = load(context, url, view)
    fun drawImage(context: Context?, url: String?, view: ImageView?, layoutType: Int) = load(context, url, view, layoutType)
    fun drawImage(context: Context?, url: String?, view: ImageView?, width: Int, height: Int) = loadSized(context, url, view, width, height)
    fun paintImage(context: Context?, url: String?, view: ImageView?) = load(context, url, view)
    fun paintImage(context: Context?, url: String?, view: ImageView?, layoutType: Int) = load(context, url, view, layoutType)
    fun displayImage(context: Context?, url: String?, view: ImageView?) = load(context, url, view)
    fun displayImage(context: Context?, url: String?, view: ImageView?, layoutType: Int) = load(context, url, view, layoutType)
    fun displayImage(context: Context?, url: String?, view: ImageView?, width: Int, height: Int) = loadSized(context, url, view, width, height)
    fun displayImage(fragment: Fragment?, url: String?, view: ImageView?) = load(fragment, url, view)
    fun displayImage(fragment: Fragment?, url: String?, view: ImageView?, layoutType: Int) = load(fragment, url, view, layoutType)
    fun displayImage(fragment: Fragment?, url: String?, view: ImageView?, layoutType: Int, cornerDimen: Int) = load(fragment, url, view, layoutType, cornerDimen)
    fun showImage(context: Context?, url: String?, view: ImageView?) = load(context, url, view)
    fun showImage(context: Context?, url: String?, view: ImageView?, layoutType: Int) = load(context, url, view, layoutType)
    fun showImage(context: Context?, url: String?, view: ImageView?, width: Int, height: Int) = loadSized(context, url, view, width, height)
    fun showImage(fragment: Fragment?, url: String?, view: ImageView?, cornerSize: Int) = load(fragment, url, view, cornerSize)
    fun loadFile(context: Context?, file: File?, view: ImageView?, iconType: Int) = load(context, file, view, iconType)
    /**
     * Here the resource id is the model itself, not a placeholder, so no placeholder or corners
     * apply.
     */
    fun displayResource(context: Context?, id: Int, view: ImageView?) = load(context, id, view)
    fun loadResource(context: Context?, id: Int, view: ImageView?) = load(context, id, view)
    fun showResource(context: Context?, id: Int, view: ImageView?) = load(context, id, view)
    /**
     * cornerSize goes to extra, so a drawable id passed here becomes the placeholder rather than a
     * radius.
     */
    fun showResource(context: Context?, id: Int, view: ImageView?, cornerSize: Int) = load(context, id, view, cornerSize)
    fun bindResource(context: Context?, id: Int, view: ImageView?, cornerSize: Int) = load(context, id, view, cornerSize)
    fun loadDrawable(context: Context?, drawable: Drawable?, view: ImageView?) = load(context, drawable, view)
    fun loadDrawable(context: Context?, drawable: Drawable?, view: ImageView?, cornerDimen: Int) = load(context, drawable, view, cornerDimen)
    fun loadDrawable(context: Context?, drawable: Drawable?, view: ImageView?, width: Int, height: Int) = loadSized(context, drawable, view, width, height)

    private fun loadSized(owner: Any?, model: Any?, view: ImageView?, width: Int, height: Int) {
        if (view == null) return
        val manager = manager(owner, view) ?: return
        val request = manager.load(model)
        // override applies only when both sides are positive; with either at 0 or below, Glide
        // sizes the image to the view.
        if (width > 0 && height > 0) request.override(width, height).into(view) else request.into(view)
    }

    /**
     * The default avatar (a drawable) for the layout type the find tab passes, a user's sex: one
     * placeholder stands for every sex.
     */
    fun getImageSize(layoutType: Int): Int = R.drawable.header_1

    fun cancelImageLoad(context: Context?) {
        // The activity check keeps Glide from being asked for a destroyed activity; any other
        // context, including the application's, pauses every request of its own manager, not just
        // one view's.
        if (context != null && !(context is Activity && context.isDestroyed)) Glide.with(context).pauseRequests()
    }

    fun pauseImageLoad(context: Context?) {
        // Same body as cancelImageLoad: both pause the requests of the context's manager.
        if (context != null && !(context is Activity && context.isDestroyed)) Glide.with(context).pauseRequests()
    }
}
