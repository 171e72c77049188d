/*
 * Hands any click on to the given image's listener, and ignores it when the image is null.
 */
package app.home.provider

import android.view.View
import android.widget.ImageView

class DescClickForwarder(private val image: ImageView?) : View.OnClickListener {
    override fun onClick(v: View?) {
        image?.callOnClick()
    }
}
