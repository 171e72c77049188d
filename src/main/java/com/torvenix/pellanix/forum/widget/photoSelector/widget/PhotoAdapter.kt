/*
 * Backs the photo grid with the photos list, which the adapter itself only reads. Positions below
 * the list's size show a picked photo with a delete mark, and one more add tile follows while the
 * list holds fewer than maxCount. Tapping delete posts an event rather than changing the list, so
 * whoever receives it must remove the entry and notify. Tapping add opens the picker once storage
 * can be read, or otherwise asks for that permission with the picker's request code.
 */
package com.torvenix.pellanix.forum.widget.photoSelector.widget

import android.Manifest
import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.bm.base.ui.forum.photo.event.PhotoDeleteEvent
import com.bumptech.glide.Glide
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.EasyPermissions
import shared.lib.common.tools.photo.picker.PhotoPicker

/**
 * The tiles of a photo grid: the picked photos (paths or URLs), each with a delete mark that posts
 * a PhotoDeleteEvent for its position, and while fewer than maxCount are picked an add tile that
 * opens the picker (asking for the storage permission first).
 */
class PhotoAdapter(private val activity: Activity, private val maxCount: Int) :
    RecyclerView.Adapter<PhotoAdapter.Holder>() {

    /** What the screen hears of the picked photos. */
    interface PhotoCallBack {
        fun onPhotosSelected(photots: ArrayList<String>)
        fun onDelete(i: Int)
    }

    class Holder(val tile: FrameLayout, val image: ImageView, val delete: ImageView) : RecyclerView.ViewHolder(tile)

    val photos = ArrayList<String>()
    var addDrawable = 0
    var deleteDrawable = 0

    fun openPicker() {
        // The picker gets a copy, so any change it makes to its argument does not reach the list
        // the grid shows.
        PhotoPicker.pick(activity, ArrayList(photos))
    }

    /**
     * At maxCount 9, eight photos give nine tiles, the last being the add tile; nine photos give
     * nine tiles and no add tile.
     */
    override fun getItemCount(): Int = photos.size + if (photos.size < maxCount) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Tiles are a quarter of the screen width. At 1080 px a tile is 270 px, the photo is 243
        // px and centred in it, and the delete mark is 67 px at the top end corner.
        val size = parent.resources.displayMetrics.widthPixels / 4
        val tile = FrameLayout(parent.context)
        tile.layoutParams = RecyclerView.LayoutParams(size, size)
        val image = ImageView(parent.context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        tile.addView(image, FrameLayout.LayoutParams(size - size / 10, size - size / 10, Gravity.CENTER))
        val delete = ImageView(parent.context)
        tile.addView(delete, FrameLayout.LayoutParams(size / 4, size / 4, Gravity.END or Gravity.TOP))
        return Holder(tile, image, delete)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        if (position >= photos.size) {
            // A recycled holder may still have a photo load pending; clearing it stops that load
            // from covering the add icon. The delete mark and its listener are wiped for the same
            // reason.
            Glide.with(holder.image).clear(holder.image)
            holder.image.setImageResource(addDrawable)
            holder.delete.setImageDrawable(null)
            holder.delete.setOnClickListener(null)
            holder.image.setOnClickListener {
                if (EasyPermissions.hasPermissions(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    openPicker()
                } else {
                    // The permission answer goes back to the activity under the picker's request
                    // code.
                    EasyPermissions.requestPermissions(activity, "选择图片需要读取存储的权限", PhotoPicker.REQUEST_CODE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                }
            }
            return
        }
        Glide.with(holder.image).load(photos[position]).into(holder.image)
        // A photo tile drops any add-tile listener it kept from before it was recycled.
        holder.image.setOnClickListener(null)
        holder.delete.setImageResource(deleteDrawable)
        // The position is read when the tap happens, not at bind time, so it stays right after
        // items move. It is -1 (NO_POSITION) if the holder has left the adapter.
        holder.delete.setOnClickListener { EventBus.getDefault().post(PhotoDeleteEvent(holder.bindingAdapterPosition)) }
    }
}
