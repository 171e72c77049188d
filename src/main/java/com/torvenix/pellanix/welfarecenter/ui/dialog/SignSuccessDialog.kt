/*
 * Shows a sign-in success popup whose text rows start hidden or default and are revealed by
 * chainable setters that each return the dialog. The close button dismisses it. The reward button
 * does not dismiss; it hands the dialog to the stored callback from setOnDismissListener.
 */
package com.torvenix.pellanix.welfarecenter.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import app.ui.dialog.BaseDialog
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.TaskRefIncentiveVideo
import com.torvenix.pellanix.usercenter.databinding.DialogSignSuccessfullyPopBinding

class SignSuccessDialog(context: Context?) : BaseDialog(context) {

    private val binding: DialogSignSuccessfullyPopBinding

    init {
        binding = DialogSignSuccessfullyPopBinding.inflate(LayoutInflater.from(context))
        // The inflated root is also assigned to contentView, so the base class field and the shown
        // layout stay the same view.
        setContentView(binding.root.also { contentView = it })

        binding.viewClose.setClickNoRepeat(1000) {
            dismiss()
        }
        // This is the only place dismissListener is invoked; if no listener was set, the click
        // does nothing and the dialog stays open.
        binding.tvRewardDoubleTake.setClickNoRepeat(1000) {
            dismissListener?.invoke(this)
        }
    }

    fun setSignBeans(beans: String?) = apply{
        binding.tvSignBeans.visibility = View.VISIBLE
        binding.tvSignBeans.text = beans
    }

    /**
     * The callback is never tied to dismiss() or the close button; it runs only when the reward
     * button is tapped.
     */
    fun setOnDismissListener(listener: (dialog: DialogInterface) -> Unit): SignSuccessDialog {
        this.dismissListener = listener
        return this
    }

    fun setAvailableBeans(beans: String?) = apply{
        binding.tvSignAvailableBeans.visibility = View.VISIBLE
        // The text comes from formatting the available_beans resource with beans; a null beans is
        // formatted as the text "null".
        binding.tvSignAvailableBeans.text = String.format(context.resources.getString(R.string.available_beans),beans)
    }

    @SuppressLint("SetTextI18n")
    fun setVideoReward(video: TaskRefIncentiveVideo?) = apply{
        // For rule "add" with ruleCardinalNumber 2.5, the label shows 2, because toInt truncates.
        // For "multiply", the number is printed unchanged. Any other rule leaves the earlier label
        // text but still makes the button visible.
        if(null != video){
            if (TextUtils.equals("add",video.videoRewardRule))
                binding.tvRewardDoubleTake.text = "额外+${video.ruleCardinalNumber.toInt()}八门豆"
            else if (TextUtils.equals("multiply",video.videoRewardRule))
                binding.tvRewardDoubleTake.text = "×${video.ruleCardinalNumber}倍领取八门豆"
            binding.tvRewardDoubleTake.visibility = View.VISIBLE
        }else{
            binding.tvRewardDoubleTake.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    fun setSignCard(count:Int) = apply{
        binding.tvSignCard.visibility = View.VISIBLE
        binding.tvSignCard.text = "+${count}币卡"
    }

    @SuppressLint("SetTextI18n")
    fun setAvailableCard(count:Int,period:Int) = apply{
        // Period 2 and count 0 both give the finished message. Only another period with a nonzero
        // count shows the count, for example 3 gives "…可领取3币卡". The row becomes visible in every
        // case.
        if (period == 2){
            binding.tvSignAvailableCard.visibility = View.VISIBLE
            binding.tvSignAvailableCard.text = "周卡月卡本轮领取已完结"
        }else{
            if (count == 0) {
                binding.tvSignAvailableCard.visibility = View.VISIBLE
                binding.tvSignAvailableCard.text = "周卡月卡本轮领取已完结"
            } else {
                binding.tvSignAvailableCard.visibility = View.VISIBLE
                binding.tvSignAvailableCard.text = "明日周卡月卡可领取${count}币卡"
            }
        }
    }




    /**
     * This initializer runs after the init block, so a listener assigned inside init would be
     * reset to null.
     */
    private var dismissListener: ((dialog: DialogInterface) -> Unit)? = null

    companion object {

        fun create(context: Context?): SignSuccessDialog {
            return SignSuccessDialog(context)
        }

    }

}
