package com.torvenix.pellanix.appcenter.data.bean.thematic

import java.io.Serializable

/** One topic of the all-topics list: what the row shows and what its details screen is opened with. */
class TopicDetailsEntity : Serializable {
    var id = 0
    var name: String? = null
    var describe: String? = null
    var backgroundUrl: String? = null
    /** The block of the topic's games, as text. */
    var dataId: String? = null
    var filter: String? = null
}
