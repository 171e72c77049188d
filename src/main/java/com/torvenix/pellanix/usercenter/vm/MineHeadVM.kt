/*
 * Handles clicks in the mine page header and keeps its MineHeadModel in step with the red dot
 * manager. Click handlers read login and account state from UserManager, record an event and route
 * to the matching screen. For the VIP, bmb and coupon entries they also hide the local red point
 * and ask the server, through MineRepo, to cancel it. The context and lifecycle owner must be set
 * with bind or bindContextAndOwner first, because login, the coupon entry and the VIP label depend
 * on them.
 */
package com.torvenix.pellanix.usercenter.vm

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope

import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.repo.MineRepo
import com.torvenix.pellanix.usercenter.utils.OneKeyLoginUtil

import app.core.base.common.data.MenuStateHolder as StateHolder
import app.common.util.ActivityUtils
import app.common.util.EventReporter
import app.common.util.FileLogger
import app.core.common.jump.JumpRouter
import app.common.util.RedDotManager as RedPointHandle
import app.common.util.RouteNavigator
import app.core.base.config.BmConstants
import app.prefs.UserManager
import app.core.base.state.AppConfig

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 *@desc: 我的--ViewModel
 */
class MineHeadVM : BaseViewModel() {

    /**
     * Null until bind or bindContextAndOwner sets it.
     */
    var context: Context? = null
    var lifecycleOwner: LifecycleOwner? = null
    var model = MineHeadModel()

    // 我的页面数据仓库
    val repo by lazy { MineRepo() }

    /**
     *  获取上下文
     */
    fun bindContextAndOwner(context: Context?, lifecycleOwner: LifecycleOwner?) {
        this.context = context
        this.lifecycleOwner = lifecycleOwner
    }


    /**
     * desc: 跳转到用户信息页
     */
    fun onUserInfoClick(view: View) {
        EventReporter.trackEvent(view.context, "我的", "头像")
        val userInfo = UserManager.getUserInfo()
        // A logged-in user opens the profile screen. Otherwise one-key login starts only if the
        // bound context is an Activity and a lifecycle owner is set; if not, the click does
        // nothing.
        if (userInfo != null && userInfo.isLogin){
            RouteNavigator.navigate("/userCenter/UserInfoActivity")
        }else{
            if (context is Activity){
                lifecycleOwner?.let {
                    OneKeyLoginUtil.getInstance()?.oneKeyLogin((context as? Activity), it);
                }
            }

        }
    }

    /**
     * desc: 跳转到实名认证页
     */
    fun onRealNameClick(view: View) {
        val authState = UserManager.getAuthState()
        // Only an auth state of exactly 1 opens the authentication message screen; null or any
        // other value goes to the real-name flow.
        if (authState != null && authState == 1) {

            RouteNavigator.navigate("/userCenter/AuthenticationMsgActivity")

        } else {

            // While ActivityUtils reports the view's context as finishing, neither the navigation
            // nor the event happens.
            if (!ActivityUtils.isActivityFinishing(view.context)) {
                val bundle = Bundle()
                bundle.putString("moduleCode", "common_real_name_type")
                // A missing auth type is sent as 0.
                bundle.putInt("authentication_type", UserManager.getAuthType() ?: 0)

                RouteNavigator.navigate(bundle, "/userCenter/RealNameActivity")
                EventReporter.trackEvent(view.context, "我的", "实名认证")
            }
        }
    }

    /**
     * desc: 跳转到 [设置] 页
     */
    fun onSettingClick(view: View) {
        EventReporter.trackEvent(view.context, "我的", "设置")
        RouteNavigator.navigate("/userCenter/SettingActivity")
    }

    /**
     * desc: 跳转到 [VIP中心] 页面
     */
    fun onVipCenterClick(view: View) {
        // Returns before tracking, so a logged-out click records no event.
        if (UserManager.isNotLogin()) return //检查是否登录
        EventReporter.trackEvent(view.context, "我的", "会员中心")
        val userInfo = UserManager.getUserInfo()
        // A vipType of 0 selects the old center; any other type, or null user info, opens the new
        // one.
        if (userInfo != null && userInfo.vipType == 0) {
            RouteNavigator.navigate("/userCenter/VipCenterActivity")  //旧的会员中心
        } else {
            RouteNavigator.navigate("/userCenter/NewVipUserCenterActivity") //新的会员中心
        }

        // Cancels only when the manager flags the VIP point, and hides the local dot right away
        // without waiting for the server reply.
        StateHolder.redDotManager?.let {
            if (it.isVipRedPoint) {
                cancelRedPoint(view.context, RedPointHandle.CODE_VIP)
                model.vipRedpointVisible = View.GONE
            }
        }
    }

