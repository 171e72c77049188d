/*
 * Collects picker settings from chained calls, each of which returns the same creator. forResult
 * turns the chosen MIME types, the exclusive flag and maxSelectable into an ACTION_GET_CONTENT
 * request for openable content. It starts that request from the fragment or activity that Matisse
 * was built with.
 */
package app.shared.core.base.picker

import android.content.Intent
import app.shared.core.base.picker.engine.ImageEngine
import app.shared.core.base.picker.internal.entity.CaptureStrategy
import com.torvenix.pellanix.basecommons.matisse.MimeType

/** The picker's settings, set one call at a time; forResult starts the picking. */
class SelectionCreator internal constructor(
    private val matisse: Matisse,
    private val mimeTypes: Set<MimeType>,
    private val mediaTypeExclusive: Boolean
) {
    private var countable = false
    private var capture = false
    private var captureStrategy: CaptureStrategy? = null
    /**
     * The default of one means the request allows only a single pick unless this is set above 1.
     */
    private var maxSelectable = 1
    private var gridExpectedSize = 0
    private var orientation = -1
    private var thumbnailScale = 0.5f
    private var imageEngine: ImageEngine? = null

    fun countable(countable: Boolean) = apply { this.countable = countable }

    fun capture(enable: Boolean) = apply { capture = enable }

    fun captureStrategy(strategy: CaptureStrategy) = apply { captureStrategy = strategy }

    fun maxSelectable(max: Int) = apply { maxSelectable = max }

    fun gridExpectedSize(size: Int) = apply { gridExpectedSize = size }

    fun restrictOrientation(orientation: Int) = apply { this.orientation = orientation }

    fun thumbnailScale(scale: Float) = apply { thumbnailScale = scale }

    fun imageEngine(engine: ImageEngine) = apply { imageEngine = engine }

    /** Opens the system picker for the chosen types; the result comes to onActivityResult(requestCode). */
    fun forResult(requestCode: Int) {
        val types = mimeTypes.map { it.mimeTypeName }
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = if (types.size == 1) types[0]
            else if (mediaTypeExclusive && types.all { it.startsWith("image/") }) "image/*"
            else if (mediaTypeExclusive && types.all { it.startsWith("video/") }) "video/*"
            else "*/*"
            // With several types, the full list goes along so the picker can narrow the wildcard.
            if (types.size > 1) putExtra(Intent.EXTRA_MIME_TYPES, types.toTypedArray())
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1)
        }
        val fragment = matisse.fragment
        // The fragment comes first so the result reaches its onActivityResult; with neither
        // fragment nor activity, nothing starts.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode)
        } else {
            matisse.activity?.startActivityForResult(intent, requestCode)
        }
    }
}
