/*
 * Builds a dialog whose content is a four-column grid of square avatars, each loaded through
 * ImageHelper from the url of its DefaultHeadInfo. A tap passes that url to the listener set by
 * setOnHeadSelectedListener and then dismisses the dialog. The url is null for a null entry. With
 * no listener set, a tap only dismisses.
 */
package app.shared.common.usercenter.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ImageHelper
import com.torvenix.pellanix.usercenter.bean.useinfo.DefaultHeadInfo

/**
 * Shows the default avatars in a grid; a tap on one hands its url to the listener and closes the
 * dialog.
 */
class HeadIconSelectorDialog(context: Context, private val heads: List<DefaultHeadInfo?>) : Dialog(context) {

    private var listener: ((String?) -> Unit)? = null

    init {
        // Each cell is 64 dp converted to pixels, so at density 3.0 it is 192 px square.
        val size = (context.resources.displayMetrics.density * 64).toInt()
        val grid = RecyclerView(context)
        grid.layoutManager = GridLayoutManager(context, 4)
        grid.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val image = ImageView(parent.context)
                image.layoutParams = ViewGroup.LayoutParams(size, size)
                return object : RecyclerView.ViewHolder(image) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // A null entry gives a null url, which is still loaded and still handed on when
                // tapped.
                val url = heads[position]?.url
                ImageHelper.loadImage(context, url, holder.itemView as ImageView)
                holder.itemView.setOnClickListener {
                    listener?.invoke(url)
                    dismiss()
                }
            }

            override fun getItemCount(): Int = heads.size
        }
        setContentView(grid)
    }

    fun setOnHeadSelectedListener(listener: (String?) -> Unit) {
        this.listener = listener
    }
}
