package com.torvenix.pellanix.appcenter.data.bean.home

import java.io.Serializable

/** One page of a home layout: its templates (blocks) in order, and the page size they came in. */
class DataHomeContentBean : Serializable {
    var templates: MutableList<BmHomeNewTemplates>? = null
    var pageSize = 0
}