    /**
     * desc: 绑定手机号按钮点击事件处理
     */
    fun onBindTelClick(view: View) {
        val userInfo = UserManager.getUserInfo()
        // TextUtils.isEmpty treats a null user or a null tel as empty, so the bind screen opens in
        // both cases; a user with a number gets no action.
        if (TextUtils.isEmpty(userInfo?.tel)) {
            RouteNavigator.navigate("/userCenter/BindTelActivity")
        }
    }

    /**
     * desc: 消息按钮点击事件监听
     */
    fun onMessageClick(view: View) {
        if (UserManager.isNotLogin()) return //检查是否登录
        EventReporter.trackEvent(view.context, "我的", "消息")
        RouteNavigator.navigate("/userCenter/MessageCenterActivity")
    }

    /**
     * desc: 八门币假按钮点击事件监听
     */
    fun onEightGateCoinClick(view: View) {
        // Unlike the VIP and message entries, no login check comes before this navigation.
        EventReporter.trackEvent(view.context, "我的", "八门币")
        RouteNavigator.navigate("/userCenter/MyEightGateCoinActivity")

        StateHolder.redDotManager?.let {
            if (it.isBmbRedPoint) {
                cancelRedPoint(view.context, RedPointHandle.CODE_BMB)
                model.bmbRedpointVisible = View.GONE
                // The AppConfig flag is set only when a point was actually flagged and cleared,
                // not on every click.
                AppConfig.BMB_RED_POINT_CLEARED = true
            }
        }
    }

    /**
     * desc: 优惠券假按钮点击事件监听
     */
    fun onCouponPackageClick(view: View) {
        if (UserManager.isNotLogin()) return //检查是否登录
        // Without a bound context this click neither clears the point nor navigates.
        context?.let { ctx ->
            StateHolder.redDotManager?.let {
                if (it.isKqbRedPoint) {
                    cancelRedPoint(ctx, RedPointHandle.CODE_KQB)
                    model.cardRedpointVisible = View.GONE
                }
            }
            RouteNavigator.navigate("/userCenter/CouponPackageActivity")
        }
    }

    /**
     *desc : 八门豆假按钮点击事件监听
     */
    fun onDouMallClick(view: View) {
        EventReporter.trackEvent(view.context, "我的-福利中心", "八门豆商城")
        JumpRouter.jump(view.context, BmConstants.BM_DOU_MALL, 1, null)
    }

    /**
     * Fire-and-forget. It is launched in viewModelScope and cancelled with the view model. A
     * failure message and each emitted result only go to the file log, so the caller never learns
     * the outcome.
     */
    fun cancelRedPoint(context: Context, code: String) {
        viewModelScope.launch {
            repo.redPointCancel(
                context,
                code
            ).catch {
                FileLogger.writePlainLog(it.message)
            }
                .collect {
                    FileLogger.writePlainLog(it)
                }
        }

    }

    // 设置vip图标
    fun updateVipLabel() {
        // Always the level-1 label; with no bound context the image becomes null.
        this.model.vipImg = context?.let {
            ContextCompat.getDrawable(
                    it, R.drawable.vip_label_level1)
        }
    }

    // The names under which MineFragment binds and drives the header.
    fun bind(context: Context?, lifecycleOwner: LifecycleOwner?) = bindContextAndOwner(context, lifecycleOwner)

    fun headModel(): MineHeadModel = model

    /** Reports a click on a menu that had a red point: the server cancels that point. */
    fun reportMenuClick(context: Context, code: String) = cancelRedPoint(context, code)

    /** The header's red points as the red dot manager holds them. */
    fun loadHeadData() {
        // Shows or hides each of the three points from the manager's flags; with no manager
        // nothing changes, and the settings red point is never touched here.
        StateHolder.redDotManager?.let {
            model.vipRedpointVisible = if (it.isVipRedPoint) View.VISIBLE else View.GONE
            model.bmbRedpointVisible = if (it.isBmbRedPoint) View.VISIBLE else View.GONE
            model.cardRedpointVisible = if (it.isKqbRedPoint) View.VISIBLE else View.GONE
        }
    }
}
