/*
 * A Glide bitmap transformation that center-crops an image to the requested size and then redraws
 * it with rounded corners. The radius is given in dp, converted once to pixels with the system
 * display density, and used for both corner axes. transform crops through TransformationUtils,
 * then roundCorners paints the cropped bitmap as a shader into a rounded rectangle on a same-sized
 * ARGB_8888 bitmap taken from the pool.
 */
package app.ui.transform

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils

import java.security.MessageDigest

import kotlin.math.roundToInt

/**
 * 圆角图片transformation
 */
class RoundedCornersTransformation constructor(dp: Int) : BitmapTransformation() {
    /**
     * This joins the class name with the rounded pixel radius; for example, dp 8 at density 2.75
     * gives 22 px, so the key ends in 22.
     */
    val cacheKey: String
        get() = RoundedCornersTransformation::class.java.name + radius.roundToInt()

    private var radius: Float = 0.toFloat()

    init {
        // Resources.getSystem uses the system display metrics, not any per-app configuration.
        radius = Resources.getSystem().displayMetrics.density * dp
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)

        return roundCorners(pool, bitmap)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    }

        private fun roundCorners(pool: BitmapPool, source: Bitmap?): Bitmap {
            if (source == null) {
                return pool.get(0, 0, Bitmap.Config.ARGB_8888)
            }
            // Reusing a pooled bitmap of the same size avoids a new allocation for each image;
            // createBitmap is only the fallback.
            var result = pool.get(source.width, source.height, Bitmap.Config.ARGB_8888)
            if (result == null) {
                result = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
            }
            val canvas = if (result != null) Canvas(result) else null
            val paint = Paint()
            // CLAMP repeats edge pixels, but since the rectangle matches the source size, only the
            // source itself is painted, and the corners outside the rounded shape stay unpainted.
            paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            paint.isAntiAlias = true

            val rectF = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())
            canvas?.drawRoundRect(rectF, radius, radius, paint)
            if (result == null) {
                return pool.get(0, 0, Bitmap.Config.ARGB_8888)
            } else {
                return result
            }
        }
}
