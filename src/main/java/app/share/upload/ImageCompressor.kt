package app.share.upload

import android.content.Context
import io.reactivex.functions.Function
import java.io.File
import u.a.a.c_2

internal class ImageCompressor(private val context: Context?) : Function<File, File> {
    override fun apply(t: File): File {
        return c_2.e(context).a(t).a()
    }
}
