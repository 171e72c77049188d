/*
 * Wraps either a header row or a menu item for a sectioned list adapter, and the constructor
 * chooses which; isHeader reports headerFlag, which only the header constructor can set.
 */
package com.torvenix.pellanix.usercenter.bean.mine

import com.chad.library.adapter.base.entity.JSectionEntity

class MyMenuSection : JSectionEntity {
    var isMore: Boolean=false
    var myMenuItem: MyMenuItem? = null
        private set
    private var headerFlag: Boolean=false
    var header: String? = null
        private set

    /**
     * Header entry: myMenuItem stays null.
     */
    constructor(isHeader: Boolean, header: String?, isMore: Boolean) : super() {
        this.isMore = isMore
        this.headerFlag = isHeader
        this.header = header

    }

    /**
     * Item entry: header stays null and headerFlag false, so isHeader is false.
     */
    constructor(myMenuItem: MyMenuItem?) : super() {
        this.myMenuItem = myMenuItem
    }

    override val isHeader: Boolean
        get() = headerFlag
}
