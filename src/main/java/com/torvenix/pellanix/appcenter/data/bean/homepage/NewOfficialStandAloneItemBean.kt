package com.torvenix.pellanix.appcenter.data.bean.homepage

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.NewOfficialStandAloneAdapter

/**
 * An official stand-alone game of the home page's block: its name and icon.
 */
class NewOfficialStandAloneItemBean : MultiItemEntity {
    var name: String? = null
    var icon: String? = null

    override val itemType: Int
        get() = NewOfficialStandAloneAdapter.TYPE_OFFICIAL_ITEM
}
