/*
 * Binds each sub-account's application record as a row with the nickname and a nested vertical
 * list of its daily entries. Every bind builds a fresh GiftDetailsAccountDailyAdapter and layout
 * manager for the inner RecyclerView, then fills it from promptingList.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftDetailsEntity

class GiftDetailsAccountAdapter(applicationRecordList: MutableList<GiftDetailsEntity.ApplicationRecordListEntity>?, private val giftType: Int,private val appId: Int) :
    BaseQuickAdapter<GiftDetailsEntity.ApplicationRecordListEntity, BaseViewHolder>(
        R.layout.item_gift_details_account,
        applicationRecordList
    ), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, applicationRecordEntity: GiftDetailsEntity.ApplicationRecordListEntity) {
        helper.setText(R.id.tv_account_nick_name, applicationRecordEntity.childUserNick)
        val recyclerView = helper.getView<RecyclerView>(R.id.rv_gift_daily_list)
        val giftDetailsAccountDailyAdapter = GiftDetailsAccountDailyAdapter(null,giftType,appId)
        // Registers the re-edit view as a child click target on the inner adapter. Clicks there go
        // to that inner adapter's listeners, which are not set here.
        giftDetailsAccountDailyAdapter.addChildClickViewIds(R.id.tv_re_edit)
        recyclerView.adapter = giftDetailsAccountDailyAdapter
        val linearLayoutManager = object : LinearLayoutManager(context) {
            // Items added without explicit params take the full width and wrap their height.
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }.apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        recyclerView.layoutManager = linearLayoutManager
        // toMutableList copies the entries; a null promptingList passes null.
        giftDetailsAccountDailyAdapter.setNewInstance(applicationRecordEntity.promptingList?.toMutableList())
    }
}
