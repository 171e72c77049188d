package app.dialog2

import com.torvenix.pellanix.basecommons.weight.guild.model.RelativeGuide

/**
 * How a highlighted spot of a [GuideManager] is shown: the guide layout placed beside it.
 */
class GuideConfig(val relativeGuide: RelativeGuide?) {

    class GuideConfigBuilder {
        private var relativeGuide: RelativeGuide? = null

        fun setRelativeGuide(relativeGuide: RelativeGuide?): GuideConfigBuilder {
            this.relativeGuide = relativeGuide
            return this
        }

        fun build(): GuideConfig = GuideConfig(relativeGuide)
    }
}
