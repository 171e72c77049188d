/*
 * Supplies rows to a sectioned list adapter. The three-argument constructor builds a header row
 * with its title and more flag. The entity constructor builds a content row, leaving isHeader
 * false, header null and isMore false.
 */
package com.torvenix.pellanix.usercenter.bean

import com.chad.library.adapter.base.entity.JSectionEntity
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean

/** One entry of the VIP center's privilege list: a header, or a privilege ([entity]). */
class VipCenterSection : JSectionEntity {
    var isMore: Boolean = false
    var entity: VipPricilegeBean.UserVipPrivilegeVoEntity? = null
        private set
    private var headerFlag: Boolean = false
    var header: String? = null
        private set

    constructor(isHeader: Boolean, header: String?, isMore: Boolean) : super() {
        this.isMore = isMore
        this.headerFlag = isHeader
        this.header = header
    }

    constructor(entity: VipPricilegeBean.UserVipPrivilegeVoEntity?) : super() {
        this.entity = entity
    }

    override val isHeader: Boolean
        get() = headerFlag
}
