/*
 * Adapts one row for a sectioned list adapter. The first constructor makes a header row with a
 * title and a more flag. The second makes a content row whose isHeader stays false and whose
 * header stays null.
 */
package com.torvenix.pellanix.usercenter.bean

import com.chad.library.adapter.base.entity.JSectionEntity

/** One entry of the achievement privileges: a header, or a monthly achievement ([entity]). */
class AchievementPrivilegeSection : JSectionEntity {
    var isMore: Boolean = false
    var entity: MonthlyAchievementEntity? = null
        private set
    private var headerFlag: Boolean = false
    var header: String? = null
        private set

    constructor(isHeader: Boolean, header: String?, isMore: Boolean) : super() {
        this.isMore = isMore
        this.headerFlag = isHeader
        this.header = header
    }

    constructor(entity: MonthlyAchievementEntity?) : super() {
        this.entity = entity
    }

    override val isHeader: Boolean
        get() = headerFlag
}
