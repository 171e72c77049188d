package app.dialog2

import android.app.Activity
import app.shared.core.base.utils.PreferenceFlags
import app.shared.core.base.widget.guide.model.GuidePage

/**
 * A guide of one or more pages over an activity, under a label: show() shows it once (the label
 * is kept in PreferenceFlags), each page after a tap took the one before away.
 */
class GuideBuilder(private val activity: Activity?) {

    private var label: String? = null
    private val pages = ArrayList<GuidePage>()

    fun setLabel(label: String): GuideBuilder {
        this.label = label
        return this
    }

    fun addGuidePage(page: GuidePage): GuideBuilder {
        pages.add(page)
        return this
    }

    fun show() {
        val host = activity ?: return
        label?.let {
            if (PreferenceFlags.isSet(host, it)) return
            PreferenceFlags.set(host, it)
        }
        showPage(host, 0)
    }

    private fun showPage(host: Activity, index: Int) {
        if (index < pages.size) {
            pages[index].manager.show(host) { showPage(host, index + 1) }
        }
    }
}
