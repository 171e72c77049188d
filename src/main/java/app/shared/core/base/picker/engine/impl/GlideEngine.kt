/*
 * Loads a picked image's uri into the view with Glide, bound to the given context and with no
 * other options.
 */
package app.shared.core.base.picker.engine.impl

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import app.shared.core.base.picker.engine.ImageEngine
import com.bumptech.glide.Glide

/** The picker's image loading through Glide. */
class GlideEngine : ImageEngine {
    override fun loadImage(context: Context, imageView: ImageView, uri: Uri) {
        Glide.with(context).load(uri).into(imageView)
    }
}
