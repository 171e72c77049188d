package lib.app.base.common.utils

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.common.util.ImageHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * Loads images into views with Glide (plain, circular, rounded, with a placeholder), and makes
 * the rounded stroke backgrounds of status labels. Radii are in dp.
 */
object ImageLoader {
    private var appContext: Context? = null

    @JvmStatic
    fun getInstance(): ImageLoader = this

    /** Keeps the application context for later loads. */
    fun init(context: Context?) {
        appContext = context?.applicationContext
    }

    /** Frees the images held in memory. */
    fun release() {
        appContext?.let { Glide.get(it).clearMemory() }
    }

    private fun dp(context: Context, value: Int): Int =
        (value * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun loadImage(context: Context, url: String?, view: ImageView?) {
        view ?: return
        Glide.with(context).load(url).into(view)
    }

    /** Loads [url]; [placeholder] (a drawable id, or -1 for none) shows while loading and on failure. */
    @JvmStatic
    @JvmOverloads
    fun loadImageAlt(context: Context, url: String?, view: ImageView?, placeholder: Int = -1) {
        view ?: return
        var options = RequestOptions()
        if (placeholder != -1) options = options.placeholder(placeholder).error(placeholder)
        Glide.with(context).load(url).apply(options).into(view)
    }

    /** As [loadImageAlt], fitted to the view's size. */
    @JvmStatic
    fun loadImageAltSized(context: Context, url: String?, view: ImageView?, placeholder: Int) {
        view ?: return
        var options = RequestOptions().centerCrop()
        if (placeholder != -1) options = options.placeholder(placeholder).error(placeholder)
        Glide.with(context).load(url).apply(options).into(view)
    }

    @JvmStatic
    fun loadImageWithDefault(context: Context, url: String?, view: ImageView?, placeholder: Int) =
        loadImageAlt(context, url, view, placeholder)

    @JvmStatic
    fun loadCircleImage(context: Context, url: String?, view: ImageView?) {
        view ?: return
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(view)
    }

    /** Fitted to the view, with corners of [radius] dp. */
    @JvmStatic
    fun loadImageSized(context: Context, url: String?, view: ImageView?, radius: Int) {
        view ?: return
        Glide.with(context).load(url).transform(CenterCrop(), RoundedCorners(dp(context, radius))).into(view)
    }

    /** Corners of [radius] dp; [placeholderColor] fills the view while loading and on failure. */
    @JvmStatic
    fun loadRoundedImage(context: Context, url: String?, view: ImageView?, radius: Int, placeholderColor: Int) {
        view ?: return
        Glide.with(context).load(url).transform(CenterCrop(), RoundedCorners(dp(context, radius)))
            .placeholder(ColorDrawable(placeholderColor)).error(ColorDrawable(placeholderColor)).into(view)
    }

    @JvmStatic
    fun setDrawableImage(context: Context, drawable: Drawable?, view: ImageView?, radius: Int, placeholderColor: Int) {
        view ?: return
        Glide.with(context).load(drawable).transform(CenterCrop(), RoundedCorners(dp(context, radius)))
            .placeholder(ColorDrawable(placeholderColor)).error(ColorDrawable(placeholderColor)).into(view)
    }

    /** A background filled and stroked in [color], with corners of [radius] dp: ImageHelper's. */
    @JvmStatic
    fun createStrokeDrawable(context: Context, color: Int, radius: Int): Drawable? =
        ImageHelper.createStrokeDrawable(context, color, radius)
}
