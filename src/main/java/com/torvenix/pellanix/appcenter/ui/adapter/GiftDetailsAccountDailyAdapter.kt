package com.torvenix.pellanix.appcenter.ui.adapter

import android.text.TextUtils
import app.constants.AppConstants
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftDetailsEntity

/**
 * The applications of one child account on the gift details page: each one's state text, and a
 * button to edit it again or to see its gift code. giftType and appId name the gift that the
 * button's page is about.
 */
class GiftDetailsAccountDailyAdapter(
    promptingList: MutableList<GiftDetailsEntity.ApplicationRecordListEntity.PromptingListEntity>?,
    val giftType: Int,
    val appId: Int
) : BaseQuickAdapter<GiftDetailsEntity.ApplicationRecordListEntity.PromptingListEntity, BaseViewHolder>(
    R.layout.item_gift_details_daily,
    promptingList
), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: GiftDetailsEntity.ApplicationRecordListEntity.PromptingListEntity) {
        holder.setText(R.id.tv_gift_state, item.promptingStr)
        when {
            item.type == AppConstants.TYPE_RE_EDIT -> {
                holder.setGone(R.id.tv_re_edit, false)
                holder.setText(R.id.tv_re_edit, "重新编辑")
            }
            item.type == AppConstants.TYPE_VIEW_CODE && !TextUtils.isEmpty(item.cdk) -> {
                holder.setGone(R.id.tv_re_edit, false)
                holder.setText(R.id.tv_re_edit, "查看礼包码")
            }
            else -> holder.setGone(R.id.tv_re_edit, true)
        }
    }
}
