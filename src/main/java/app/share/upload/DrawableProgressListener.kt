package app.share.upload

import h.d.b.a.a.h.h0

internal object DrawableProgressListener : h.d.b.a.a.e.b<h0> {
    override fun a(
        request: h0?,
        currentSize: Long,
        totalSize: Long
    ) {
        val progress = 100 * currentSize / totalSize
    }
}
