/*
 * Loads the logged-in user's VIP privilege data and turns it into a VIP level, a displayed VIP
 * value, a total-recharge text and the amount still needed for the next level, then shows an
 * upgrade dialog built from those values. loadAllPrivilege posts each response to
 * privilegeLiveData after storing the derived fields, and vipLevelLiveData republishes
 * currentVipLevel on every post. showRechargeDialog only reads the stored strings, so before a
 * load succeeds it shows their "0" defaults.
 */
package com.torvenix.pellanix.basecommons.viewmodel

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.basecommons.network.service.VipCommonService
import app.common.util.CommonParams
import app.core.common.jump.JumpRouter
import app.common.util.RouteNavigator
import app.common.util.ToastUtils
import app.common.util.UpgradeVipDialog
import app.constants.AppConstants
import app.prefs.UserManager
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * VIP特权页的 VM
 */
class VipAllPrivilegeViewModel:BaseViewModel() {

    private val application:Application = BaseApplication.getBaseApplication()

    /**
     * Formatted text, not a number; it keeps its last value when the response has no further
     * level.
     */
    private var upgradeAmount = "0"//vip距离升级还差多少元
    private var vipValue = "0"
    private var totalRecharge = "0"//累计充值
    var currentVipLevel:Int = 0

    val privilegeLiveData:MutableLiveData<VipPricilegeBean> = MutableLiveData()
    /**
     * The posted bean is ignored and currentVipLevel is read instead, so even the null posted on
     * failure emits the last computed level.
     */
    val vipLevelLiveData:LiveData<Int> = Transformations.map(privilegeLiveData) { currentVipLevel }



    private val commonService = TaurusDomainRetrofit.getInstance().getApiService(VipCommonService::class.java)

    /**
     * 获取VIP特权页面数据 并更新
     */
    fun loadAllPrivilege() {
        viewModelScope.launch {
            // With no current user nothing is requested and nothing is posted.
            UserManager.current()?.let { user ->
                val body = CommonParams.buildUserParams(application,user)
                flow<VipPricilegeBean?> {
                    // A null response or null data emits null, which the collector posts
                    // unchanged.
                    val data = commonService.allPrivilege(body)?.data()
                    emit(data)
                }.catch {
                    it.printStackTrace()
                    handlerError(it)
                    privilegeLiveData.postValue(null)
                }.collect {
                    it?.let {priv ->
                        this@VipAllPrivilegeViewModel.currentVipLevel = computeVipLevel(priv.userExtend?.vipValue ?: 0,priv.userVipLevels)
                        updatePrivilegeInfo(priv)//先更新信息，再请求到达页面
                    }
                    privilegeLiveData.postValue(it)
                }
            }
        }
    }

    /**
     * 更新并获取当前登录用户的vip值和vip升级所需金额
     */
    private fun updatePrivilegeInfo(vipPricilegeBean: VipPricilegeBean) {
        val df = DecimalFormat("#.##")
        var vip = 0
        vipPricilegeBean.userExtend?.let {
            vip = vipPricilegeBean.userExtend?.vipValue ?: 0
            // Raw values are in hundredths, truncated to two places, and "#.##" drops trailing
            // zeros: 12345 gives "123.45" and 12300 gives "123". Without userExtend, vip stays 0
            // while vipValue and totalRecharge keep their earlier text.
            vipValue = df.format(vip.toBigInteger().toBigDecimal().divide("100".toBigDecimal(), 2, BigDecimal.ROUND_DOWN))
            totalRecharge = vipPricilegeBean.userExtend?.totalRechargeStr ?: "0"
        }
        currentVipLevel = computeVipLevel(vip, vipPricilegeBean.userVipLevels)
        // The entry at index currentVipLevel is taken as the target level. Example: neededAmount
        // 50000 and vip 12345 give 500.00 minus 123.45, shown as "376.55".
        if (vipPricilegeBean.userVipLevels != null && currentVipLevel < vipPricilegeBean.userVipLevels.size){
            //计算VIP 距离下一等级需要的金额数（制保留两位小数）
            upgradeAmount = df.format(vipPricilegeBean.userVipLevels[currentVipLevel].neededAmount.toBigInteger().toBigDecimal().divide("100".toBigDecimal(), 2, BigDecimal.ROUND_DOWN)
                    .subtract(vip.toBigInteger().toBigDecimal().divide("100".toBigDecimal(), 2, BigDecimal.ROUND_DOWN)))
        }
    }

    /**
     * 计算当前vip等级
     */
    private fun computeVipLevel(vipValue:Int,vipLevelList:List<VipPricilegeBean.UserVipLevelsEntity>?):Int{
        // Returns the highest level whose neededAmount is at most vipValue, whatever the list
        // order; 0 when the list is null or no entry qualifies. Example: entries (1, 10000) and
        // (2, 50000) with 12345 give 1.
        if(vipLevelList == null) return 0
        var level = 0;
        for (levelEntity in vipLevelList) {
            if (vipValue >= levelEntity.neededAmount && level < levelEntity.level) {
                level = levelEntity.level;
            }
        }
        return level;
    }


    /**
     * 展示充值弹窗
     */
    fun showRechargeDialog(context:Context) {
        val user = UserManager.current()
        // A missing or logged-out user gets a toast and the login route instead of the dialog.
        if(user == null || user.isLoggedIn().not()){
            ToastUtils.showShort(application,application.getString(R.string.not_logged_in))
            RouteNavigator.navigate("/userCenter/LoginActivity")
            return
        }
        // The current user is read again, and the dialog is built only if it is still non-null.
        val user2 = UserManager.current()
        if (user2 != null) {
            val dialog = UpgradeVipDialog.Builder(context).setAvatarUrl(user2.getAvatarUrl())
                .setUserName(user2.getUserName())
                .setCumulativeText(Html.fromHtml(context.getString(R.string.cumulative_recharge,totalRecharge,vipValue)))
                .setInstructions(context.getString(R.string.upgrade_vip,upgradeAmount))
                .setBuyCardListener(DialogInterface.OnClickListener { dialogInterface, i ->
                    JumpRouter.jumpTo(context,AppConstants.BUY_VIP_CARD,null)
                    // The dialog is dismissed after the jump has been started.
                    dialogInterface.dismiss()
                })
                .setRechargeListener(DialogInterface.OnClickListener { dialogInterface, i ->
                    dialogInterface.dismiss()
                    var bundle = Bundle()
                    // The recharge screen receives the formatted upgrade amount under the key
                    // "growthValue".
                    bundle.putString("growthValue",upgradeAmount)
                    RouteNavigator.navigate(bundle,"/userCenter/BmRechargeActivity")

                })
                .setCancelListener(DismissClickListener)
                .build()
            dialog.show()
        }
    }


    /**
     * A single stateless listener that only dismisses, reused as the cancel action for every
     * dialog.
     */
    object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

}
