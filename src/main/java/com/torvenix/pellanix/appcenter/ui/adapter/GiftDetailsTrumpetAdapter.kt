/*
 * Binds each sub-account's gift codes as a row with its nickname and a nested vertical list. The
 * list is built anew on every bind with a GiftDetailsTrumpetCodeAdapter that receives the shared
 * remark text mRemarks. The inner list is filled from a toMutableList copy of cdkList, or given
 * null when cdkList is null.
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

class GiftDetailsTrumpetAdapter(trumpetGiftList: MutableList<GiftDetailsEntity.ChildUserCdkListEntity>?,val mRemarks:String) :
    BaseQuickAdapter<GiftDetailsEntity.ChildUserCdkListEntity, BaseViewHolder>(
        R.layout.item_gift_details_trumpet,
        trumpetGiftList
    ), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: GiftDetailsEntity.ChildUserCdkListEntity) {
        holder.setText(R.id.tv_trumpet_name,item.nickname)
        val recyclerView = holder.getView<RecyclerView>(R.id.rv_gift_list)
        // Every row's inner adapter receives the same mRemarks.
        val adapter = GiftDetailsTrumpetCodeAdapter(null,mRemarks)
        recyclerView.adapter = adapter
        val linearLayoutManager = object : LinearLayoutManager(context) {
            // Default item params take the full width and wrap their height, as in the account
            // adapter.
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }.apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        recyclerView.layoutManager = linearLayoutManager
        adapter.setNewInstance(item.cdkList?.toMutableList())
    }
}
