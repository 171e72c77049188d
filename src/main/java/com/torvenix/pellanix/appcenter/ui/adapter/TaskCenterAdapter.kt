/*
 * Binds each limited-time task into a row with a reward label and a banner styled by the reward's
 * type, the task name, description and validity period, and a horizontal list of the task's apps.
 * The nested list gets a new TimeTaskGameAdapter on every bind, built from the task's app list,
 * its classification and rechargeAmount. Rows with no taskReward hide both the label and the
 * banner.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.task.LimitTaskInfo
import app.common.util.ImageHelper
import app.common.util.PriceFormatter

/**
 * Desc: 限时任务适配器
 */
class TaskCenterAdapter(data:MutableList<LimitTaskInfo>)
    :BaseQuickAdapter<LimitTaskInfo, BaseViewHolder>(R.layout.item_task_center,data){

    override fun convert(holder: BaseViewHolder, item: LimitTaskInfo) {
        // A null classification becomes "" before it reaches the nested adapter.
        val classification = item.classification?:""
        // The hiding branch below runs only when taskReward is null. The when inside yields Unit,
        // not null, so a reward of any type keeps both views shown.
        item.taskReward?.run {
            holder.setGone(R.id.tv_task_reward,false)
            holder.setGone(R.id.linear_task,false)
            holder.getViewOrNull<TextView>(R.id.tv_task_reward)?.run {
                background=ImageHelper.createStrokeDrawable(this@TaskCenterAdapter.context, ContextCompat.getColor(this@TaskCenterAdapter.context,R.color.essence_bg),R.dimen.dp_8)
            }
            // A null type becomes "". Like any type other than point, voucher or card, it sets
            // neither the label text nor the banner background.
            when(type?:""){
                "point"-> {
                    holder.getViewOrNull<LinearLayout>(R.id.linear_task)?.run {
                        background=ContextCompat.getDrawable(this@TaskCenterAdapter.context,R.drawable.time_task_one)
                    }
                    holder.setText(R.id.tv_task_reward,"${amount.toString()}八门豆")
                }
                "voucher"-> {
                    holder.setText(R.id.tv_task_reward,voucherName)
                    holder.getViewOrNull<LinearLayout>(R.id.linear_task)?.run {
                        background=ContextCompat.getDrawable(this@TaskCenterAdapter.context,R.drawable.time_task_two)
                    }
                }
                "card"-> {
                    // For cards, amount goes through PriceFormatter.formatCentsFloor before the
                    // 八门币卡 suffix; point rewards print amount unchanged.
                    holder.setText(R.id.tv_task_reward,"${PriceFormatter.formatCentsFloor(amount)}八门币卡")
                    holder.getViewOrNull<LinearLayout>(R.id.linear_task)?.run {
                        background=ContextCompat.getDrawable(this@TaskCenterAdapter.context,R.drawable.time_task_three)
                    }
                }
            }
        }?:run {
            holder.setGone(R.id.tv_task_reward,true)
            holder.setGone(R.id.linear_task,true)
        }

        holder.setText(R.id.tv_task_name,item.name)
        holder.setText(R.id.tv_task_explain,"任务说明:${item.description}")
        holder.setText(R.id.tv_task_time,"有效时间:${item.startTime} - ${item.endTime}结束")

        // This stays null when taskRefAppList is null. Then adapter = null below clears any game
        // list a recycled row still shows.
        var timeTaskGameAdapter: TimeTaskGameAdapter? = item.taskRefAppList?.run {
            TimeTaskGameAdapter(this,classification,item.rechargeAmount)
        }
        holder.getView<RecyclerView>(R.id.recycler_game).run {
            val layoutManager = LinearLayoutManager(this@TaskCenterAdapter.context)
            layoutManager.orientation = RecyclerView.HORIZONTAL
            setLayoutManager(layoutManager)
            timeTaskGameAdapter?.setNewInstance(item.taskRefAppList)
            adapter = timeTaskGameAdapter
        }
    }
}
