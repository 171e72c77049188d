/*
 * Binds each reward record to a list row through CommonAdapter, which supplies the holder and item
 * for every position. Each row shows the amount with a leading plus sign, the comment, the
 * nickname, the date string and a round avatar, with the divider hidden.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import app.common.util.ImageHelper
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.RewardRecirdsEntity
import com.torvenix.pellanix.forum.adapter.commadapter.CommonAdapter
import com.torvenix.pellanix.forum.adapter.commadapter.ViewHolder
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 奖励记录
 */
class RewardRecordAdapter(
    context: Context,
    layoutId: Int,
    list: MutableList<RewardRecirdsEntity>,
    private val imageContext: Context,
    private val fragment: AppShareDetailsFragment
) : CommonAdapter<RewardRecirdsEntity>(context, layoutId, list) {

    /**
     * The lint warning is suppressed because the amount label is built by string concatenation.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(holder: ViewHolder, item: RewardRecirdsEntity, position: Int) {
        val tv_item_reward_bmbeans = holder.getView<TextView>(R.id.tv_item_reward_bmbeans)
        val tv_item_reward_reply = holder.getView<TextView>(R.id.tv_item_reward_reply)
        val tv_item_reward_name = holder.getView<TextView>(R.id.tv_item_reward_name)
        val tv_item_reward_time = holder.getView<TextView>(R.id.tv_item_reward_time)
        val civ_user_icon = holder.getView<CircleImageView>(R.id.civ_user_icon)
        val view_line = holder.getView<View>(R.id.view_line)
        view_line.visibility = View.GONE
        // An amount of 5 is shown as "+5".
        tv_item_reward_bmbeans.text = "+" + item.getAmount()
        tv_item_reward_reply.text = item.getComment()
        tv_item_reward_name.text = item.getNickname()
        tv_item_reward_time.text = item.getRewardDateStr()
        // The avatar loads through imageContext rather than the adapter's own context, with
        // bm_default_icon passed as the default drawable.
        ImageHelper.loadImageAltSized(imageContext, item.getHeadUrl(), civ_user_icon, R.drawable.bm_default_icon)
    }
}
