package com.torvenix.pellanix.appcenter.data.bean.homepage

/** A tab page's layout: its first template's code names the page, its data the tabs. */
class BmIndicatorEntity {
    var templates: List<Template>? = null

    class Template {
        var code: String? = null
        var data: List<BmIndicatorChildEntity>? = null
    }
}
