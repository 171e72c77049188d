/*
 * Runs the user's "mine" page. It is a lazily started fragment that builds a sectioned four-column
 * menu grid with a profile header, then observes MineVM live data for balance, real-name status,
 * message count, red dots, menu content, share info, feedback permission, task rewards, task beans
 * and user info. Each result is written into the header binding, the MineHeadVM header model or
 * UserManager. Requests go out from lazyInit, pull-to-refresh, flags checked in onResume and
 * EventBus events such as login completion, and the replies come back through the observers
 * registered in initView. Menu taps go through JumpRouter, except feedback and sharing, which are
 * handled here.
 */
package com.torvenix.pellanix.usercenter.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.core.common.base.config.DataBindingConfig
import app.core.base.common.data.MenuStateHolder
import app.common.util.ActivityUtils
import app.common.util.AppInfoUtils
import app.common.util.CommonParams
import app.common.util.EventReporter
import app.common.util.ImageHelper
import app.core.common.jump.JumpRouter
import app.shared.core.base.utils.PreferenceFlags
import app.common.util.RedDotManager
import app.common.util.RouteNavigator
import app.common.util.ToastUtils
import app.dialog.CommonDialog
import app.dialog.DialogFactory
import app.dialog2.GuideManager
import app.shared.core.base.widget.guide.model.GuidePage
import app.shared.base.binding.BindingKeys
import app.login.view.DataConvertUtils
import app.constants.AppConstants
import app.shared.core.common.check.CollectionChecks
import app.prefs.NumberUtils
import app.base.common.data.prefs.PreferenceStore
import app.prefs.UserManager
import app.shared.core.module.BuildFlags
import app.shared.core.module.tools.NetworkCheck
import app.core.base.config.ui.ShareResultToast
import com.pellanix.greendaolib.bean.AuditPostTable
import com.pellanix.greendaolib.db.AuditPostTableDao
import com.pellanix.greendaolib.db.BamenDBManager
import com.pellanix.greendaolib.db.CollectedEntityDao
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.basecommons.eventbus.braroria.VideoFragmentBus
import com.torvenix.pellanix.basecommons.weight.guild.model.HighLight
import com.torvenix.pellanix.basecommons.weight.guild.model.RelativeGuide
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.bean.LoginComplete
import com.torvenix.pellanix.forum.utils.BmLogUtils
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.adapter.BmMyMenuSectionQuickAdapter
import com.torvenix.pellanix.usercenter.bean.ContentBean
import com.torvenix.pellanix.usercenter.bean.TaskCenterInfo
import com.torvenix.pellanix.usercenter.bean.mine.MyMenuItem
import com.torvenix.pellanix.usercenter.bean.mine.MyMenuSection
import com.torvenix.pellanix.usercenter.databinding.FragmentMineBinding
import com.torvenix.pellanix.usercenter.databinding.FragmentMyHeadInfoBinding
import com.torvenix.pellanix.usercenter.event.HeKaSuccessEvent
import com.torvenix.pellanix.usercenter.event.MessageCountEntity
import com.torvenix.pellanix.usercenter.event.RedPointEvent
import com.torvenix.pellanix.usercenter.vm.MineHeadVM
import com.torvenix.pellanix.usercenter.vm.MineVM
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import net.lucode.hackware.magicindicator.buildins.UIUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的页面
 */
class MineFragment : LazyVmFragment<FragmentMineBinding>(), UMShareListener, OnItemChildClickListener {

    /**
     * Source of every request and LiveData stream on this page. It is set in initViewModel and is
     * null before that, so every call through ?. does nothing until then.
     */
    private var mineVm: MineVM? = null

    /**
     * Owns the header model that the header layout binds to. Balance, coupons, beans, VIP label
     * and menu dot visibility are written through headModel() rather than straight to views.
     */
    private var headVm: MineHeadVM? = null

    //我的菜单适配器
    private var menuAdapter: BmMyMenuSectionQuickAdapter? = null
    /**
     * Created in createHeaderView during initAdapter. Any observer or updateUserInfoView call that
     * runs before that leaves the header untouched, because every access is null-safe.
     */
    private var headBinding: FragmentMyHeadInfoBinding? = null  // 个人中心头布局
    /**
     * Assigned in loadCollectedAppIds. The collectedData observer deletes all rows through it.
     */
    private var collectedDao: CollectedEntityDao? = null    //收藏游戏
    /**
     * Set when a tapped menu item has code transference, UserCanDrawGiftBag or closeService.
     * onResume then requests the balance once and clears the flag.
     */
    private var isPeasReload = false // 查询余额  开关

    //显示消息数
    private var isShowMsg = false
    /**
     * Built on the first feedback attempt that finds a draft, then reused. Its click listener
     * keeps the Context and Bundle captured at that first build.
     */
    private var draftDialog: CommonDialog? = null
    /**
     * Assigned in initMenuDataSources and read by queryDraftPost. While it is null, the draft
     * check reports no draft.
     */
    private var auditPostDao: AuditPostTableDao? = null
    /**
     * Last row read by queryDraftPost (the row with id 1), or null when no such row exists.
     */
    private var auditPostTable: AuditPostTable? = null

    /**
     * Share callback fired when a platform is launched. It reports the platform name, or an empty
     * string for a null platform, only while the fragment is attached to an activity.
     */
    override fun onStart(shareMedia: SHARE_MEDIA?) {
        activity?.let {
            EventReporter.report(it, "我的-分享拉起", shareMedia?.name ?: "")
        }
    }

    /**
     * Key extractor for DataConvertUtils.list2Map. A reward with taskId 12 and condition "a" maps
     * to "12-a", while an empty condition gives just "12". The new-user lookup in the
     * taskCenterData observer builds keys from plain taskId strings, so only rewards with an empty
     * condition can match there.
     */
    object TaskRewardKeyMapper : DataConvertUtils.KeyExtractor<String, TaskCenterInfo.TaskRewardListBean> {
        override fun getKey(item: TaskCenterInfo.TaskRewardListBean): String {
            val taskId = item.taskId.toString()
            return if (!TextUtils.isEmpty(item.condition)) "$taskId-${item.condition}" else taskId
        }
    }

