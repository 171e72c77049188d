/*
 * Holds the state of a user's achievement and task screen, loading it through UserInfoRepo in
 * viewModelScope and exposing it as LiveData. loadAchievementTaskList is the main path. One
 * response sets the VIP flag, the month text, the time window and both has-data flags before
 * taskLiveData is set, so taskLiveData observers see those values already updated.
 * loadMyAchievement, loadMonthlyTask and loadAccumulatedTask each fetch one more value on their
 * own. A failing flow goes to handlerError and ends that load.
 */
package com.torvenix.pellanix.usercenter.vm

import android.app.Application
import android.text.Spanned
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.AccumulatedAchievementEntity
import com.torvenix.pellanix.usercenter.bean.LeadingTheWayEntity
import com.torvenix.pellanix.usercenter.bean.MonthlyAchievementEntity
import com.torvenix.pellanix.usercenter.repo.UserInfoRepo
import app.common.util.CommonParams
import app.prefs.NumberUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class LeadingTheWayVM : BaseViewModel() {

    private val userInfoRepo: UserInfoRepo = UserInfoRepo.instance

    private val application: Application = BaseApplication.getInstance()

    //是否设置了限时时间段
    private var limitedTime = false

    /**
     * lockedLiveData reads this only when limitedTimeVisible emits, so set it before the window is
     * updated; changing it alone never makes lockedLiveData emit again.
     */
    var activityLocked = false

    val taskLiveData = MutableLiveData<LeadingTheWayEntity?>()

    //用户是否不是vip
    val vipLiveData = MutableLiveData<Boolean>()

    val monthText = MutableLiveData<String>()

    val limitedTimeText = MutableLiveData<Spanned>()

    val hasMonthlyData = MutableLiveData<Boolean>()

    val hasAccumulatedData = MutableLiveData<Boolean>()

    val limitedTimeVisible = MutableLiveData<Boolean>()

    //限时时间段可见且activityLocked为true时为true
    val lockedLiveData: LiveData<Boolean> = Transformations.map(limitedTimeVisible) {
        it && activityLocked
    }

    //我的总金额
    val amountText: MutableLiveData<String?> = MutableLiveData<String?>()

    val monthlyLiveData = MutableLiveData<MonthlyAchievementEntity?>()

    val accumulatedLiveData = MutableLiveData<AccumulatedAchievementEntity?>()


    //我的成就总金额
    fun loadMyAchievement() {

        viewModelScope.launch {

            val params = CommonParams.getCommonParams(application)

            // Only a non-null result updates amountText; a null one leaves the previous amount in
            // place.
            userInfoRepo.myAchievement(params).catch {
                handlerError(it)
            }.collect { it ->
                it?.let { amountText.value = it.amount.toString() }
            }
        }
    }

    fun loadAchievementTaskList() {

        val params = CommonParams.getCommonParams(application)

        viewModelScope.launch {

            userInfoRepo.achievementTaskList(params).catch {
                handlerError(it)
                // On failure observers get null, while the derived fields keep their last values.
                taskLiveData.value = null
            }.collect { it ->

                it?.let {

                    // A vipLevel of 0 or below counts as non-VIP: 0 gives true, 2 gives false.
                    vipLiveData.value = it.vipLevel <= 0
                    monthText.value = it.monthStr
                    updateLimitedTime(it)
                    updateMonthlyState(it)
                    updateAccumulatedState(it)
                }
                // Set last and also for a null result, which clears the task list without touching
                // the derived fields.
                taskLiveData.value = it

            }
        }
    }

    fun updateLimitedTime(entity: LeadingTheWayEntity) {

        // Both times must be present; TextUtils.isEmpty treats null and an empty string alike, so
        // either one missing hides the window.
        limitedTime =
            !TextUtils.isEmpty(entity.multipleStartTime) && !TextUtils.isEmpty(entity.multipleEndTime)

        limitedTimeVisible.value = limitedTime

        // With no window the old limitedTimeText stays, and only the visibility flag hides it.
        if (limitedTime) {

            limitedTimeText.value = NumberUtils.toSpanned(
                application.getString(
                    R.string.limited_time,
                    entity.multipleStartTime,
                    entity.multipleEndTime
                )
            )
        }
    }

    fun loadMonthlyTask(params: Map<String, Any>) {
        viewModelScope.launch {
            userInfoRepo.monthlyTask(params)
                .catch {
                    handlerError(it)
                }
                .collect { monthlyLiveData.postValue(it) }
        }
    }

    fun updateMonthlyState(entity: LeadingTheWayEntity) {
        // Elvis binds before the comparison, so a null list counts as size 0 and gives false, as
        // does an empty one.
        hasMonthlyData.value = entity.monthlyAchievement?.size ?: 0 > 0
    }

    fun loadAccumulatedTask(params: Map<String, Any>) {
        viewModelScope.launch {
            userInfoRepo.accumulatedTask(params)
                .catch {
                    handlerError(it)
                }.collect { accumulatedLiveData.postValue(it) }
        }

    }

    fun updateAccumulatedState(entity: LeadingTheWayEntity) {
        // Same rule as updateMonthlyState, applied to the accumulated list.
        hasAccumulatedData.value = entity.accumulatedAchievement?.size ?: 0 > 0
    }


}
