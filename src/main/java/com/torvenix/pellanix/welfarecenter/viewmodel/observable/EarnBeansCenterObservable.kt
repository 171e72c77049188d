package com.torvenix.pellanix.welfarecenter.viewmodel.observable

import android.view.View
import androidx.databinding.BaseObservable

/**
 * The texts and states that activity_earn_beans_center shows; every change rebinds the layout.
 */
class EarnBeansCenterObservable : BaseObservable() {

    var signStatus = false
        private set
    var signEnable = true
        private set
    var signButtonText: String? = null
        private set
    var continuousSignText: String? = null
        private set
    var beanAmountText: CharSequence? = null
        private set
    var watchProgressText: CharSequence? = null
        private set
    var rewardPerTimeText: String? = null
        private set
    var dailyTaskVisibility = View.GONE
        private set
    var watchVideoVisibility = View.GONE
        private set

    /** The reward of today's sign-in, such as "+10", from the sign-in row. */
    private var signRewardText: String? = null

    /** The beans the user can spend, as the bean count last showed them. */
    private var availableBeansText: String? = null

    fun setSignStatus(signed: Boolean) = change { signStatus = signed }

    fun setSignEnable(enable: Boolean) = change { signEnable = enable }

    fun setSignButtonText(text: String?) = change { signButtonText = text }

    fun setContinuousSignText(text: String?) = change { continuousSignText = text }

    fun setBeanAmountText(text: CharSequence?) = change { beanAmountText = text }

    fun setWatchProgressText(text: CharSequence?) = change { watchProgressText = text }

    fun setRewardPerTimeText(text: String?) = change { rewardPerTimeText = text }

    fun setDailyTaskVisible(visible: Boolean) = change { dailyTaskVisibility = if (visible) View.VISIBLE else View.GONE }

    fun setWatchVideoVisible(visible: Boolean) = change { watchVideoVisibility = if (visible) View.VISIBLE else View.GONE }

    fun setSignRewardText(text: String?) = change { signRewardText = text }

    fun setAvailableBeansText(text: String?) = change { availableBeansText = text }

    fun getSignRewardText(): String? = signRewardText

    /** What the sign-in task gives. */
    fun taskAmount(): String? = signRewardText

    /** What the user has to spend after signing in. */
    fun signAmount(): String? = availableBeansText

    private inline fun change(block: () -> Unit) {
        block()
        notifyChange()
    }
}
