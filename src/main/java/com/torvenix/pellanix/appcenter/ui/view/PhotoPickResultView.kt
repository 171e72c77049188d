package com.torvenix.pellanix.appcenter.ui.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import shared.lib.common.tools.photo.picker.PhotoPicker
import java.io.File

/**
 * The photos picked for a comment or reply, in a row. Tapping a photo removes it. With type 1 the
 * row ends in an add tile that opens the picker; with any other type the screen has its own pick
 * button. The picked images are copied into the cache, so [getPhotos] gives file paths to upload.
 */
class PhotoPickResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var activity: Activity? = null
    private var type = 0
    private var maxCount = 9
    private val pickedPhotos = ArrayList<String>()

    fun init(activity: Activity, type: Int, selected: ArrayList<String>?, maxCount: Int) {
        this.activity = activity
        this.type = type
        this.maxCount = maxCount
        setPhotos(selected ?: ArrayList())
    }

    fun getPhotos(): ArrayList<String> = ArrayList(pickedPhotos)

    /** The same paths, for screens that read them as a property. */
    @get:JvmName("photosValue")
    val photos: ArrayList<String> get() = getPhotos()

    fun setPhotos(list: List<String>?) {
        pickedPhotos.clear()
        pickedPhotos.addAll(list.orEmpty().take(maxCount))
        showPhotos()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != PhotoPicker.REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) return
        val uris = ArrayList<Uri>()
        data.clipData?.let { clip -> for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri) }
        if (uris.isEmpty()) data.data?.let { uris.add(it) }
        for (uri in uris) {
            if (pickedPhotos.size >= maxCount) break
            copyToCache(uri)?.let { pickedPhotos.add(it) }
        }
        showPhotos()
    }

    private fun copyToCache(uri: Uri): String? {
        if (uri.scheme == "file") return uri.path
        return try {
            val file = File(context.cacheDir, "pick_" + System.nanoTime() + ".jpg")
            context.contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { input.copyTo(it) }
            } ?: return null
            file.path
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun showPhotos() {
        removeAllViews()
        val size = (72 * resources.displayMetrics.density).toInt()
        for (path in pickedPhotos) {
            val image = ImageView(context)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            image.setOnClickListener {
                pickedPhotos.remove(path)
                showPhotos()
            }
            addView(image, LayoutParams(size, size).apply { rightMargin = size / 8 })
            Glide.with(image).load(File(path)).into(image)
        }
        if (type == 1 && pickedPhotos.size < maxCount) {
            val add = TextView(context)
            add.text = "+"
            add.textSize = 28f
            add.gravity = android.view.Gravity.CENTER
            add.setBackgroundColor(0xFFEEEEEE.toInt())
            add.setOnClickListener { activity?.let { PhotoPicker.pick(it, getPhotos()) } }
            addView(add, LayoutParams(size, size))
        }
    }
}
