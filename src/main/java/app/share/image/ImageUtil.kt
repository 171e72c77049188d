package app.share.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.torvenix.pellanix.basecommons.base.BaseApplication
import java.io.ByteArrayOutputStream

/**
 * An app icon as the bytes of a PNG image (kept with a shared app and uploaded), and back.
 */
object ImageUtil {

    /** The drawable drawn at its own size (48 px when it has none) as PNG bytes; empty for null. */
    @JvmStatic
    fun encode(drawable: Drawable?): ByteArray {
        if (drawable == null) return ByteArray(0)
        val bitmap = if (drawable is BitmapDrawable && drawable.bitmap != null) {
            drawable.bitmap
        } else {
            val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 48
            val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 48
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
                val canvas = Canvas(it)
                drawable.setBounds(0, 0, width, height)
                drawable.draw(canvas)
            }
        }
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return out.toByteArray()
    }

    @JvmStatic
    fun saveDrawable(drawable: Drawable?): ByteArray = encode(drawable)

    /** The image in bytes as a drawable, or null when they are no image. */
    @JvmStatic
    fun bytesToDrawable(bytes: ByteArray?): Drawable? {
        if (bytes == null || bytes.isEmpty()) return null
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
        return BitmapDrawable(BaseApplication.getAppContext().resources, bitmap)
    }
}
