/*
 * Lists items for the official stand-alone game block, choosing a layout by each item's itemType:
 * 0 uses the official item layout and 1 uses the hot game layout. convert binds only official
 * rows, setting the name text and passing the icon URL and ImageView to ImageHelper.loadImageAlt.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.NewOfficialStandAloneItemBean
import app.common.util.ImageHelper

/**
 * 新版首页官方单机游戏块儿对应的adapter
 */
class NewOfficialStandAloneAdapter<T : MultiItemEntity> : BaseMultiItemQuickAdapter<T, BaseViewHolder>(), LoadMoreModule {
    companion object {
        const val TYPE_OFFICIAL_ITEM = 0
        const val TYPE_HOT_GAME_ITEM = 1
    }
    init {
        addItemType(TYPE_OFFICIAL_ITEM, R.layout.new_official_stand_alone_item)
        addItemType(TYPE_HOT_GAME_ITEM, R.layout.official_stand_alone_new_hot_game_item)
    }
    override fun convert(viewHolder: BaseViewHolder, bean: T) {
        val viewType = viewHolder.itemViewType
        when(viewType) {
            TYPE_OFFICIAL_ITEM -> {
                // Any item whose itemType is TYPE_OFFICIAL_ITEM must be a
                // NewOfficialStandAloneItemBean, otherwise this cast throws a ClassCastException.
                val itemBean = bean as NewOfficialStandAloneItemBean
                bindOfficialItem(viewHolder, itemBean)
            }
        }
    }
    private fun bindOfficialItem(itemHolder : BaseViewHolder, data: NewOfficialStandAloneItemBean) {
        itemHolder.setText(R.id.tv_official_item, data.name)
        ImageHelper.loadImageAlt(context,data.icon, itemHolder.getView<ImageView>(R.id.iv_official_item))

    }

}
