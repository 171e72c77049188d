/*
 * Backs a VIP center screen by holding LiveData for the member's points text, upgrade text and
 * explanation, progress, needed amount, current level, nickname and a task entity. The init block
 * fills the texts with zero placeholders. updateVipValue stores vipValue, which updateUpgradeInfo
 * then reads for progress and text, so it must be called first. Integer amounts are divided by 100
 * and cut to two decimals before display. Section clicks lead to a callback, a toast, a
 * confirmation dialog or JumpRouter, and then clear that item's red dot.
 */
package com.torvenix.pellanix.usercenter.vm

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.constants.AppConstants
import app.prefs.NumberUtils
import app.prefs.UserManager
import app.core.base.common.data.MenuStateHolder
import app.common.util.CommonParams
import app.common.util.EventReporter
import app.core.common.jump.JumpRouter
import app.common.util.PrefsCache
import app.common.util.RedDotManager
import app.common.util.RouteNavigator
import app.common.util.ToastUtils
import app.dialog.CommonDialog
import app.dialog.DialogFactory
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.LeadingTheWayEntity
import com.torvenix.pellanix.usercenter.bean.VipCenterSection
import com.torvenix.pellanix.usercenter.repo.MineRepo
import com.torvenix.pellanix.usercenter.repo.UserInfoRepo
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class VipCenterVM : BaseViewModel() {
    private val context = BaseApplication.baseApplication
    /**
     * "#.##" drops trailing zeros, so 12.50 shows as "12.5" and 3.00 as "3".
     */
    private val decimalFormat = DecimalFormat("#.##")
    private val userInfoRepo: UserInfoRepo = UserInfoRepo.instance
    private val mineRepo: MineRepo = MineRepo()

    //大玩家的积分
    private var vipValue = 0
    private val vipValueText = MutableLiveData<CharSequence>()
    private val vipUpgradeText = MutableLiveData<CharSequence>()
    private val vipUpgradeExplainText = MutableLiveData<CharSequence>()
    private val nickname = MutableLiveData<String>()
    private val leadingTheWay = MutableLiveData<LeadingTheWayEntity?>()

    /**
     * Holds the raw vipValue rather than a percentage, and 0 once the top level is reached.
     */
    private val vipProgress = MutableLiveData<Int>()

    /**
     * Set only while a next level exists, so at the top level it keeps its last value.
     */
    private val neededAmount = MutableLiveData<Int>()

    private val currentLevel = MutableLiveData<Int>()

    /**
     * The texts show "0" and "V0" until real data arrives. The nickname is set only for a
     * logged-in user and falls back to the username when the nickname is null or empty; otherwise
     * it stays unset.
     */
    init {
        vipValueText.value = context.resources.getString(R.string.vip_value, "0")
        vipUpgradeText.value = NumberUtils.formatText(context.resources.getString(R.string.vip_upgrade, "0", "0"))
        vipUpgradeExplainText.value = NumberUtils.formatText(context.resources.getString(R.string.vip_upgrade_explain, "V0", "0"))
        val userManager = UserManager.getInstance()
        userManager?.takeIf {
            it.isLogin()
        }?.let {
            if (it.getNickname().isNullOrEmpty()) {
                nickname.value = it.username
            } else {
                nickname.value = it.getNickname()
            }
        }
    }

    fun getCurrentLevelLiveData(): MutableLiveData<Int> {
        return currentLevel
    }

    fun getNeededAmountLiveData(): MutableLiveData<Int> {
        return neededAmount
    }

    fun getNicknameLiveData(): MutableLiveData<String> {
        return nickname
    }

    fun getVipUpgradeExplainLiveData(): MutableLiveData<CharSequence> {
        return vipUpgradeExplainText
    }

    fun getVipValueLiveData(): MutableLiveData<CharSequence> {
        return vipValueText
    }

    fun getVipUpgradeLiveData(): MutableLiveData<CharSequence> {
        return vipUpgradeText
    }

    fun getLeadingTheWayLiveData() = leadingTheWay


    /**
     * Stores the raw value for later use by updateUpgradeInfo and shows it scaled by 100: 1234
     * becomes "12.34", 5 becomes "0.05" and 100 becomes "1".
     */
    fun updateVipValue(entity: VipPricilegeBean.UserExtendEntity) {
        vipValue = entity.vipValue
        val divideVipValue = BigDecimal.valueOf(vipValue.toLong())
            .divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_DOWN)
        vipValueText.value = context.resources.getString(R.string.vip_value, decimalFormat.format(divideVipValue))
    }

    fun openVipIntro(view: View) {
        EventReporter.tracker.onEvent(view.context, "我的-vip特权", "VIP介绍")
        val bundle = Bundle()
        bundle.putString("url", AppConstants.VIP_INTRO_URL)
        bundle.putString("title", "VIP介绍")
        RouteNavigator.navigate(bundle, "/webModule/WebViewActivity")
    }



    fun getVipProgressLiveData(): MutableLiveData<Int> {
        return vipProgress
    }

    /**
     * i is the index of the next level in userVipLevels and must not be negative. Any i at or past
     * the list size is treated as the top level. Example: vipValue 1234 and neededAmount 2000 at i
     * = 0 give "12.34" and "20", and the explanation shows "V1" with 7.66 left.
     */
    fun updateUpgradeInfo(userVipLevels: List<VipPricilegeBean.UserVipLevelsEntity>, i: Int) {
        currentLevel.value = i
        if (i >= userVipLevels.size) {
            vipProgress.value = 0
            vipUpgradeText.value = NumberUtils.formatText(context.resources.getString(R.string.vip_upgrade_max))
            vipUpgradeExplainText.value = context.resources.getString(R.string.coming_soon)

        } else {
            val userVipLevelsEntity = userVipLevels[i]
            val needAmount = userVipLevelsEntity.neededAmount
            neededAmount.value = needAmount
            // Progress is the raw vipValue, so an observer compares it against the neededAmount
            // posted just above.
            vipProgress.value = vipValue
            val vipUpgradeFormatStr = context.resources.getString(R.string.vip_upgrade)
            val bigDecimal = BigDecimal.valueOf(vipValue.toLong())
                .divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_DOWN)
            val bigDecimal2 = BigDecimal.valueOf(needAmount.toLong())
                .divide(BigDecimal.valueOf(100), 2, BigDecimal.ROUND_DOWN)
            val vipUpgradeStr =
                java.lang.String.format(vipUpgradeFormatStr, decimalFormat.format(bigDecimal), decimalFormat.format(bigDecimal2))
            this.vipUpgradeText.value = NumberUtils.formatText(vipUpgradeStr)
            val vipUpgradeExplainFormatStr = this.context.resources.getString(R.string.vip_upgrade_explain)
            // The remaining amount is computed from the two already-truncated values, so it
            // matches the two numbers shown in vipUpgradeText.
            val bigDecimalExplain = bigDecimal2.subtract(bigDecimal)
            this.vipUpgradeExplainText.value = NumberUtils.formatText(java.lang.String.format(vipUpgradeExplainFormatStr, "V" + (i + 1), decimalFormat.format(bigDecimalExplain)))
        }
    }

    /**
     * Does nothing when the view's context is not an Activity, for example a wrapped context.
     */
    fun finishActivity(view: View) {
        val context = view.context
        if (context is Activity) {
            context.finish()
        }
    }

    /**
     * Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared. On
     * failure, null is posted after handlerError, so observers see failure as a null entity.
     */
    fun achievementTaskList() {
        viewModelScope.launch {
            val paramsMap = CommonParams.getParams(context)
            userInfoRepo.achievementTaskList(paramsMap).catch { handlerError(it) ;leadingTheWay.postValue(null)}.collect {
                leadingTheWay.postValue(it)
            }
        }
    }

    /**
     * Header sections are ignored. The privilege link takes first priority, then "service" items
     * that are gated by level, and then a plain jump. Red-dot clearing happens afterwards whether
     * or not a jump occurred.
     */
    fun vipPrivilegeSectionItemClick(context: Context, section: VipCenterSection, onVipPrivilegeOpen:()->Unit, onRedPointChange:()->Unit) {
        if (!section.isHeader) {
            val item = section.entity
            if (item?.jumpUrl != null && !TextUtils.isEmpty(item.jumpUrl)) {
                if ("bm://vip.privilege.open" == item.jumpUrl) {
                   onVipPrivilegeOpen.invoke()
                } else if (TextUtils.equals("service", item.code)) {
                    // When the level is too low, a toast appears only if functionFlag matches
                    // AppConstants.VIP_FUNCTION_FLAG; otherwise the click does nothing visible.
                    if (item.currentLevel < item.level) {
                        if(item.functionFlag == AppConstants.VIP_FUNCTION_FLAG){
                            ToastUtils.showShort(context, "vip等级不足")
                        }
                    } else {
                        // Once the user has ticked the dialog checkbox, this flag is true and
                        // later clicks jump straight to the link.
                        val addFriend = PrefsCache.getBoolean("addFriends")
                        if (addFriend) {
                            JumpRouter.jump(context, item.jumpUrl, null)
                        }else{
                            DialogFactory.DialogHelper.createDialogWithOption(context,
                                context.getString(R.string.warm_prompt),
                                context.getString(R.string.contact_customer_service_tips),
                                "联系客服",
                                context.getString(R.string.add_friend_tips),"取消",
                                object:CommonDialog.DialogClickListener{
                                    override fun onViewClick(dialog: CommonDialog?, which: Int) {
                                        if (dialog != null) {
                                            // The checkbox state is saved whichever button was
                                            // pressed, so ticking it and then cancelling still
                                            // skips the dialog next time.
                                            if(dialog.isChecked){
                                                PrefsCache.putBoolean("addFriends", true)
                                            }
                                        }
                                        when(which){
                                            // Only BUTTON_POSITIVE opens the link. Any other value just
                                            // dismisses.
                                            CommonDialog.BUTTON_POSITIVE -> JumpRouter.jump(context, item.jumpUrl, null)
                                        }
                                    }
                                }
                            ).show()
                        }
                    }
                } else {
                    JumpRouter.jump(context, item.jumpUrl, null)
                }
            }

            // This runs for every non-header item, including ones with no jumpUrl. A null item
            // yields a null code, and an empty string is then sent to the server.
            val code = item?.code
            val redDotManager = MenuStateHolder.DefaultTabs.getRedDotManager()
            if (redDotManager?.isChildUnread(RedDotManager.CODE_VIP, code) == true) {
                viewModelScope.launch {
                    // The result is ignored, and failures reach only handlerError. Because launch
                    // does not wait, the local mark-read and the callback below run before the
                    // request finishes.
                    mineRepo.redPointCancel(BaseApplication.baseApplication, item?.code?:"").catch { handlerError(it) }.collect{

                    }
                }
                // The red dot is cleared locally right away, so the UI updates even if the server
                // call later fails.
                redDotManager.markChildRead(RedDotManager.CODE_VIP, code)
                onRedPointChange.invoke()
            }
        }
    }
}
