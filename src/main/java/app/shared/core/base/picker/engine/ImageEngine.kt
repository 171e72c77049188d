package app.shared.core.base.picker.engine

import android.content.Context
import android.net.Uri
import android.widget.ImageView

/** How the picker loads a picked image into a view. */
interface ImageEngine {
    fun loadImage(context: Context, imageView: ImageView, uri: Uri)
}
