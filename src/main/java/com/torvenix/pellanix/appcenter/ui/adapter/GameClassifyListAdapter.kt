/*
 * Binds one category chip per entry, with isFlag choosing between two looks. Selected uses
 * main_color text on a color_ffffff background with the indicator view shown; unselected uses
 * color_909090 text on a white_fafafa background with the indicator gone.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity

class GameClassifyListAdapter(datas: MutableList<BmIndicatorChildEntity>?) :
    BaseQuickAdapter<BmIndicatorChildEntity, BaseViewHolder>(R.layout.item_game_type, datas)
{
    override fun convert(baseViewHolder: BaseViewHolder, childEntity: BmIndicatorChildEntity) {
        baseViewHolder.setText(R.id.tv_type_name, childEntity.name)
        baseViewHolder.setTextColor(R.id.tv_type_name,if (childEntity.isFlag) ContextCompat.getColor(context, R.color.main_color) else ContextCompat.getColor(context, R.color.color_909090))
        baseViewHolder.setBackgroundColor(R.id.tv_type_name,if (childEntity.isFlag) ContextCompat.getColor(context, R.color.color_ffffff) else ContextCompat.getColor(context, R.color.white_fafafa))
        // Every property is set in both states, so a recycled row never keeps an earlier
        // selection.
        baseViewHolder.setGone(R.id.view_type_selected, !childEntity.isFlag)
    }
}
