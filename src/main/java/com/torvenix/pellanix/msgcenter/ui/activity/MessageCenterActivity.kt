package com.torvenix.pellanix.msgcenter.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.initViewPagerWithManager
import com.torvenix.pellanix.msgcenter.ui.fragment.NoticeFragment
import com.torvenix.pellanix.msgcenter.ui.fragment.ReplyAndLikeFragment
import com.torvenix.pellanix.msgcenter.ui.fragment.SysMessageFragment
import com.torvenix.pellanix.msgcenter.viewmodel.UserMessageViewModel
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityMessageCenterBinding
import com.torvenix.pellanix.usercenter.event.MessageCountEntity
import app.common.util.CommonParams
import app.common.util.EventReporter
import app.dialog.CommonDialog
import app.dialog.DialogFactory
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@Route(path = "/userCenter/MessageCenterActivity")
class MessageCenterActivity : BmBaseActivity<ActivityMessageCenterBinding>() {
    private var titles: MutableList<String>? = null
    private var fragments: MutableList<Fragment>? = null
    private var noticeFragment: NoticeFragment? = null
    private var replyAndLikeFragment: ReplyAndLikeFragment? = null
    private var sysMessageFragment: SysMessageFragment? = null
    private var messageType = 0
    private val replyTabIndex = 0
    private val noticeTabIndex = 1
    private val systemTabIndex = 2
    private var commonNavigator: CommonNavigator? = null
    private val userMessageViewModel by viewModels<UserMessageViewModel>()

