package com.torvenix.pellanix.appcenter.data.bean.thematic

import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeNewTemplates

/**
 * The all-topics page of the layout domain: its templates, the first of which holds the topics.
 */
class TopicEntity {
    var templates: List<BmHomeNewTemplates>? = null
}
