package app.shared.common.base.matisse.engine.impl

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import app.shared.core.base.picker.engine.ImageEngine
import com.bumptech.glide.Glide

/** The picker's image engine: Glide loads the picked image into the view. */
class DefaultImageEngine : ImageEngine {
    override fun loadImage(context: Context, imageView: ImageView, uri: Uri) {
        Glide.with(context).load(uri).into(imageView)
    }
}
