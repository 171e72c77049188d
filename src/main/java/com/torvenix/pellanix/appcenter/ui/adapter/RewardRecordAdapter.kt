/*
 * Lists the rewards given on a share, one row per ShareRewardBean: the giver's nickname and head
 * image, their comment, the amount in 八门豆 and the reward date. LoadMoreModule adds paging.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.download.bean.ShareRewardBean
import app.common.util.ImageHelper

/**
 *  Desc: 分享打赏记录
 */
class RewardRecordAdapter(data: MutableList<ShareRewardBean>?) :
    BaseQuickAdapter<ShareRewardBean, BaseViewHolder>(R.layout.item_share_head_reward, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ShareRewardBean) {
        // Null or empty nickname, comment and date all become "", so a recycled row never keeps
        // the previous entry's text.
        holder.setText(R.id.tv_item_reward_name,if (TextUtils.isEmpty(item.nickname)) "" else item.nickname)
       holder.setText(R.id.tv_item_reward_reply,if (TextUtils.isEmpty(item.comment)) "" else item.comment)
        holder.setText(R.id.tv_item_reward_bmbeans,"+${item.amount}八门豆")
        holder.setText(R.id.tv_item_reward_time,if (!TextUtils.isEmpty(item.rewardDateStr)) item.rewardDateStr else "")
        // The head image is loaded from headUrl into reward_user_icon, with bm_default_icon passed
        // as the last argument.
        ImageHelper.loadImageAltSized(
            context,
            item.headUrl,
            holder.getView<ImageView>(R.id.reward_user_icon),
            R.drawable.bm_default_icon
        )
    }

}