    /**
     * Passes mineVm both as the config's model and under BindingKeys.viewModel. The value is null
     * unless initViewModel has already run.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        val config = DataBindingConfig(getLayoutId(), mineVm)
        config.addBindingParam(BindingKeys.viewModel, mineVm)
        return config
    }

    override fun getLayoutId(): Int = R.layout.fragment_mine

    /**
     * Creates both view models with fragment scope. headVm.bind gets this fragment as well as the
     * context.
     */
    override fun initViewModel() {
        mineVm = getFragmentViewModel(MineVM::class.java)
        headVm = getFragmentViewModel(MineHeadVM::class.java)
        headVm?.bind(context, this)
    }

    // 懒加载会回调这个方法
    override fun lazyInit() {
        // Order matters here. initView registers EventBus and every observer and creates the
        // header binding, and only then does initMenuDataSources send the first requests whose
        // replies those observers handle.
        initView()
        initMenuDataSources()
    }

    // 初始化我的菜单数据源
    private fun initMenuDataSources(){
        // Must be set before any feedback check, since queryDraftPost reads it. A null daoSession
        // leaves it null.
        auditPostDao = BamenDBManager.getInstance().daoSession?.auditPostTableDao

        // Sends nothing when the current user has no token.
        requestUserProfile()
        reloadUserData()
        // Fills nickname, phone hint, avatar and real-name label from the cached UserManager user.
        // Server replies update the header later.
        updateUserInfoView()
        // Sends the locally stored collected game ids to the server.
        loadCollectedAppIds()
    }

