package com.torvenix.pellanix.usercenter.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.bean.SimpleUser
import com.torvenix.pellanix.usercenter.R

class BmUserAdapter(dataList: MutableList<SimpleUser>?) : BaseQuickAdapter<SimpleUser,BaseViewHolder>(R.layout.bm_user_item,dataList),LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: SimpleUser) {
        holder.setText(R.id.tv_user_name, item.username)
        if (!TextUtils.isEmpty(item.username)) {
            holder.setGone(R.id.ib_user_clear, false)
        } else {
            holder.setGone(R.id.ib_user_clear, true)
        }
    }
}
