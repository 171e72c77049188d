/*
 * Compresses one image file synchronously with Luban and returns the compressed file, as the map
 * step of uploadIconFile.
 */
package app.share.upload

import android.content.Context
import io.reactivex.functions.Function
import java.io.File
import top.zibin.luban.Luban

internal class ImageCompressor(private val context: Context?) : Function<File, File> {
    override fun apply(t: File): File {
        return Luban.with(context).load(t).get()
    }
}