    private fun openNotificationSettings() {
        val intent= Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo.uid)
        }
        else {
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data= Uri.fromParts("package", packageName, null)
        }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun initIndicator() {
        titles = ArrayList()
        titles?.add("回复·赞")
        titles?.add("通知")
        titles?.add("系统消息")
        commonNavigator = CommonNavigator(this)
        commonNavigator?.isAdjustMode = true
        commonNavigator?.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return if (titles != null) titles!!.size else 0
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.roundRadius = 14f
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.setColors(ContextCompat.getColor(context, R.color.main_color))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val badgePagerTitleView = BadgePagerTitleView(context)
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.text = titles?.get(index)
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.normalColor = ContextCompat.getColor(this@MessageCenterActivity, R.color.color_909090)
                simplePagerTitleView.selectedColor = ContextCompat.getColor(this@MessageCenterActivity, R.color.main_color)
                simplePagerTitleView.setOnClickListener {
                    binding?.e?.currentItem = index
                    if (index == replyTabIndex) {
                        EventReporter.EventTracker.trackEvent(this@MessageCenterActivity, "管理-消息", "回复/赞")
                    } else if (index == noticeTabIndex) {
                        EventReporter.EventTracker.trackEvent(this@MessageCenterActivity, "管理-消息", "通知")
                    } else {
                        EventReporter.EventTracker.trackEvent(this@MessageCenterActivity, "管理-消息", "系统消息")
                    }
                }
                badgePagerTitleView.innerPagerTitleView = simplePagerTitleView
                var badgeCount = 0L
                if (index == replyTabIndex) {
                    badgeCount = MessageCountEntity.getInstance().getReplyPraiseTotalNum()
                } else if (index == noticeTabIndex) {
                    badgeCount = MessageCountEntity.getInstance().noticeNum
                } else if (index == systemTabIndex) {
                    badgeCount = MessageCountEntity.getInstance().systemNum
                }
                if (badgeCount > 0) {
                    val badgeTextView = LayoutInflater.from(context).inflate(R.layout.simple_count_badge_rectangle_layout, null) as TextView
                    val countText = if (badgeCount > 99) "99+" else "" + badgeCount.toString()
                    badgeTextView.text = countText
                    badgePagerTitleView.badgeView = badgeTextView
                    badgePagerTitleView.xBadgeRule = BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, 4.0))
                    badgePagerTitleView.yBadgeRule = BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, 1.0))
                    badgePagerTitleView.isAutoCancelBadge = false
                }
                return badgePagerTitleView
            }
        }
        binding?.d?.navigator = commonNavigator
        val titleContainer = commonNavigator?.titleContainer
        titleContainer?.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer?.dividerPadding = UIUtil.dip2px(this, 15.0)
        ViewPagerHelper.bind(binding?.d, binding?.e)
    }

    private fun initViewPager() {
        fragments = ArrayList()
        replyAndLikeFragment = ReplyAndLikeFragment.newInstance()
        noticeFragment = NoticeFragment.newInstance()
        sysMessageFragment = SysMessageFragment.newInstance()
        replyAndLikeFragment?.let { fragments?.add(it) }
        noticeFragment?.let { fragments?.add(it) }
        sysMessageFragment?.let { fragments?.add(it) }
        binding?.e?.offscreenPageLimit = 2
        binding?.e?.let { fragments?.toMutableList()?.let { fl ->
            initViewPagerWithManager(
                it,
                supportFragmentManager,
                fl
            )
        } }
    }

    private fun createBadgeClickListener(): CommonDialog.DialogClickListener {
        return object : CommonDialog.DialogClickListener {
            override fun onViewClick(dialog: CommonDialog?, which: Int) {
                if (which == CommonDialog.BUTTON_POSITIVE) {
                    val params = CommonParams.buildParams(this@MessageCenterActivity)
                    params["subType"] = 0
                    when (messageType) {
                        1 -> {
                            params["type"] = 1
                            userMessageViewModel.setMsgReadType(params)
                            replyAndLikeFragment?.markAllRead()
                            MessageCountEntity.getInstance().setReplyPraiseTotalNum(0)
                            updateMessageCount(MessageCountEntity.getInstance())
                        }

                        2 -> {
                            params["type"] = 2
                            userMessageViewModel.setMsgReadType(params)
                            noticeFragment?.markAllRead()
                            MessageCountEntity.getInstance().setNoticeNum(0)
                            updateMessageCount(MessageCountEntity.getInstance())
                        }

                        3 -> {
                            params["type"] = 3
                            userMessageViewModel.setMsgReadType(params)
                            sysMessageFragment?.markAllRead()
                            MessageCountEntity.getInstance().setSystemNum(0)
                            updateMessageCount(MessageCountEntity.getInstance())
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    private fun initActionBar() {
        binding?.c?.setBackBtnResource(R.drawable.back_black)
        binding?.c?.backBtn?.setOnClickListener {onBackPressed() }
        binding?.c?.setRightTitle("全部已读")
        binding?.c?.rightTitle?.setOnClickListener {
            val index = binding?.e?.currentItem ?: return@setOnClickListener
            when (index) {
                replyTabIndex -> {
                    messageType = 1
                    EventReporter.EventTracker.trackEvent(this@MessageCenterActivity, "管理-消息", "点击回复/赞状态下的全部已读")
                }
                noticeTabIndex -> {
                    messageType = 2
                    EventReporter.EventTracker.trackEvent(this@MessageCenterActivity, "管理-消息", "点击通知状态下的全部已读")
                }
                systemTabIndex -> {
                    messageType = 3
                    EventReporter.EventTracker.trackEvent(this@MessageCenterActivity, "管理-消息", "点击系统消息状态下的全部已读")
                }
            }
            DialogFactory.createConfirmDialog(this@MessageCenterActivity,
                "您确定要将当前页面“" + titles?.get(index) + "”内所有未读消息标为已读？", createBadgeClickListener()).show()
        }
        binding?.c?.setActionBarBackgroundColor("#ffffff")
        binding?.c?.setMiddleTitle("消息中心", R.color.black_000000)
    }

    override fun getClassName(): String = getString(R.string.bm_message_center_page)

    override fun getLayoutId(): Int {
        return R.layout.activity_message_center
    }

    override fun initView() {
        initActionBar()
        messageType = 1 //默认点击回复或赞状态下的全部已读
        initViewPager()
        initIndicator()
        updateNotificationBanner(this)
        EventBus.getDefault().register(this)
    }

    override fun loadData() {}

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun updateMessageCount(messageCountEntity: MessageCountEntity?) {
        if (messageCountEntity != null) {
            commonNavigator?.onPageScrollStateChanged(0)
            commonNavigator?.notifyDataSetChanged()
        }
    }

    private fun updateNotificationBanner(context: Context) {
        binding?.b?.run {
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
               if (!NotificationManagerCompat.from(context).areNotificationsEnabled()){
                   visibility = View.VISIBLE
                   setOnClickListener {
                       openNotificationSettings()
                   }
               }
               else
                   visibility = View.GONE
           } else
               visibility = View.GONE
            binding?.a?.setOnClickListener {
                visibility = View.GONE
            }
        }

    }
}
