/*
 * Shared OSS progress callback for icon uploads made from a Drawable, turning sent and total bytes
 * into a whole percentage.
 */
package app.share.upload

import com.alibaba.sdk.android.oss.model.PutObjectRequest

internal object DrawableProgressListener : com.alibaba.sdk.android.oss.callback.OSSProgressCallback<PutObjectRequest> {
    override fun onProgress(
        request: PutObjectRequest?,
        currentSize: Long,
        totalSize: Long
    ) {
        val progress = 100 * currentSize / totalSize
    }
}
