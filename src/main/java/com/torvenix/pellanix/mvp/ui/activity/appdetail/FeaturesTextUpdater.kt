/*
 * Runnable that, when run, writes the formatted features text from the detail entity into the
 * modification section's features view. If the activity's binding, the nested binding or the view
 * is null, it does nothing.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import app.prefs.NumberUtils
import com.torvenix.pellanix.basecommons.bean.AppDetailEntity
import com.torvenix.pellanix.basecommons.bean.GameInfoEntity

class FeaturesTextUpdater(
    private val entity: AppDetailEntity,
    private val activity: BmAppDetailActivity,
    private val gameInfo: GameInfoEntity
) :
    Runnable {
    override fun run() {
        val binding = activity.binding
        if (binding != null) {
            binding.modificationBinding?.apply {
                this.tvFeatures?.text = NumberUtils.formatText(entity.features)
            }
        }
    }
}
