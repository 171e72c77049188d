package com.torvenix.pellanix.appcenter.data.bean.thematic

/**
 * The all-topics page of the layout domain: its templates, the first of which holds the topics.
 */
class TopicEntity {
    var templates: List<Templates>? = null

    class Templates {
        var data: MutableList<TopicDetailsEntity>? = null
    }
}
