package app.core.common.ui.widget.guide

import android.app.Activity
import android.view.View

/**
 * Builds a two-step novice guide: the first target with the first image, then the second.
 */
object NoviceGuideHelperProvider {

    @JvmStatic
    fun create(activity: Activity, firstTarget: View?, secondTarget: View?, firstGuideImage: Int,
               secondGuideImage: Int, padding: Int): NoviceGuideHelper =
        NoviceGuideHelper(activity, listOf(firstTarget, secondTarget), listOf(firstGuideImage, secondGuideImage), padding)
}
