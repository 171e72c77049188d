package app.shared.core.base.widget.guide.model

import android.view.View
import app.dialog2.GuideConfig
import app.dialog2.GuideManager
import com.torvenix.pellanix.basecommons.weight.guild.model.HighLight
import com.torvenix.pellanix.basecommons.weight.guild.model.RelativeGuide

/**
 * One page of a labelled guide (GuideManager.with): the views it highlights, each with its guide
 * layout, and a layout over the whole page, held in the GuideManager that shows it.
 */
class GuidePage private constructor() {

    val manager: GuideManager = GuideManager.create()

    fun addHighLight(view: View, shape: HighLight.Shape, round: Int, padding: Int, relativeGuide: RelativeGuide?): GuidePage {
        manager.addHighLight(view, shape, round, padding, GuideConfig(relativeGuide))
        return this
    }

    /** The layout over the page; a tap anywhere takes the page away, clickIds included. */
    fun setLayoutRes(layoutRes: Int, clickIds: IntArray): GuidePage {
        manager.setLayoutRes(layoutRes)
        return this
    }

    companion object {
        @JvmStatic
        fun newInstance(): GuidePage = GuidePage()
    }
}
