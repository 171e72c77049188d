package com.torvenix.pellanix.appcenter.data.bean.homepage

/** A list rule of a tag ("new", "hot"), by the id of the list it opens. */
class TagListEntity {
    var id = 0
    var rule: String? = null
}
