/*
 * Binds each TaskDailyListInfo to a task_center_date_item row. The title joins the name with
 * completeTimes/times, the reward shows taskReward.amount with the bean unit, and the status
 * button is styled by the task's state.
 */
package com.torvenix.pellanix.welfarecenter.ui.rvadapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.welfarecenter.bean.TaskDailyListInfo

/**
 * One daily task a row: its name, progress, reward and a button that claims waiting rewards
 * (unclaimedTimes > 0), else leads to the task.
 */
class DateTaskAdapter : BaseQuickAdapter<TaskDailyListInfo, BaseViewHolder>(R.layout.task_center_date_item) {

    override fun convert(holder: BaseViewHolder, item: TaskDailyListInfo) {
        // For the name Sign, completeTimes 2 and times 5, the title reads Sign(2/5); a null name
        // leaves just (2/5).
        holder.setText(R.id.task_center_details, "${item.name ?: ""}(${item.completeTimes}/${item.times})")
        holder.setText(R.id.task_center_content, item.description)
        holder.setText(R.id.task_center_reward, "${item.taskReward?.amount ?: 0}八门豆")
        val status = holder.getView<TextView>(R.id.task_center_status)
        // Unclaimed rewards take priority over progress: with unclaimedTimes 1, the filled button
        // says receive even when every time is done.
        if (item.unclaimedTimes > 0) {
            status.text = context.getString(R.string.receive_gift)
            status.setTextColor(ContextCompat.getColor(context, R.color.joke_color_white_FFFFFF))
            status.setBackgroundColor(ContextCompat.getColor(context, R.color.main_color))
        } else {
            // Otherwise, 3 of 5 shows to_finish and 5 of 5 shows completed, both as an outlined
            // button with the colours inverted.
            status.text = context.getString(if (item.completeTimes < item.times) R.string.to_finish else R.string.str_completed)
            status.setTextColor(ContextCompat.getColor(context, R.color.main_color))
            status.setBackgroundColor(ContextCompat.getColor(context, R.color.joke_color_white_FFFFFF))
        }
    }
}
