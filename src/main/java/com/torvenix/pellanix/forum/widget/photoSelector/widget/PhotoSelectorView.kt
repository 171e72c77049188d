/*
 * Wraps a four-column RecyclerView around a PhotoAdapter and fills that adapter's list. setup must
 * run first: it replaces the adapter, so drawables set earlier are dropped, and setAddDrawable and
 * setDeleteDrawable do nothing before it. showPhotos replaces the list. handleActivityResult
 * appends the picked photos up to maxCount and hands the callback a copy of the whole list.
 */
package com.torvenix.pellanix.forum.widget.photoSelector.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import shared.lib.common.tools.photo.picker.PhotoPicker
import java.io.File

/**
 * A grid of up to maxCount picked photos (setup), four a row. The picker's result
 * (handleActivityResult) is copied into the cache and the whole set goes to the callback;
 * showPhotos redraws the grid from the screen's own list.
 */
class PhotoSelectorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    var photoAdapter: PhotoAdapter? = null
        private set
    private var callBack: PhotoAdapter.PhotoCallBack? = null
    /**
     * Replaced by setup. It caps both showPhotos and handleActivityResult.
     */
    private var maxCount = 9

    fun setup(activity: Activity, type: Int, selected: ArrayList<String>?, maxCount: Int) {
        this.maxCount = maxCount
        layoutManager = GridLayoutManager(context, 4)
        photoAdapter = PhotoAdapter(activity, maxCount)
        adapter = photoAdapter
        selected?.let { showPhotos(it) }
    }

    fun setAddDrawable(res: Int) {
        photoAdapter?.addDrawable = res
    }

    fun setDeleteDrawable(res: Int) {
        photoAdapter?.deleteDrawable = res
    }

    fun setPhotoCallBack(callBack: PhotoAdapter.PhotoCallBack) {
        this.callBack = callBack
    }

    fun showPhotos(list: List<String?>) {
        val adapter = photoAdapter ?: return
        adapter.photos.clear()
        // Nulls are skipped and entries beyond maxCount are dropped, so with a cap of 3 the list
        // [a, null, b, c, d] shows a, b and c.
        list.forEach { if (it != null && adapter.photos.size < maxCount) adapter.photos.add(it) }
        adapter.notifyDataSetChanged()
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val adapter = photoAdapter ?: return
        // A result with another request code, a cancel or no data is ignored, and the callback is
        // not called.
        if (requestCode != PhotoPicker.REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) return
        val uris = ArrayList<Uri>()
        // A multi-pick result lists its URIs in clipData; the single data URI is used only when
        // clipData yields none.
        data.clipData?.let { clip -> for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri) }
        if (uris.isEmpty()) data.data?.let { uris.add(it) }
        for (uri in uris) {
            // Picks beyond the free slots are dropped, and a pick that fails to copy is skipped
            // without taking a slot.
            if (adapter.photos.size >= maxCount) break
            copyToCache(uri)?.let { adapter.photos.add(it) }
        }
        adapter.notifyDataSetChanged()
        callBack?.onPhotosSelected(ArrayList(adapter.photos))
    }

    private fun copyToCache(uri: Uri): String? {
        // file URIs are used in place. Any other URI is copied into the cache under a name made
        // unique by System.nanoTime, and a null stream or any exception yields null.
        if (uri.scheme == "file") return uri.path
        return try {
            val file = File(context.cacheDir, "pick_" + System.nanoTime() + ".jpg")
            context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
                ?: return null
            file.path
        } catch (e: Exception) {
            null
        }
    }
}
