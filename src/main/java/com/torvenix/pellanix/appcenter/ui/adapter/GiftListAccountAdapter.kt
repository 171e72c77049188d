/*
 * Binds each sub-account's application record to a row with its nickname, its prompt text and one
 * action view whose label depends on the record type.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.RechargeGiftListEntity
import app.constants.AppConstants

class GiftListAccountAdapter(applicationRecordEntityList: MutableList<RechargeGiftListEntity.ApplicationRecordListEntity>?) :
    BaseQuickAdapter<RechargeGiftListEntity.ApplicationRecordListEntity, BaseViewHolder>(
        R.layout.item_gift_list_account,
        applicationRecordEntityList
    ), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: RechargeGiftListEntity.ApplicationRecordListEntity) {
        holder.setText(R.id.tv_gift_nick_name, item.childUserNick)
        // promptingStr is shown as given, whatever the type.
        holder.setText(R.id.tv_gift_state, item.promptingStr)
        // The cases are tried in order. TYPE_RE_EDIT shows re-edit, and TYPE_VIEW_CODE shows
        // view-code only when cdk is non-empty. Every other case hides the view, including
        // view-code with an empty or null code.
        when {
            item.type == AppConstants.TYPE_RE_EDIT -> {
                holder.setGone(R.id.tv_re_edit, false)
                holder.setText(R.id.tv_re_edit, "重新编辑")
            }
            item.type == AppConstants.TYPE_VIEW_CODE && !TextUtils.isEmpty(item.cdk) -> {
                holder.setGone(R.id.tv_re_edit, false)
                holder.setText(R.id.tv_re_edit, "查看礼包码")
            }
            else -> {
                holder.setGone(R.id.tv_re_edit, true)
            }
        }

    }
}