    /**
     * 初始化控件
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Unregistered in onDestroy. The LoginComplete and HeKaSuccessEvent subscribers are
        // sticky, so a matching event posted before this point is delivered as soon as
        // registration happens.
        EventBus.getDefault().register(this)


        // Builds the adapter and the header binding first, so the observers registered below can
        // reach headBinding.
        initAdapter()

        getBaseBinding()?.let {
            //添加下拉刷新
            it.refreshLayout?.setOnRefreshListener(OnRefreshListener {
                // Pull-to-refresh redraws the header from cache, then re-requests profile and user
                // data. The spinner is ended by the balance or task-bean reply, or by the delayed
                // finish in completeRefresh.
                refresh()
            })
        }
        // 请求我的余额
        mineVm?.balanceData()?.observe(this, Observer { bamenPeas ->
            getBaseBinding()?.refreshLayout?.finishRefresh(true)
            // An empty balance string is shown as "0" rather than left blank.
            bamenPeas?.let {
                if (TextUtils.isEmpty(it.bmbAmountStr)) {
                    headVm?.headModel()?.setBmbAmount("0")
                } else {
                    headVm?.headModel()?.setBmbAmount(it.bmbAmountStr)
                }
                // The coupon count adds voucherNum and bmbCardNum, skipping an empty one and
                // passing 0 as the toInt fallback. For example, "3" and "2" give 5, "3" and ""
                // give 3, and two empty strings give 0.
                var couponNum = 0
                //可用代金券数量
                if (!TextUtils.isEmpty(it.voucherNum) && TextUtils.isEmpty(it.bmbCardNum)) {
                    couponNum = NumberUtils.toInt(it.voucherNum, 0)
                } else if (TextUtils.isEmpty(it.voucherNum) && !TextUtils.isEmpty(it.bmbCardNum)) {
                    couponNum = NumberUtils.toInt(it.bmbCardNum, 0)
                } else if (!TextUtils.isEmpty(it.voucherNum) && !TextUtils.isEmpty(it.bmbCardNum)) {
                    couponNum =
                        NumberUtils.toInt(it.voucherNum, 0) + NumberUtils.toInt(it.bmbCardNum, 0)
                }
                headVm?.headModel()?.setCouponCount("$couponNum")
                //VIP标签：1~9级
                showVipLabel(it.vipLevel)
            }
        })
        //请求玩家认证信息
        mineVm?.realNameData()?.observe(this, Observer {
            // A null response stores -1 for both status and type. updateRealNameLabel treats any
            // value other than 1 as not verified.
            UserManager.setRealNameStatus(it?.status ?: -1)  //设置认证状态
            UserManager.setRealNameType(it?.type ?: -1)  //设置认证类型
            updateRealNameLabel()
        })
        //获取消息数
        mineVm?.messageCountData()?.observe(this, Observer {
            it?.let {
                // Counts from 1 to 99 are shown as they are, counts below 1 hide the badge, and
                // counts above 99 show "99+": 5 shows "5", 0 hides it and 150 shows "99+".
                // UserManager's message flag follows the same split, and every non-null count is
                // also posted as RedPointEvent(true, count) for the tab bar.
                if (1 <= it && 99 >= it) {
                    headBinding?.tvMessageCount?.visibility = View.VISIBLE
                    headBinding?.tvMessageCount?.text = "" + it
                    UserManager.setHasMessage(true)

                } else if (it < 1) {
                    // INVISIBLE keeps the badge's space in the layout, unlike GONE.
                    headBinding?.tvMessageCount?.visibility = View.INVISIBLE
                    UserManager.setHasMessage(false)

                } else {
                    headBinding?.tvMessageCount?.visibility = View.VISIBLE
                    headBinding?.tvMessageCount?.text = "99+"
                    UserManager.setHasMessage(true)
                }
                //给tabbar 点
                EventBus.getDefault().post(RedPointEvent(true, it))
            } ?: let { headBinding?.tvMessageCount?.visibility = View.INVISIBLE }//消息数

        })

        //获取菜单红点数据
        mineVm?.redDotData()?.observe(this, Observer { arrayList ->
            if (MenuStateHolder.redDotManager() == null) {
                // Whichever of the red-dot or menu-list observers fires first creates the
                // RedDotManager, since both write into the one instance held by MenuStateHolder.
                MenuStateHolder.setRedDotManager(RedDotManager())
            }
            // Stores the server's dot list. Each header dot (center, game, extra) is then shown or
            // hidden from it, and the adapter redraws its item dots.
            MenuStateHolder.redDotManager()?.setRedDotList(arrayList)

            //个人中心红点控制
            if (MenuStateHolder.redDotManager()?.hasCenterDot() == true) {
                headBinding?.ivCenterDot?.visibility = View.VISIBLE
            } else {
                headBinding?.ivCenterDot?.visibility = View.GONE
            }
            //我的游戏红点控制
            if (MenuStateHolder.redDotManager()?.hasGameDot() == true) {
                headBinding?.ivGameDot?.visibility = View.VISIBLE
            } else {
                headBinding?.ivGameDot?.visibility = View.GONE
            }
            if (MenuStateHolder.redDotManager()?.hasExtraDot() == true) {
                headBinding?.ivExtraDot?.visibility = View.VISIBLE
            } else {
                headBinding?.ivExtraDot?.visibility = View.GONE
            }
            //刷新菜单红点
            menuAdapter?.refreshRedDots()
        })


        //获取菜单数据
        mineVm?.menuListData()?.observe(this, Observer { arrayList ->
            if (MenuStateHolder.redDotManager() == null) {
                MenuStateHolder.setRedDotManager(RedDotManager())
            }
            // A null or empty list is stored as null, so the manager never holds an empty menu
            // list.
            if (arrayList != null && arrayList.isNotEmpty()) {
                MenuStateHolder.redDotManager()?.setMenuList(arrayList)
            } else {
                MenuStateHolder.redDotManager()?.setMenuList(null)
            }
            //刷新菜单
            menuAdapter?.notifyDataSetChanged()
        })

        //删除游戏
        mineVm?.collectedData()?.observe(this, Observer {
            // Deletes every locally collected game row each time collectedData emits. The emitted
            // value itself is ignored.
            collectedDao?.deleteAll()
        })

        //请求分享信息
        mineVm?.shareInfoData()?.observe(this, Observer { bmShareInfo ->
            bmShareInfo?.let {
                // Any exception while building or opening the share panel is only logged, so a bad
                // link or icon simply shows nothing.
                try {
                    // Builds a web share card from the server's link, title, icon and content,
                    // then opens the share panel for the five listed platforms. This fragment is
                    // set as the result callback.
                    val web = UMWeb(it.linkUrl)
                    web.title = it.title //标题
                    web.setThumb(UMImage(activity, it.icon)) //缩略图
                    web.description = it.content //描述
                    ShareAction(activity)
                        .withMedia(web)
                        .setDisplayList(
                            SHARE_MEDIA.QQ,
                            SHARE_MEDIA.QZONE,
                            SHARE_MEDIA.WEIXIN,
                            SHARE_MEDIA.WEIXIN_CIRCLE,
                            SHARE_MEDIA.SINA
                        )
                        .setCallback(this)
                        .open()
                } catch (e: Exception) {
                    BmLogUtils.logError(e.message)

                }
            }
        })
        //意见反馈
        mineVm?.feedbackData()?.observe(this, Observer { msgInfo ->
            msgInfo?.let {
                // Feedback is allowed only when the check state equals
                // MenuStateHolder.successState() and speech_state equals
                // AppConstants.speechAllowed. Otherwise the server message is shown as a toast. An
                // allowed user without a phone number is offered phone binding instead of the post
                // screen.
                if (it.state == MenuStateHolder.successState() && it.speech_state == AppConstants.speechAllowed) {
                    val user = UserManager.current()
                    if (TextUtils.isEmpty(user?.tel)) {
                        context?.let { ctx ->
                            DialogFactory.twoButtonDialog(ctx, getString(R.string.string_bind_tel_hint),
                                getString(R.string.dz_string_later_bind),
                                getString(R.string.dz_string_immediately_bind),
                                object : CommonDialog.DialogClickListener {
                                    override fun onViewClick(dialog: CommonDialog?, whichView: Int) {
                                        // 3：立即绑定
                                        if (whichView == CommonDialog.BUTTON_POSITIVE) {
                                            // Only the positive button routes to phone binding.
                                            RouteNavigator.navigate("/userCenter/BindTelActivity")
                                        }
                                    }

                                }).show()
                        }

                    } else {
                        // With a saved draft, the user chooses whether the post screen restores
                        // it. Without one, the post screen opens directly with isLoadDraft set to
                        // false.
                        if (queryDraftPost()) {
                            // Built only once. If context is null at this point, draftDialog stays
                            // null and the show call below does nothing.
                            if (draftDialog == null) {
                                context?.let { ctx ->
                                    val bundle = Bundle()
                                    draftDialog = DialogFactory.twoButtonDialog(ctx, "是否加载草稿?", "不加载", "加载",
                                        object : CommonDialog.DialogClickListener {
                                            override fun onViewClick(
                                                dialog: CommonDialog?,
                                                whichView: Int
                                            ) {
                                                if (whichView == CommonDialog.BUTTON_POSITIVE) {  //加载草稿
                                                    // Both buttons open the same post screen with
                                                    // forumId 1365, request code 1 and the same
                                                    // analytics event. They differ only in the
                                                    // isLoadDraft flag.
                                                    bundle.putBoolean("isLoadDraft", true)
                                                    bundle.putString("forumId", "1365")
                                                    bundle.putString("forumName", "意见反馈")
                                                    RouteNavigator.navigateForResult(
                                                        ctx as Activity,
                                                        bundle,
                                                        1,
                                                        "/forum/AddDiscussActivity"
                                                    )
                                                    EventReporter.report(
                                                        ctx,
                                                        "我的-更多服务",
                                                        "意见反馈"
                                                    )
                                                } else if (whichView == CommonDialog.BUTTON_NEGATIVE) {  //不加载草稿时，直接进入发帖界面
                                                    bundle.putBoolean("isLoadDraft", false)
                                                    bundle.putString("forumId", "1365")
                                                    bundle.putString("forumName", "意见反馈")
                                                    RouteNavigator.navigateForResult(
                                                        ctx as Activity,
                                                        bundle,
                                                        1,
                                                        "/forum/AddDiscussActivity"
                                                    )
                                                    EventReporter.report(
                                                        ctx,
                                                        "我的-更多服务",
                                                        "意见反馈"
                                                    )
                                                }
                                            }

                                        })
                                }

                            }
                            draftDialog?.show()
                        } else {
                            val bundle = Bundle()
                            bundle.putBoolean("isLoadDraft", false)
                            bundle.putString("forumId", "1365")
                            bundle.putString("forumName", "意见反馈")
                            activity?.let { activity ->
                                RouteNavigator.navigateForResult(activity, bundle, 1, "/forum/AddDiscussActivity")
                                EventReporter.report(
                                    activity,
                                    "我的-更多服务",
                                    "意见反馈"
                                )
                            }
                        }
                    }
                } else {
                    // Covers both a failed check and a disallowed speech state.
                    ToastUtils.show(activity, it.msg)
                }
            }
        })
        //任务信息
        mineVm?.taskCenterData()?.observe(this, Observer { taskCenterInfo ->
            //分享标志位false
            AppConstants.shareTaskFlag = false
            //任务需完成标志位false
            AppConstants.taskPendingFlag = false
            // Clears both task flags before reading the new data. The reward list becomes a map
            // keyed by TaskRewardKeyMapper, so each new-user task can look up its reward amount.
            val taskMap = DataConvertUtils.list2Map(taskCenterInfo?.taskRewardList, TaskRewardKeyMapper)

            val taskNewUserList = taskCenterInfo?.taskNewUserList
            taskNewUserList?.let {
                // Builds one "code,amount#" record per new-user task that has a matching reward.
                // Tasks A (amount 10) and B (amount 5) give "A,10#B,5#", and the final '#' is
                // dropped before the result is saved under task_userInfo. Results of two
                // characters or fewer are not saved.
                if (it.size > 0) {
                    if (!ActivityUtils.isDestroyed(activity)) {
                        val stringBuffer = StringBuffer()
                        for (item in it) {
                            val key = item.taskId.toString()
                            if (taskMap.containsKey(key)) {
                                stringBuffer.append("${item.code}").append(",")
                                    .append("${taskMap[key]?.amount}").append("#")
                            }
                        }
                        val taskUserInfo = stringBuffer.toString()
                        if (!TextUtils.isEmpty(taskUserInfo)) {
                            if (taskUserInfo.length > 2 && context != null) {
                                val substring = taskUserInfo.substring(0, taskUserInfo.length - 1)
                                context?.let { ctx ->
                                    PreferenceStore.getInstance(ctx).putString("task_userInfo", substring)
                                }
                            }
                        }
                    }
                }
            }
        })
        //获取用户任务豆
        mineVm?.taskPeasData()?.observe(this, Observer { obj ->
            obj?.let {
                // A null result is handled as 0 beans.
                applyPeasAmount(it.amount)
            } ?: applyPeasAmount(0)
        })

        //用户信息
        mineVm?.newUserInfoData()?.observe(this, Observer { userInfo ->
            userInfo?.let {
                //保存优惠方案
                UserManager.setDiscountPlan(it.discountPlan)
                UserManager.setUserType(it.userType)
            }

            // Every user-info response, even a null one, triggers the versioned menu request, so a
            // menu reload always follows user info.
            reloadVersionInfo()
        })
    }


    /**
     * Returns early when the current user has no token. Otherwise it sends the basic params plus
     * the token to requestUserAccount, whose reply is handled in the view model.
     */
    private fun requestUserProfile() {
        val user = UserManager.current()
        if (TextUtils.isEmpty(user?.token)) {
            return
        }
        val paramMap = CommonParams.basicParams(context)
        paramMap["token"] = UserManager.current()?.token ?: ""
        mineVm?.requestUserAccount(paramMap)
    }
    /**
     * 初始化我的页面数据
     */
    private fun initAdapter() {
        // Seeds the grid with a fixed local menu: a welfare-center header with seven items and a
        // more-service header with nine items. Each item carries its section title, display name
        // and jump URL, and an empty code. The whole list is replaced when menuContent emits.
        val data = mutableListOf<MyMenuSection>()
        // 福利中心
        data.add(MyMenuSection(true, getString(R.string.welfare_center), false))
        data.add(
            MyMenuSection(
                MyMenuItem(
                    null, getString(R.string.welfare_center),
                    getString(R.string.earn_beans_center), "bm://page.task.home",""
                )
            )
        )
        data.add(
            MyMenuSection(
                MyMenuItem(
                    null,
                    getString(R.string.welfare_center),
                    getString(R.string.week_month_card),
                    "https://h5.app.example/h5/activity/special/weekly/home",""
                )
            )
        )
        data.add(MyMenuSection(MyMenuItem(null, getString(R.string.welfare_center), getString(R.string.bmd_mark), "https://h5.app.example/app-h5/bmbmall/","")))


        data.add(
            MyMenuSection(
                MyMenuItem(
                    null, getString(R.string.welfare_center),
                    getString(R.string.vip_center),
                    "bm://page.vip.center", ""
                )
            )
        )
        data.add(
            MyMenuSection(
                MyMenuItem(
                    null, getString(R.string.welfare_center),
                    getString(R.string.recharge_back),
                    "bm://rebate.application.home", ""
                )
            )
        )
        data.add(
            MyMenuSection(
                MyMenuItem(
                    null, getString(R.string.welfare_center),
                    getString(R.string.invitation),
                    "bm://page.invitation",""
                )
            )
        )
        data.add(
            MyMenuSection(
                MyMenuItem(
                    null,
                    getString(R.string.welfare_center),
                    getString(R.string.promotion),
                    "bm://page.activity", ""
                )
            )
        )

        // 更多服务
        data.add(MyMenuSection(true, getString(R.string.more_service), false))
        data.add(
            MyMenuSection(
                MyMenuItem(
                    null,
                    getString(R.string.more_service),
                    getString(R.string.my_game),
                    "bm://page.user.game", ""
                )
            )
        )
        data.add(
            MyMenuSection(
                MyMenuItem(
                    null,
                    getString(R.string.more_service),
                    getString(R.string.my_bill),
                    "bm://page.user.bill", ""
                )
            )
        )
        data.add(
            MyMenuSection(
                MyMenuItem(
                    null,
                    getString(R.string.more_service),
                    getString(R.string.my_forum),
                    "bm://page.user.community",""
                )
            )
        )
        data.add(
            MyMenuSection(
                MyMenuItem(
                    null,
                    getString(R.string.more_service),
                    getString(R.string.individuality_dress_up),
                    "bm://page.user.dress.up", ""
                )
            )
        )
        data.add(
            MyMenuSection(
                MyMenuItem(
                    null,
                    getString(R.string.more_service),
                    getString(R.string.share_to_friend),
                    "bm://page.share.bamen",""
                )
            )
        )

        data.add(
            MyMenuSection(
                MyMenuItem(
                    null, getString(R.string.more_service),
                    getString(R.string.account_service_center),
                    "https://h5.app.example/app-h5/help/kefu/kefu.html", ""
                )
            )
        )
        data.add(
            MyMenuSection(
                MyMenuItem(
                    null,
                    getString(R.string.more_service),
                    getString(R.string.feedback),
                    "bm://bbs.forum?forumId=1354",""
                )
            )
        )

        data.add(
            MyMenuSection(
                MyMenuItem(
                    null, getString(R.string.more_service),
                    getString(R.string.praise_encouragement),
                    "bm://favorable.comment.encouragement", ""
                )
            )
        )

        data.add(
            MyMenuSection(
                MyMenuItem(
                    null, getString(R.string.more_service),
                    getString(R.string.tool_switch),
                    "bm://page.category?manage_dataid=775", ""
                )
            )
        )

        // The adapter takes separate layouts for items and section headers. Item clicks and child
        // clicks are wired below.
        menuAdapter = BmMyMenuSectionQuickAdapter(
            context, R.layout.item_my_section_content,
            R.layout.item_my_section_head, data
        )
        // Four items per grid row.
        getBaseBinding()?.recyclerView?.layoutManager = GridLayoutManager(context, 4)
        getBaseBinding()?.recyclerView?.adapter = menuAdapter
        // Server content replaces the local menu, and the same sections are saved as JSON under
        // "myFragment" while the activity is alive. The task-changed flag is then cleared,
        // RedPointEvent(false, -1) is posted, and task beans and balance are requested.
        // buildContentSections runs twice, once for the adapter and once for the JSON.
        mineVm?.menuContent()?.observe(this, Observer { contentData ->
            contentData?.let {
                menuAdapter?.let {
                    if (!ActivityUtils.isDestroyed(activity)) {
                        menuAdapter?.setNewInstance(buildContentSections(contentData))
                        activity?.let { a ->
                            PreferenceStore.getInstance(a)
                                .putString(
                                    "myFragment",
                                    Gson().toJson(buildContentSections(contentData))
                                )
                        }
                    }
                }
                //更新用户任务信息
                UserManager.setTaskChanged(false)
                EventBus.getDefault().post(RedPointEvent(false, -1))
                mineVm?.requestTaskPeas(context)
                mineVm?.requestBalance(context)
            }
        })
        // The profile view sits before the data items, so the adapter position of a data item is
        // its data index plus headerLayoutCount.
        menuAdapter?.addHeaderView(createHeaderView())//添加头布局
        // Only these two child view ids reach onItemChildClick.
        menuAdapter?.addChildClickViewIds(
            R.id.linear_achievement_entrance,
            R.id.achievement_entrance_spring_activity
        )//点击事件

        menuAdapter?.setOnItemChildClickListener(this)//设置item的子控件监听

        menuAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                i: Int
            ) {
                // i indexes adapter.data, which excludes the header view. Section header entries
                // in the data are ignored.
                val item = adapter.data[i] as MyMenuSection
                if (!item.isHeader) {
                    val iMenuItem = item.myMenuItem ?: MyMenuItem()
                    if (!TextUtils.isEmpty(iMenuItem.getJumpUrl())) {
                        if (iMenuItem.getJumpUrl()?.contains("bbs.forum") == true) {
                            //意见反馈
                            openFeedback()
                        } else if (iMenuItem.getJumpUrl()?.contains("page.share.bamen") == true) {
                            if (UserManager.checkLoginRequired()) {
                                return
                            }
                            //分享给好友
                            shareApp()
                        } else {
                            if (iMenuItem.getJumpUrl()?.startsWith("bm://") == true &&
                                getString(R.string.tool_switch) != iMenuItem.getName() &&
                                iMenuItem.getJumpUrl()
                                    ?.contains("favorable.comment.encouragement") == false
                            ) {
                                if (UserManager.checkLoginRequired()) {
                                    return
                                }
                            }
                            val bundle = Bundle()
                            bundle.putString("title", iMenuItem.getName())
                            // The item name goes along as the title of the target page, and the
                            // analytics event is named from the section title.
                            JumpRouter.jump(context, iMenuItem.getJumpUrl(), bundle)
                            context?.let {
                                EventReporter.report(
                                    it,
                                    "我的-${iMenuItem.getTitle()}",
                                    iMenuItem.getName().orEmpty()
                                )
                            }
                        }

                        // Read after navigation. Items from the local list carry an empty code, so
                        // they never set the balance reload flag.
                        val code = menuAdapter?.data?.get(i)
                            ?.myMenuItem?.getCode() ?: ""

                        //需要重新查询余额
                        if (!TextUtils.isEmpty(code) && (TextUtils.equals("transference", code)
                                    || TextUtils.equals("UserCanDrawGiftBag", code)
                                    || TextUtils.equals("closeService", code))
                        ) {
                            isPeasReload = true
                        }

                        // For an item with a dot, the head-dot code also hides the header menu
                        // dot. consumeDot clears the dot, and on success the row is redrawn at i
                        // plus the header count, so data index 3 with one header redraws position
                        // 4. The click is then reported with the item's code.
                        if (MenuStateHolder.redDotManager()?.hasDot(code) == true) {
                            if (RedDotManager.HEAD_DOT_CODE == code) {
                                headVm?.headModel()?.setMenuDotVisibility(View.GONE)
                            }
                            //更新该项红点
                            if (MenuStateHolder.redDotManager()?.consumeDot(code) == true) {
                                menuAdapter?.notifyItemChanged(i + (menuAdapter?.headerLayoutCount ?: 0))
                            }
                            //上报点击
                            context?.let {
                                headVm?.reportMenuClick(it, iMenuItem.getCode() ?: "")
                            }
                        }
                    } else {
                        // Items without a jump URL only show an error toast.
                        ToastUtils.show(activity, "抱歉，加载失败，请刷新页面后再试")
                    }
                }
            }
        })
    }

    /**
     * 创建个人信息Header View
     */
    private fun createHeaderView(): View {
        // Inflated using the recycler's parent for layout params but not attached. The binding is
        // tied to headVm, and loadHeadData fills the header model.
        val headView =
            layoutInflater.inflate(R.layout.fragment_my_head_info, getBaseBinding()?.recyclerView?.parent as ViewGroup, false)
        headBinding = DataBindingUtil.bind<FragmentMyHeadInfoBinding>(headView)
        headBinding?.setViewModel(headVm)
        headVm?.loadHeadData()
        return headView
    }

    /**
     * Flattens each content group into a header section named after the group, followed by one
     * item per child, each taking the group name as its title. Groups A[x, y] and B[] give A, x,
     * y, B. A null child yields an item whose fields are all null.
     */
    private fun buildContentSections(contentData: List<ContentBean>): MutableList<MyMenuSection> {
        val data = mutableListOf<MyMenuSection>()
        for (bean in contentData) {
            data.add(MyMenuSection(true, bean.name, false))
            bean.childs?.forEach {
                data.add(
                    MyMenuSection(
                        MyMenuItem(
                            it?.icon,
                            bean.name,
                            it?.name,
                            it?.jumpUrl,
                            it?.code
                        )
                    )
                )
            }
        }
        return data
    }

    /**
     * Redraws the header from cache first, then refetches. completeRefresh reloads user data and
     * schedules the spinner to end.
     */
    private fun refresh() {
        updateUserInfoView()
        requestUserProfile()
        completeRefresh()
    }

    fun openFeedback() {
        // Without network, only a toast is shown and no check is sent.
        if (!NetworkCheck.isConnected(context)) {
            activity?.let { ToastUtils.showRes(it, R.string.network_err) }
            return
        }
        // Sends a speech check with speech_type 0. The feedbackData observer then picks phone
        // binding, the draft prompt or the post screen.
        val paramMap = CommonParams.speechParams(activity)
        paramMap["speech_type"] = "0"
        mineVm?.checkFeedback(paramMap)

    }

    /**
     * 分享给好友
     */
    fun shareApp() {
        // Without network, only a toast is shown. Otherwise it asks for share info with type 2,
        // target bamenShare and random true; the shareInfoData observer opens the panel when the
        // reply arrives, and the analytics event is reported without waiting.
        if (!BmNetWorkUtils.isConnected()) {
            ToastUtils.showText(activity, resources.getString(R.string.network_err))
            return
        }
        val map = CommonParams.publicParams(activity)
        map["type"] = 2.toString()
        map["target"] = "bamenShare"
        map["random"] = true.toString()
        mineVm?.getShareInfo(map)
        activity?.let { EventReporter.report(it, "我的", "分享给好友") }

    }

    @SuppressLint("CheckResult")
    fun reloadUserData() {
        mineVm?.refreshUserState()
        mineVm?.requestNewUserInfo(CommonParams.publicParams(context))
        val paramMap = CommonParams.publicParams(context)
        paramMap["token"] = UserManager.current()?.token ?: ""
        paramMap["packageName"] = AppInfoUtils.packageName(activity)
        paramMap["moduleCode"] = "common_real_name_type"

        mineVm?.requestRealName(paramMap)

        mineVm?.requestMessageCount(CommonParams.publicParams(context))
        if (!BuildFlags.isDebug) {
            val user = UserManager.current()
            if (!TextUtils.isEmpty(user?.tel)) {
                headVm?.headModel()?.setBindTelVisibility(View.GONE)
                requestUserProfile()
                return
            }
        }
        headVm?.headModel()?.setBindTelVisibility(View.VISIBLE)
        requestUserProfile()

    }

    // 按版本请求菜单数据
    private fun reloadVersionInfo() {
        // Requests the menu list for the stored AppConstants.menuVersion. The reply goes to the
        // menuListData observer.
        val paramMap = CommonParams.publicParams(context)
        paramMap["version"] = AppConstants.menuVersion.toString()
        mineVm?.requestMenuList(paramMap)
    }


    /**
     * 完成刷新
     */
    private fun completeRefresh() {
        reloadUserData()
        // Ends the refresh spinner after a 5000 ms delay if no reply has ended it sooner.
        getBaseBinding()?.refreshLayout?.finishRefresh(5000)
    }


    /**
     * 更新用户信息View
     */
    private fun updateUserInfoView() {
        // Rebuilds the header from the cached user. A logged-in user gets a nickname, with a
        // placeholder string when it is empty. Without a phone number, the phone slot becomes a
        // bind button with an arrow and blue background, and the account appears on its own line.
        // With a phone number, the account fills that slot without decoration.
        val mgr = UserManager.current()
        var grade = 1
        if (mgr != null && mgr.isLogin()) {
            //昵称
            val nickname = if (TextUtils.isEmpty(mgr.nickname())) {
                getString(R.string.nosetrickname)
            } else {
                mgr.nickname() ?: ""
            }
            headBinding?.tvNickname?.text = nickname
            // 绑定手机
            if (TextUtils.isEmpty(mgr.tel)) {
                headBinding?.tvBindTel?.setText(R.string.bind_tel)
                if (!ActivityUtils.isDestroyed(activity)) {
                    headBinding?.tvBindTel?.setPadding(
                        UIUtil.dip2px(activity, 8.0),
                        0,
                        UIUtil.dip2px(activity, 8.0),
                        0
                    )
                    context?.let {
                        val rightDrawable = ContextCompat.getDrawable(it, R.drawable.ic_triangle_right)
                        // Bounds are raw 8x8 pixels. setCompoundDrawables draws only drawables
                        // whose bounds are set.
                        rightDrawable?.setBounds(0, 0, 8, 8)
                        headBinding?.tvBindTel?.setCompoundDrawables(null, null, rightDrawable, null)
                        headBinding?.tvBindTel?.background =
                            (ContextCompat.getDrawable(it, R.drawable.shape_blue_rectangle_radius8))
                    }
                }
                headBinding?.ivAccountFlag?.visibility = View.VISIBLE
                headBinding?.tvAccount?.text = mgr.account
                headBinding?.tvAccount?.visibility = View.VISIBLE
            } else {
                headBinding?.tvBindTel?.text = mgr.account
                headBinding?.tvBindTel?.background = null
                headBinding?.tvBindTel?.setPadding(0, 0, 0, 0)
                headBinding?.tvBindTel?.setCompoundDrawables(null, null, null, null)
                // The account flag stays visible in debug builds and is hidden in release builds
                // once a phone number is bound.
                if (BuildFlags.isDebug) {
                    headBinding?.ivAccountFlag?.visibility = View.VISIBLE
                } else {
                    headBinding?.ivAccountFlag?.visibility = View.GONE
                }
                headBinding?.tvAccount?.visibility = View.GONE
            }

            // Also redrawn in onResume and after each real-name reply.
            updateRealNameLabel()
            headBinding?.ivAvatar?.isEnabled = true
            // Avatar grade defaults to 1. An avatarType of "3" gives grade 3, while an empty type
            // or "0" keeps 1.
            if (!TextUtils.isEmpty(mgr.avatarType()) && mgr.avatarType() != "0") {
                grade = Integer.parseInt(mgr.avatarType() ?: "1")
            }
            // An empty avatar URL uses the built-in avatar for the grade on both image views.
            // Otherwise both views load the URL with weidenglu_touxiang as the default drawable.
            if (TextUtils.isEmpty(mgr.avatarUrl())) {
                headBinding?.ivAvatar?.setImageResource(ImageHelper.defaultAvatar(grade))
                headBinding?.ivAvatarBackground?.setImageResource(ImageHelper.defaultAvatar(grade))
            }else{
                //头像
                headBinding?.ivAvatar?.run { ImageHelper.loadAvatar(this@MineFragment, mgr.avatarUrl(), this,R.drawable.weidenglu_touxiang)  }
                headBinding?.ivAvatarBackground?.run { ImageHelper.loadAvatarBackground(this@MineFragment, mgr.avatarUrl(), this,R.drawable.weidenglu_touxiang)  }
            }
        } else {
            // The logged-out branch only resets the avatar and the account flag. The nickname and
            // other fields keep whatever they showed before.
            headBinding?.ivAvatar?.setImageResource(R.drawable.weidenglu_touxiang)
            if (BuildFlags.isDebug) {
                headBinding?.ivAccountFlag?.visibility = View.VISIBLE
            } else {
                headBinding?.ivAccountFlag?.visibility = View.GONE
            }
        }
    }


    // 请求收藏的游戏
    private fun loadCollectedAppIds() {
        // Reads every collected row and joins the appids with commas, dropping the trailing comma:
        // ids 5 and 8 give "5,8". Nothing is sent when the table is empty.
        collectedDao = BamenDBManager.getInstance().daoSession?.collectedEntityDao
        val list = collectedDao?.queryBuilder()?.list()
        if (!CollectionChecks.isEmpty(list)) {
            list?.let {
                if (it.size > 0) {
                    val stringBuffer = StringBuffer()
                    it.forEach { entity ->
                        stringBuffer.append("${entity.appid}").append(",")
                    }
                    val substring = stringBuffer.toString().substring(0, stringBuffer.length - 1)
                    val map = CommonParams.publicParams(context)
                    map["appIds"] = substring
                    mineVm?.syncCollectedGames(map)
                }
            }
        }
    }

    // 实名制状态
    private fun updateRealNameLabel() {
        // Status 1 shows the verified label with no arrow. Any other value, including -1 from a
        // null reply, shows the go-verify label with an arrow.
        when (UserManager.realNameStatus()) {
            1 -> {
                headBinding?.tvRealName?.setCompoundDrawables(null, null, null, null)
                headBinding?.tvRealName?.text = getString(R.string.be_real_name)
            }
            else -> {
                if (!ActivityUtils.isDestroyed(activity)) {
                    val rightDrawable = context?.let {
                        ContextCompat.getDrawable(
                            it, R.drawable.ic_triangle_right
                        )
                    }
                    rightDrawable?.setBounds(0, 0, 8, 8)
                    headBinding?.tvRealName?.setCompoundDrawables(null, null, rightDrawable, null)
                }
                headBinding?.tvRealName?.text = getString(R.string.go_real_name)
            }
        }
    }

    // 操作引导
    private fun showMenuGuide() {
        // Adds a rounded-rectangle highlight for each guide view the adapter returns that is
        // currently shown. The page is then displayed through GuideManager under the label
        // mine_page.
        val guidePage = GuidePage.newInstance()

        menuAdapter?.getGuideViews()?.also {
            for (i in 0 until it.size) {
                if (it[i].isShown()) {
                    guidePage.addHighLight(
                        it[i], HighLight.Shape.ROUND_RECTANGLE,
                        12, 0, null as RelativeGuide?
                    )
                }
            }
        }
        GuideManager.with(activity).setLabel("mine_page")
            ?.addGuidePage(guidePage.setLayoutRes(R.layout.view_guide_mine, intArrayOf()))
            ?.show()

        menuAdapter?.getGuideViews()?.size

    }


    // 是否有草稿
    private fun queryDraftPost(): Boolean {
        // Looks up the draft row with id 1. A draft counts as present when it has a name or
        // content, or any apps, images or videos. With no DAO or no row the result is false, and
        // the row read is kept in auditPostTable.
        auditPostDao?.let {
            auditPostTable = it.queryBuilder()?.where(
                AuditPostTableDao.Properties.Id.eq(
                    1
                )
            )?.unique()
            auditPostTable?.let { table ->
                //文案草稿
                if (table.post_name != null || table.post_content != null) {
                    return true
                }
                //本地应用草稿
                if (table.auditApps != null && table.auditApps.isNotEmpty()) {
                    return true
                }

                //本地图片草稿
                if (table.auditImages != null && table.auditImages.isNotEmpty()) {
                    return true
                }

                //本地视频草稿
                if (table.auditVideos != null && table.auditVideos.isNotEmpty()) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * 用户任务返回的豆
     *
     * @param integer
     */
    private fun applyPeasAmount(integer: Int?) {
        // Ends the refresh spinner. Null, zero or negative amounts store 0 in UserManager and show
        // "0"; positive amounts are stored and shown as they are.
        getBaseBinding()?.refreshLayout?.finishRefresh(true)
        if ((integer ?: 0) > 0) {
            UserManager.setPeasAmount(integer ?: 0)
            headVm?.headModel()?.setPeasAmount(integer.toString())
        } else {
            UserManager.setPeasAmount(0)
            headVm?.headModel()?.setPeasAmount(0.toString())
        }
    }

    /**
     * Share cancelled: shows the cancel toast and reports the platform name, only while attached
     * to an activity.
     */
    override fun onCancel(shareMedia: SHARE_MEDIA?) {
        activity?.let {
            ShareResultToast.showCancel(it)
            EventReporter.report(it, "我的-分享取消", shareMedia?.name ?: "")
        }

    }

    /**
     * Pairs with the register call in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Share failed: reports the platform and shows an error toast for that platform.
     */
    override fun onError(shareMedia: SHARE_MEDIA?, throwable: Throwable?) {
        activity?.let {
            EventReporter.report(it, "我的-分享失败", shareMedia?.name ?: "")
            ShareResultToast.showError(it, shareMedia)
        }
    }

    /**
     * Always posts VideoFragmentBus(2). Only when the login is complete does it re-request message
     * count, user state, user info, red dots, with terminal set to android, and real-name status,
     * then redraw the header and request the profile. Red dots are requested only from this
     * handler.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: LoginComplete) {
        EventBus.getDefault().post(VideoFragmentBus(2))
        if (event.complete) {
            UserManager.current()

            val mapParams = CommonParams.publicParams(context)
            mineVm?.requestMessageCount(CommonParams.publicParams(activity))
            mineVm?.refreshUserState()
            mineVm?.requestNewUserInfo(CommonParams.publicParams(activity))
            //请求菜单红点状态
            mapParams["terminal"] = "android"
            mineVm?.requestRedDots(mapParams)
            //获取实名制状态
            val realNameMap = CommonParams.publicParams(activity)
            realNameMap["token"] = UserManager.current()?.token ?: ""
            realNameMap["packageName"] = AppInfoUtils.packageName(activity)
            realNameMap["moduleCode"] = "common_real_name_type"
            mineVm?.requestRealName(realNameMap)

            //登录成功，更新用户信息
            updateUserInfoView()
            //请求用户信息
            requestUserProfile()
        }
    }

    /**
     * 点击事件回调
     *
     * @param adapter  BaseQuickAdapter 适配器
     * @param view     点击子view
     * @param position 点击位置
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Both achievement entrances open the same page after a login check.
        when (view.id) {
            //成就
            R.id.linear_achievement_entrance, R.id.achievement_entrance_spring_activity -> {
                if (UserManager.checkLoginRequired()) {
                    return
                }
                RouteNavigator.navigate("/userCenter/LeadingTheWayActivity")

            }
        }
    }

    /**
     * Any UserManager object posted on the bus triggers a header redraw from cached data. The
     * event value itself is not read.
     */
    @Subscribe
    fun onEventRefresh(userManager: UserManager?) {
        updateUserInfoView()
    }

    /**
     * Share succeeded: shows the success toast and reports the platform name.
     */
    override fun onResult(shareMedia: SHARE_MEDIA?) {
        activity?.let {
            ShareResultToast.showSuccess(it)
            EventReporter.report(it, "我的-分享成功", shareMedia?.name ?: "")
        }
    }

    /**
     * Each flag checked here triggers one request and is then cleared, so repeated resumes do not
     * repeat the request until the flag is set again.
     */
    override fun onResume() {
        super.onResume()

        // Picks up a verification done on another screen.
        updateRealNameLabel()

        //有新消息时重新请求
        if (isShowMsg) {
            mineVm?.requestMessageCount(CommonParams.publicParams(activity))
            isShowMsg = false
        }
        //重新查询余额
        if (isPeasReload) {
            mineVm?.requestBalance(activity)
            isPeasReload = false
        }

        // A shared flag: the first resume that sees it reloads user data and clears it.
        if (BuildFlags.needReloadUser) {
            reloadUserData()
            BuildFlags.needReloadUser = false //请求后关闭开关
        }

        //操作引导
        if (!ActivityUtils.isDestroyed(activity) && !PreferenceFlags.isSet(activity, PreferenceFlags.MINE_GUIDE)) {
            // Shows the guide 500 ms later through a Handler on the current thread's looper. This
            // happens while the activity is alive and the MINE_GUIDE preference flag is unset.
            Handler().postDelayed({
                showMenuGuide()
            }, 500)
        }
    }

    /**
     * 有新消息时，标记在 onResume 中重新请求消息数
     * @param messageCountEntity 消息实体
     */
    @Subscribe
    fun updateMessageCount(messageCountEntity: MessageCountEntity?) {
        // Only marks the flag. The actual message-count request waits for the next onResume.
        BmLogUtils.d("updateMsg", "update on BmMyFragment")
        isShowMsg = true
    }

    /**
     * VIP标签：1~9级
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun showVipLabel(vipLevel: Int) {
        // Level n uses vipList[n - 1], so level 1 maps to vip_label_level1 and level 9 to
        // vip_label_level9. A level of 0 or below clears and hides the label. The label is set
        // only while the fragment is added.
        if (vipLevel > 0) {
            val vipList = intArrayOf(
                R.drawable.vip_label_level1, R.drawable.vip_label_level2,
                R.drawable.vip_label_level3, R.drawable.vip_label_level4,
                R.drawable.vip_label_level5, R.drawable.vip_label_level6,
                R.drawable.vip_label_level7, R.drawable.vip_label_level8,
                R.drawable.vip_label_level9
            )
            if (isAdded) {
                headVm?.headModel()?.setVipDrawable(context?.let { ContextCompat.getDrawable(it, vipList[vipLevel - 1]) })
                headVm?.headModel()?.setVipVisibility(View.VISIBLE)
            }
        } else {
            headVm?.headModel()?.setVipDrawable(null)
            headVm?.headModel()?.setVipVisibility(View.GONE)
        }
    }

    /**
     * Sticky and delivered on the main thread, so it also fires right after registration if the
     * event was posted earlier. It refreshes only the user state.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun heKaEvent(event: HeKaSuccessEvent) {
        mineVm?.refreshUserState()

    }
}
