package com.torvenix.pellanix.basecommons.weight.guild.model

import android.view.View
import app.guide.core.GuideController

/**
 * A guide layout shown beside a highlighted spot: layout is inflated on the gravity side of the
 * spot (Gravity.TOP, BOTTOM, LEFT or RIGHT), padding pixels away from it.
 */
open class RelativeGuide(val layout: Int, val gravity: Int, val padding: Int = 0) {

    /** Called with the inflated guide layout, to bind its views. */
    open fun onLayoutInflated(view: View, controller: GuideController) {
    }
}
