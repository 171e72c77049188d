/*
 * Renders the lower half of an app detail page from the GameInfoEntity in its arguments. App data
 * fills screenshots, tags, service contacts, intro, product info, rebate text, welfare and VIP
 * text, the latest version and the report entry. Peripheral data fills transfer welfare, server
 * openings, announcements, double rebate, shared saves and recommendations. onViewCreated sets the
 * order: bindAppInfo stores appInfo, builds its sections, wires the click handlers and measures
 * long texts, then the rebate-unread request is sent and bindPeripheralInfo runs last. Several
 * handlers read the stored appInfo or peripheralInfo when tapped, and four state fields remember
 * whether each expandable block is open. Results come back through the view model's
 * rebateLiveData, and a sticky RebateEvent from EventBus scrolls the page to the rebate section.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.rebate.RebateGiftCodeBean
import com.torvenix.pellanix.appcenter.data.event.RebateEvent
import com.torvenix.pellanix.appcenter.databinding.FragmentAppDetailsTailBinding
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.AppReportActivity
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.GameLabelActivity
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.RecentUpdatesActivity
import com.torvenix.pellanix.appcenter.ui.view.DetailsNoticeView
import com.torvenix.pellanix.appcenter.vm.view.AppDetailsTailVM
import com.torvenix.pellanix.basecommons.base.fragment.BaseVmFragment
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppScreenshotsEntity
import com.torvenix.pellanix.basecommons.bean.GameInfoEntity
import com.torvenix.pellanix.basecommons.bean.InterestAppListEntity
import com.torvenix.pellanix.basecommons.bean.KaifusEntity
import com.torvenix.pellanix.basecommons.bean.PeripheralInformationEntity
import com.torvenix.pellanix.basecommons.bean.SurroundKaiFuVoEntity
import com.torvenix.pellanix.basecommons.bean.TagsEntity
import com.torvenix.pellanix.basecommons.bean.UserArchiveShareVoEntity
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import app.core.common.base.config.DataBindingConfig
import app.common.util.CommonParams
import app.common.util.DensityUtils
import app.common.util.EventReporter
import app.common.util.ImageHelper
import app.common.util.RouteNavigator
import app.common.util.TextLineCounter
import app.dialog.CommonDialog
import app.dialog.DialogFactory
import app.constants.AppConstants
import app.core.common.data.check.AppCheckHelpers
import app.prefs.NumberUtils
import app.prefs.UserManager
import com.torvenix.pellanix.BR
import sdk.ad.core.util.DisplayUtils
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * 应用详情-底部内容
 *
 */

class AppDetailsTailFragment : BaseVmFragment<FragmentAppDetailsTailBinding>() {

    /** APP信息 */
    private var appInfo: AppInfoEntity? = null

    /** 游戏配套信息 */
    private var peripheralInfo: PeripheralInformationEntity? = null

    /** 是否显示活动返利*/
    private var rebateReadFlag: Boolean = false

    /** 抵扣券 */
    private var rebateProps: List<RebateGiftCodeBean>? = null

    /**
     * Fragment-scoped view model: getDataBindingConfig exposes it to the layout, the rebate,
     * read-mark and update-request methods send their parameter maps to it, and observe() listens
     * to its rebateLiveData.
     */
    val viewModel by viewModels<AppDetailsTailVM>()

    /** 1-收起 2-展开*/
    private var descState = 1// 默认收起状态
    /**
     * collapsedState and expandedState are the only two values the toggle handlers compare
     * against; descState, vipState and welfareState each start at 1, the collapsed value, so the
     * first tap on a '查看全部' button expands its text.
     */
    private val collapsedState = 1 // 收起状态
    private val expandedState = 2 // 展开状态

    /**
     * 是否为H5游戏
     */
    private var h5GameFlag: String? = null

    /**
     * Open state of abnormalWelfareContent, toggled by viewAllWelfare; applyWelfareLimit sets it
     * back to collapsed whenever it truncates a newly shown tab.
     */
    private var vipState = 1 // 默认收起状态（VIP）

    /**
     * Open state of productBriefContent, toggled by viewAllBrief.
     */
    private var welfareState = 1 // 默认收起状态（游戏简介）

    /** 公告是否全部展开 */
    private var welfareExpanded = false

    /**
     * Stores the entity under 'gameInfo' as Serializable and the flag under 'h5GameFlag';
     * onViewCreated reads these exact keys, so both places must change together.
     */
    companion object {
        fun newInstance(infoBean: GameInfoEntity?, H5GameFlag: String?): AppDetailsTailFragment {
            val args = Bundle()
            args.putSerializable("gameInfo", infoBean)
            args.putString("h5GameFlag", H5GameFlag)
            val fragment = AppDetailsTailFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Also passed to DataBindingConfig in getDataBindingConfig.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_app_details_tail
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //初始化EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws if the same subscriber registers twice. Registration is attempted on
            // every view creation, but unregistering only happens in onDestroy, so a recreated
            // view can find the fragment still registered.
            EventBus.getDefault().register(this)
        }
        // The cast is to a non-null type, so the 'gameInfo' argument must hold a non-null
        // GameInfoEntity; a missing or null value throws here.
        val gameInfo = arguments?.getSerializable("gameInfo") as GameInfoEntity
        // A missing flag is stored as an empty string, not null.
        h5GameFlag = arguments?.getString("h5GameFlag") ?: ""
        bindAppInfo(gameInfo.appInfo)
        // Runs after bindAppInfo, so appInfo includes the app info from the gameInfo argument.
        // toString() on a null id sends the text "null", unlike loadActivityRebate, which falls
        // back to 0L.
        loadRebateUnreadInfo()
        // Runs last; it does nothing when the fragment has no activity or the peripheral info is
        // null.
        bindPeripheralInfo(gameInfo.peripheralInfo)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Counterpart of the registration in onViewCreated; until this runs the fragment stays
        // subscribed, even after its view is destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sticky, so an event posted before this fragment registered is delivered as soon as register
     * runs; removing it stops later registrations from scrolling again.
     */
    @Subscribe(sticky = true)
    fun scrollTo(event: RebateEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        // Uses the rebate section's top offset as the scroll position; if the binding or the
        // section is missing, it scrolls to 0.
        baseBinding?.nestedScrollView?.scrollTo(0, baseBinding?.relativeRevaluationRebate?.top ?: 0)
    }

    /** 读取屏幕宽度用于文本可见行数测量 */
    private fun getContentWidth(): Int {
        val currentActivity = activity ?: return 360
        val displayMetrics = currentActivity.windowManager.let {
            DisplayMetrics().also { dm -> it.defaultDisplay.getMetrics(dm) }
        }
        // 减去两侧边距
        return displayMetrics.widthPixels - DisplayUtils.dp2px(currentActivity, 30f)
    }

    /**
     * Measures the welfare or VIP text at the given width. Up to COLLAPSED_LINE_LIMIT lines the
     * button is hidden; beyond that the text is cut with an ellipsis and the button reads '查看全部'.
     * Resetting vipState to collapsed keeps the viewAllWelfare toggle in step, so its next tap
     * expands the freshly cut text.
     */
    private fun applyWelfareLimit(contentWidth: Int, tv: TextView?, btn: TextView?) {
        tv?.let {
            val visible = TextLineCounter.getVisibleLineCount(it, contentWidth)
            if (visible <= AppConstants.COLLAPSED_LINE_LIMIT) {
                // 行数不超限，隐藏查看全部
                btn?.visibility = View.GONE
            } else {
                it.ellipsize = TextUtils.TruncateAt.END
                it.maxLines = AppConstants.COLLAPSED_LINE_LIMIT
                vipState = collapsedState
                btn?.apply {
                    visibility = View.VISIBLE
                    text = "查看全部"
                }
            }
        }
    }

    /**
     * Runs once at the end of bindAppInfo, after the texts are set, so each measurement sees the
     * final content; all three blocks share one width.
     */
    private fun applyTextLimits() {
        val contentWidth = getContentWidth()
        applyLineLimit(contentWidth, baseBinding?.revaluationRebateContent, baseBinding?.viewAllRebate)
        applyLineLimit(contentWidth, baseBinding?.abnormalWelfareContent, baseBinding?.viewAllWelfare)
        applyLineLimit(contentWidth, baseBinding?.productBriefContent, baseBinding?.viewAllBrief)
    }

    /**
     * Binds the view model into the layout under BR.viewModel, so layout expressions can reach it.
     */
    override fun getDataBindingConfig(): DataBindingConfig? {
        val config = DataBindingConfig(getLayoutId(), viewModel)
        config.addBindingParam(BR.viewModel, viewModel)
        return config
    }

    override fun observe() {
        super.observe()

        // A null value is ignored. Each non-null value overwrites both rebate fields, and
        // tvActivityRebate is hidden exactly when the read flag is false.
        viewModel.rebateLiveData.observe(this, Observer {
            it?.let { noticeRebateBean ->
                //是否显示活动返利
                rebateReadFlag = noticeRebateBean.isReadFlag
                //抵扣券
                rebateProps = noticeRebateBean.rebatePropsVos
                baseBinding?.tvActivityRebate?.isGone = !rebateReadFlag
            }
        })
    }



    /**
     * Only stores the value; nothing on screen changes until bindPeripheralInfo runs with it.
     */
    fun setPeripheralInfo(peripheralInfo: PeripheralInformationEntity?) {
        this.peripheralInfo = peripheralInfo
    }

    /**
     * Only stores the value; the screen sections are built by bindAppInfo, not here.
     */
    fun setAppInfo(appInfo: AppInfoEntity?) {
        this.appInfo = appInfo
    }

    fun setH5GameFlag(H5GameFlag: String?) {
        this.h5GameFlag = H5GameFlag
    }

    fun getAppInfo() = appInfo

    fun getH5GameFlag() = h5GameFlag

    fun getPeripheralInfo() = peripheralInfo

    /**
     * rebateReadFlag and rebateProps are filled by observe() from rebateLiveData; the setters
     * below overwrite them without touching tvActivityRebate.
     */
    fun isRebateReadFlag() = rebateReadFlag

    fun getRebateProps() = rebateProps

    fun setRebateProps(rebateProps: List<RebateGiftCodeBean>?) {
        this.rebateProps = rebateProps
    }

    fun setRebateReadFlag(rebateReadFlag: Boolean) {
        this.rebateReadFlag = rebateReadFlag
    }

    private fun loadRebateUnreadInfo() {
        val params = CommonParams.commonParams(activity)
        params["gameId"] = appInfo?.app?.taurusGameId.toString()
        // With no signed-in user, currentUser() yields null and this param becomes the text 'null'
        // as well.
        params["userId"] = UserManager.currentUser()?.userId.toString()
        viewModel.getRebateUnreadInfo(params)
    }

    /**
     * Puts Long values where loadRebateUnreadInfo puts strings, so the shared params map must
     * accept values of any type. Being internal, it can be called from other classes in this
     * module to mark the rebate as read.
     */
    internal fun loadActivityRebate() {
        val params = CommonParams.commonParams(activity)
        params["gameId"] = appInfo?.app?.taurusGameId ?: 0L
        params["userId"] = UserManager.currentUser()?.userId ?: 0L
        viewModel.updateReadMark(params)
    }

    /**
     * Builds the peripheral sections in a fixed order: transfer welfare entry, server openings,
     * announcements, double rebate, shared saves, then recommendations. Sections whose data is
     * absent are hidden, except the server-opening block, which is left as it is when neither
     * source has data. The info is stored before building, so the bulletin toggle can read it
     * later through getPeripheralInfo.
     */
    @SuppressLint("SetTextI18n")
    fun bindPeripheralInfo(peripheralInfo: PeripheralInformationEntity?) {
        val context = activity ?: return
        if (peripheralInfo == null) return

        this.peripheralInfo = peripheralInfo

        when { //赛道入口
            // hasContent decides whether the transfer entry appears at all; without transfer
            // welfare the whole block is hidden in the else branch.
            AppCheckHelpers.packageChecker.hasContent(peripheralInfo.transferenceWelfare) -> {
                // Only when both isOutTransference and isInTransference are true does the entry
                // get the red '立即申请' style with the first two listeners; any other combination
                // gets the blue '查看' style with the other two.
                if (peripheralInfo.transferenceWelfare?.isOutTransference == true && peripheralInfo.transferenceWelfare?.isInTransference == true) {
                    baseBinding?.relativeTravelBenefits?.visibility = View.VISIBLE
                    baseBinding?.tvTravelStatus?.background =
                        ContextCompat.getDrawable(context, R.drawable.travel_red)
                    baseBinding?.tvTravelStatus?.text = "立即\n申请"
                    baseBinding?.tvTravelStatus?.setOnClickListener(
                        PeripheralInfoLinkListener(
                            peripheralInfo, context, this, peripheralInfo
                        )
                    )

                    baseBinding?.relativeTravelBenefits?.setOnClickListener(
                        PeripheralInfoLinkListener2(
                            peripheralInfo, context, this, peripheralInfo
                        )
                    )
                    // Only the first plan entry is shown; a null or empty plan list leaves both
                    // condition texts as laid out.
                    peripheralInfo.transferenceWelfare?.transferencePlanWelfare?.apply {
                        if ((this.size) > 0) {
                            baseBinding?.tvTravelConditionsOut?.apply {
                                // The out-condition resource is an HTML format string;
                                // returnIncomeStr fills its placeholder and fromHtml renders the
                                // markup.
                                text = Html.fromHtml(
                                    String.format(
                                        getString(R.string.travel_benefits_out),
                                        peripheralInfo.transferenceWelfare?.transferencePlanWelfare?.get(
                                            0
                                        )?.returnIncomeStr
                                    )
                                )
                            }

                            val outEndTime =
                                peripheralInfo.transferenceWelfare?.transferencePlanWelfare?.get(0)?.endTimeStr
                            // travel_benefits_in takes two arguments, endTime and endTimeStr. An
                            // empty endTimeStr is passed as '', because String.format would print
                            // a null as the text 'null'.
                            if (TextUtils.isEmpty(outEndTime)) {
                                baseBinding?.tvTravelConditionsIn?.apply {
                                    text = Html.fromHtml(
                                        String.format(
                                            getString(R.string.travel_benefits_in),
                                            peripheralInfo.transferenceWelfare?.transferencePlanWelfare?.get(
                                                0
                                            )?.endTime, ""
                                        )
                                    )
                                }
                            } else {
                                baseBinding?.tvTravelConditionsIn?.apply {
                                    text = Html.fromHtml(
                                        String.format(
                                            getString(R.string.travel_benefits_in),
                                            peripheralInfo.transferenceWelfare?.transferencePlanWelfare?.get(
                                                0
                                            )?.endTime,
                                            peripheralInfo.transferenceWelfare?.transferencePlanWelfare?.get(
                                                0
                                            )?.endTimeStr
                                        )
                                    )
                                }
                            }

                            // In the apply style the in-condition line is grey at 10 sp; the view
                            // style further down uses a darker colour at 12 sp, so each branch
                            // must set both colour and size.
                            baseBinding?.tvTravelConditionsIn?.setTextColor(
                                ContextCompat.getColor(
                                    context, R.color.color_909090
                                )
                            )
                            baseBinding?.tvTravelConditionsIn?.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP, 10F
                            )
                        }
                    }
                } else {
                    baseBinding?.relativeTravelBenefits?.visibility = View.VISIBLE
                    baseBinding?.tvTravelStatus?.background =
                        ContextCompat.getDrawable(context, R.drawable.travel_blue)
                    baseBinding?.tvTravelStatus?.text = "查看"
                    baseBinding?.tvTravelStatus?.setOnClickListener(
                        PeripheralInfoLinkListener3(
                            peripheralInfo, context, this, peripheralInfo
                        )
                    )
                    baseBinding?.relativeTravelBenefits?.setOnClickListener(
                        PeripheralInfoLinkListener4(
                            peripheralInfo, context, this, peripheralInfo
                        )
                    )
                    peripheralInfo.transferenceWelfare?.transferencePlanWelfare?.apply {
                        if (this.size > 0) {
                            // The view style shows the out and in rebate rates as plain text,
                            // without HTML parsing.
                            baseBinding?.tvTravelConditionsOut?.text =
                                peripheralInfo.transferenceWelfare?.transferencePlanWelfare?.get(0)?.outRebateRateStr
                            baseBinding?.tvTravelConditionsIn?.text =
                                peripheralInfo.transferenceWelfare?.transferencePlanWelfare?.get(0)?.inRebateRateStr
                            baseBinding?.tvTravelConditionsIn?.setTextColor(
                                ContextCompat.getColor(
                                    context, R.color.color_505050
                                )
                            )
                            baseBinding?.tvTravelConditionsIn?.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP, 12F
                            )
                        }
                    }
                }
            }

            else -> {
                baseBinding?.relativeTravelBenefits?.visibility = View.GONE
            }
        }

        //开服信息
        when {
            // Dynamic server entries take priority over the surround info, and only the first
            // entry's rule is shown. When neither source has data, no server-opening view is
            // touched.
            peripheralInfo.dynamicKaifus?.isNotEmpty() == true -> {
                showServerRules(peripheralInfo.dynamicKaifus)
            }

            AppCheckHelpers.packageChecker.hasContent(peripheralInfo.surroundKaiFuVo) -> {
                showSurroundKaiFu(peripheralInfo.surroundKaiFuVo)
            }
        }
        //官方公告（只显示公告标题）
        if (peripheralInfo.announcementVos != null && (peripheralInfo.announcementVos?.size
                ?: AppConstants.ANNOUNCEMENT_PREVIEW_COUNT) > AppConstants.ANNOUNCEMENT_PREVIEW_COUNT
        ) {
            // Reached only when the list is non-null and holds more than
            // ANNOUNCEMENT_PREVIEW_COUNT items; otherwise the whole bulletin block is hidden.
            peripheralInfo.announcementVos?.apply {
                baseBinding?.relativeActivityBulletin?.visibility = View.VISIBLE
                // Three or fewer announcements need no expanding, so the '查看全部' button is hidden;
                // with more it keeps its layout visibility.
                if (this.size <= 3) {
                    baseBinding?.viewAllBulletin?.visibility = View.GONE
                }

                // Clears earlier rows so a second bind does not duplicate them. After this, child
                // index i is announcement i, which getChildAt(i) below and the bulletin toggle
                // rely on.
                baseBinding?.linearActivityBulletinContent?.removeAllViews()

                for (i in this.indices) {
                    val doctotInformations = this[i]
                    val noticeView = DetailsNoticeView(context)

                    // An empty tag type falls back to the label '公告'.
                    noticeView.setTvNotice(
                        if (!TextUtils.isEmpty(doctotInformations.tagTypeStr)) doctotInformations.tagTypeStr else "公告")
                    noticeView.tvNoticeTitle?.text = doctotInformations.title
                    noticeView.setNoticeIconVisible(true)
                    baseBinding?.linearActivityBulletinContent?.addView(noticeView)

                    // Rows 0 to 2 stay visible and later ones start hidden; e.g. with 5
                    // announcements, rows 3 and 4 are gone until viewAllBulletin expands them.
                    if (i > 2) {
                        noticeView.visibility = View.GONE
                    }

                    // The last row drops its divider line.
                    if (i == this.size - 1) {
                        noticeView.viewLine?.visibility = View.GONE
                    }
                    // Each row carries its announcement id as its tag and gets a listener holding
                    // that announcement.
                    baseBinding?.linearActivityBulletinContent?.getChildAt(i)?.tag =
                        doctotInformations.id
                    baseBinding?.linearActivityBulletinContent?.getChildAt(i)?.setOnClickListener(
                        AnnouncementClickListener(doctotInformations, context, this@AppDetailsTailFragment, peripheralInfo)
                    )
                }
            }
        } else {
            baseBinding?.relativeActivityBulletin?.visibility = View.GONE
        }

        val activityRebate = peripheralInfo.activityRebate
        if (activityRebate != null) {  // 双倍返利
            baseBinding?.rlAppDetailDoubleRecharge?.visibility = View.VISIBLE
            // String concatenation turns null times into 'null'; e.g. title T with times S and E
            // gives 'T(S-E)', and a null title gives '(S-E)'.
            val title =
                (activityRebate.title ?: "") + "(" + activityRebate.startingTime + "-" + activityRebate.endTime + ")"
            // Html.fromHtml treats raw newlines as spaces, so each one becomes <br> to keep the
            // line breaks.
            val content = activityRebate.rechargeRebate?.replace("\n".toRegex(), "<br>")
            var success = false
            if (content != null) {
                // A missing or empty multiple leaves tvDoubleRechargeNum unchanged.
                val multiples = activityRebate.rebateMultiples ?: ""
                if (!TextUtils.isEmpty(multiples)) {
                    baseBinding?.tvDoubleRechargeNum?.text = "返利翻" + multiples + "倍"
                }
                baseBinding?.tvDoubleRechargeTitle?.text = title
                baseBinding?.revaluationRebateContent?.text = Html.fromHtml(content)
                val contentView = baseBinding?.revaluationRebateContent
                if (contentView != null) {
                    // This block measures and clamps on its own with a limit of 3. A 2-line text
                    // hides viewAllRebate, while 3 or more lines are cut to 3 with an ellipsis and
                    // the button is shown. Because bindAppInfo runs first, this replaces the text
                    // and limit that applyTextLimits set earlier on the same view.
                    val visibleLines =
                        TextLineCounter.getVisibleLineCount(contentView, getContentWidth())
                    if (visibleLines < 3) {
                        baseBinding?.viewAllRebate?.visibility = View.GONE
                    } else {
                        contentView.ellipsize = TextUtils.TruncateAt.END
                        contentView.maxLines = 3
                        baseBinding?.viewAllRebate?.visibility = View.VISIBLE
                    }
                    success = true
                }
            }
            // success stays false when there is no rebate text or no content view, and the section
            // is then hidden.
            if (!success) {
                baseBinding?.rlAppDetailDoubleRecharge?.visibility = View.GONE
            }
        } else {
            baseBinding?.rlAppDetailDoubleRecharge?.visibility = View.GONE
        }
        // Both calls run whether or not the sections above were shown; each handles its own null
        // or empty input.
        showCloudArchive(peripheralInfo.userArchiveShareVo)
        setGuessYouLike(peripheralInfo.interestAppList)
    }

    @SuppressLint("SetTextI18n")
    private fun showSurroundKaiFu(surroundKaiFuVo: SurroundKaiFuVoEntity?) {
        // A null value returns at once and leaves the server-opening views as they were.
        val kaiFuVo: SurroundKaiFuVoEntity = surroundKaiFuVo ?: return

        // The container, gone in the layout, is shown only with an explanation text or entries.
        if (!TextUtils.isEmpty(kaiFuVo.kaiFuContent) || kaiFuVo.kaiFuList?.isNotEmpty() == true) {
            baseBinding?.clAppDetailOpenService?.visibility = View.VISIBLE
        }

        if (!TextUtils.isEmpty(kaiFuVo.kaiFuContent)) {
            baseBinding?.tvOpenServiceExplain?.text = kaiFuVo.kaiFuContent
            baseBinding?.tvOpenServiceExplain?.visibility = View.VISIBLE
        } else {
            baseBinding?.tvOpenServiceExplain?.visibility = View.GONE
        }
        // With no entries, the divider and the horizontal scroll row are hidden and no item is
        // built; the container stays visible if the explanation text made it so.
        if (kaiFuVo.kaiFuList == null || kaiFuVo.kaiFuList?.isEmpty() == true) {
            baseBinding?.lineAppDetailOpenService?.visibility = View.GONE
            baseBinding?.hsvAppDetailOpenService?.visibility = View.GONE
            return
        }

        baseBinding?.lineAppDetailOpenService?.visibility = View.VISIBLE
        baseBinding?.hsvAppDetailOpenService?.visibility = View.VISIBLE
        try {
            // Clears previous items so a second bind does not append duplicates.
            baseBinding?.llAppDetailOpenService?.removeAllViews()

            // Without an activity no item can be inflated; the row is left empty but visible.
            val currentActivity = activity ?: return
            val kaifuList = kaiFuVo.kaiFuList
            kaifuList?.let {
                for (i in kaifuList.indices) {
                    val kaifuBean = kaifuList[i]

                    // Inflated without a parent, so the layout's own root params are dropped; the
                    // LinearLayout params built below take their place.
                    val inflate =
                        currentActivity.layoutInflater.inflate(R.layout.kaifumsg, null)
                    val gameName: TextView = inflate.findViewById(R.id.kaifumsg_gameName)
                    val gameIcon: ImageView = inflate.findViewById(R.id.iv_circular_icon)
                    //游戏名字
                    if (TextUtils.isEmpty(kaifuBean.area)) {
                        // area takes priority; areaName is the fallback when area is empty.
                        gameName.text = kaifuBean.areaName
                    } else {
                        gameName.text = kaifuBean.area
                    }
                    val gameTime: TextView = inflate.findViewById(R.id.kaifumsg_gameTime)

                    val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // Margins give the row edge padding: the first item gets dp_17 on the left and
                    // every later one dp_20, while the last gets dp_20 on the right and the others
                    // dp_17. For example, with three items the left margins are 17, 20, 20 and the
                    // right margins 17, 17, 20.
                    if (i == 0) {
                        layoutParams.leftMargin = resources.getDimensionPixelOffset(
                            R.dimen.dp_17
                        )
                    } else {
                        layoutParams.leftMargin = resources.getDimensionPixelOffset(
                            R.dimen.dp_20
                        )
                    }
                    if (i == kaifuList.size - 1) {
                        layoutParams.rightMargin = resources.getDimensionPixelOffset(
                            R.dimen.dp_20
                        )
                    } else {
                        layoutParams.rightMargin = resources.getDimensionPixelOffset(
                            R.dimen.dp_17
                        )
                    }
                    inflate.layoutParams = layoutParams

                    val startTime = kaifuBean.startTime
                    if (startTime != null) {
                        // Drops the first five characters; for a value in the yyyy-MM-dd HH:mm:ss
                        // pattern used below, that is the year and its dash, leaving MM-dd
                        // HH:mm:ss.
                        val substring = startTime.substring(5, startTime.length)
                        gameTime.text = substring
                    }
                    // With no start time, the item is added without time text or state icon and
                    // the loop moves on.
                    if (startTime == null) {
                        baseBinding?.llAppDetailOpenService?.addView(inflate)
                        continue
                    }

                    //开服时间，格式转换
                    val dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                    // startTime must match yyyy-MM-dd HH:mm:ss exactly; LocalDateTime.parse throws
                    // DateTimeParseException otherwise.
                    val kaifuDate = LocalDateTime.parse(kaifuBean.startTime, dateTimeFormatter)
                    // Formatting now() and parsing it back drops fractions of a second, so the
                    // comparison below works at whole-second precision, like the parsed start
                    // time.
                    val currentTimeString = LocalDateTime.now().format(dateTimeFormatter)
                    val currentTime = LocalDateTime.parse(currentTimeString, dateTimeFormatter)

                    // A past opening gets hui_kaifu; a future one, or one at the current second,
                    // gets lan_kaifu.
                    if (kaifuDate.isBefore(currentTime)) {// 当前时间在开服时间之后
                        gameIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                currentActivity, R.drawable.hui_kaifu
                            )
                        )
                    } else if (kaifuDate.isAfter(currentTime)) {// 当前时间在开服时间之前
                        gameIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                currentActivity, R.drawable.lan_kaifu
                            )
                        )
                    } else {// 开服时间与当前时间相同
                        gameIcon.setImageDrawable(
                            ContextCompat.getDrawable(
                                currentActivity, R.drawable.lan_kaifu
                            )
                        )
                    }

                    // A NotFoundException or NullPointerException ends the loop silently and keeps
                    // the items added so far.
                    baseBinding?.llAppDetailOpenService?.addView(inflate)
                }
            }
        } catch (e: Resources.NotFoundException) {
        } catch (e: NullPointerException) {
        }
    }

    /**
     * 显示服务规则
     */
    private fun showServerRules(kaiFuList: List<KaifusEntity>?) {
        // Shows the first entry's startServerRule; the only caller passes a list already checked
        // to be non-empty.
        if (kaiFuList != null) {
            baseBinding?.tvOpenServiceState?.visibility = View.VISIBLE
            baseBinding?.tvPlainOpenServiceExplain?.visibility = View.VISIBLE
            baseBinding?.tvPlainOpenServiceExplain?.text = kaiFuList[0].startServerRule
        }
    }

    /**
     * 显示截图
     */
    private fun addScreenshots(appScreenshots: List<AppScreenshotsEntity>) {
        // Returns without building anything when the fragment has no context.
        val context = context ?: return
        val arrayList: ArrayList<String> = ArrayList<String>()
        // A non-empty list sets the scroll container to full width with dp_15 top and dp_10 bottom
        // margins; an empty list leaves its layout params untouched and adds no images.
        if (appScreenshots.isNotEmpty()) {
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.bottomMargin = resources.getDimensionPixelOffset(
                R.dimen.dp_10
            )
            layoutParams.topMargin = resources.getDimensionPixelOffset(
                R.dimen.dp_15
            )
            baseBinding?.hsvAppDetailImgContainer?.layoutParams = layoutParams
        }
        //动态添加的截图个数
        for (i in appScreenshots.indices) {
            // One list instance is shared by all ImageClickListeners. The loop has filled it
            // before any image can be tapped, so each listener sees every URL, with '' for a
            // missing one, at the same index as its image.
            arrayList.add(appScreenshots[i].url ?: "")
            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            // A null URL shows the flat placeholder drawable instead of loading an image.
            if (appScreenshots[i].url != null) {
                ImageHelper.loadImageSized(activity, appScreenshots[i].url, imageView,10)
            } else {
                imageView.setImageResource(R.drawable.icon_color_f4f4f4)
            }
            // Only the attribute 'horizontal' gives a landscape 227 x 132 dp frame; anything else,
            // including null, gives a portrait 132 x 227 dp frame.
            if (TextUtils.equals("horizontal", appScreenshots[i].attribute)) {
                imageView.layoutParams = LinearLayout.LayoutParams(
                    DensityUtils.dpToPx(context, 227f), DensityUtils.dpToPx(context, 132f)
                )
            } else {
                imageView.layoutParams = LinearLayout.LayoutParams(
                    DensityUtils.dpToPx(context, 132f), DensityUtils.dpToPx(context, 227f)
                )
            }
            baseBinding?.llAppDetailImgContainer?.addView(imageView)
            // getChildAt(i) addresses the image just added as long as the container starts empty;
            // its tag records the screenshot index.
            baseBinding?.llAppDetailImgContainer?.getChildAt(i)?.tag = i
            baseBinding?.llAppDetailImgContainer?.getChildAt(i)
                ?.setOnClickListener(ImageClickListener(context, imageView, arrayList, this, appScreenshots))
        }
    }

    /**
     * 添加游戏标签
     */
    private fun addTags(tagList: List<TagsEntity>?) {
        // Any non-null list, even an empty one, makes the tag row visible; earlier tags are
        // removed before the new ones are added.
        val context = context ?: return
        if (tagList == null) return
        baseBinding?.linearTag?.visibility = View.VISIBLE
        baseBinding?.flowLineLayout?.removeAllViews()
        for (index in tagList.indices) {
            // The app_detail_keyword layout's root must be a TextView, since it is cast directly.
            val inflate = LayoutInflater.from(context).inflate(R.layout.app_detail_keyword, null)
            val typeView = inflate as TextView
            // Height is 27 dp converted with UIUtil.dip2px; the right margin of 18 is raw pixels,
            // not dp.
            val marginLayoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 27.0)
            )
            marginLayoutParams.leftMargin = 0
            marginLayoutParams.bottomMargin = 0
            marginLayoutParams.topMargin = 0
            marginLayoutParams.rightMargin = 18
            typeView.layoutParams = marginLayoutParams
            typeView.setPadding(
                resources.getDimensionPixelOffset(R.dimen.dp16), 0, resources.getDimensionPixelOffset(
                    R.dimen.dp16
                ), 0
            )
            typeView.text =
                if (!TextUtils.isEmpty(tagList[index].name)) tagList[index].name else ""
            // Ids run from 1 to the list size, in list order.
            typeView.id = index + 1
            typeView.gravity = Gravity.CENTER
            typeView.setOnClickListener(TagClickListener(tagList[index], context, this, tagList))
            baseBinding?.flowLineLayout?.addView(typeView)
        }
    }

    /**
     * 猜你喜欢信息
     */
    private fun setGuessYouLike(interestAppList: List<InterestAppListEntity>?) {
        // A null or empty list hides the block; otherwise the row is cleared and rebuilt.
        if (interestAppList.isNullOrEmpty()) {
            baseBinding?.relativeGuessYouLike?.visibility = View.GONE
            return
        }
        baseBinding?.relativeGuessYouLike?.visibility = View.VISIBLE
        baseBinding?.linearGuessYouLike?.removeAllViews()

        for (index in interestAppList.indices) {
            val inflate =
                LayoutInflater.from(context).inflate(R.layout.item_category_hori_app_info, null)
            val categoryLayout: ConstraintLayout = inflate as ConstraintLayout
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Every item gets a dp_15 left margin and only the last adds dp_15 on the right, so
            // the row has equal padding at both ends.
            layoutParams.leftMargin = resources.getDimensionPixelOffset(
                R.dimen.dp_15
            )
            if (index == interestAppList.size - 1) {
                layoutParams.rightMargin = resources.getDimensionPixelOffset(
                    R.dimen.dp_15
                )
            }
            categoryLayout.layoutParams = layoutParams
            val categoryAppIcon =
                categoryLayout.findViewById<View>(R.id.iv_category_hori_app_icon) as BmRoundCardImageView
            if (!AppCheckHelpers.packageChecker.isValidApp(interestAppList[index].app)){
                if (!TextUtils.isEmpty(interestAppList[index].app?.icon)) {
                    categoryAppIcon.setIconImage(interestAppList[index].app?.icon)
                } else {
                    categoryAppIcon.setIconImage(R.drawable.default_icon)
                }
            }else{
                categoryAppIcon.setIconImage(R.drawable.default_icon)
            }
            // The corner mark is applied to every item, whichever icon branch ran.
            categoryAppIcon.setTagImage(interestAppList[index].appCornerMarks)

            val categoryAppName = categoryLayout.findViewById<TextView>(R.id.tv_category_hori_app_name)
            if (!AppCheckHelpers.packageChecker.isValidApp(interestAppList[index].app)){
                if (!TextUtils.isEmpty(interestAppList[index].app?.name)) {
                    categoryAppName.text = interestAppList[index].app?.name
                }
            }

            baseBinding?.linearGuessYouLike?.addView(categoryLayout)
            // A missing app id is passed as 0.
            val guessYouLikeClick = GuessYouLikeClickLambda(interestAppList[index].app?.id?:0, this, interestAppList)
            categoryLayout.setClickNoRepeat { view -> guessYouLikeClick(view) }
        }
    }

    /**
     * Returns without navigating unless both the app and its Android package are present; the app
     * id falls back to 0.
     */
    private fun openCloudFiles() {
        if (appInfo?.app == null || appInfo?.androidPackage == null) {
            return
        }
        val bundle = Bundle()
        bundle.putString("tag_app_name", appInfo?.app?.name)
        bundle.putInt("tag_app_id", appInfo?.app?.id ?: 0)
        bundle.putString("packageName", appInfo?.androidPackage?.packageName)
        RouteNavigator.navigate(bundle, "/modManager/CloudFileListActivity")
    }

    /**
     * The user name is always the first part of the formatted text, so the span from 0 to its
     * length colours exactly the name. For example, name 'abc' and title 'x' give 'abc 分享了存档【x】'
     * with characters 0 to 2 in #0089FF. An empty name gets no span.
     */
    private fun buildShareText(userName: String, title: String): SpannableString {
        val fullText = String.format("%s 分享了存档【%s】", userName, title)
        val spannableString = SpannableString(fullText)
        if (!TextUtils.isEmpty(userName)) {
            val color = Color.parseColor("#0089FF")
            spannableString.setSpan(
                ForegroundColorSpan(color), 0, userName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }

    /**
     * 云存档分享
     */
    private fun showCloudArchive(cloudArchive: UserArchiveShareVoEntity?) {
        // A null value returns without changing the block's visibility; a shareExist of 0 hides
        // it.
        if (cloudArchive == null) return

        if (cloudArchive.shareExist == 0) {
            baseBinding?.includeCloudArchiving?.root?.visibility = View.GONE
            return
        }

        // %d requires shareNum to be an integer type; String.format throws
        // IllegalFormatConversionException otherwise.
        baseBinding?.includeCloudArchiving?.titleText?.text =
            String.format("玩家存档（%d）", cloudArchive.shareNum)

        baseBinding?.includeCloudArchiving?.userNameText?.text = buildShareText(
            cloudArchive.userName ?: "", cloudArchive.title ?: ""
        )

        // The button and the whole card both open the save list through openCloudFiles.
        baseBinding?.includeCloudArchiving?.shareButton?.setClickNoRepeat {
            openCloudFiles()
        }
        baseBinding?.includeCloudArchiving?.root?.visibility = View.VISIBLE
        baseBinding?.includeCloudArchiving?.root?.setClickNoRepeat {
            openCloudFiles()
        }
    }

    /**
     * 设置要显示的行数
     *
     * @param contentWidth 文本可用宽度
     * @param view 内容
     * @param textView 查看全部按钮
     */
    private fun applyLineLimit(contentWidth: Int, view: TextView?, textView: TextView?) {
        // Up to 3 visible lines hides the button; more than 3 cuts the text to
        // COLLAPSED_LINE_LIMIT lines with an ellipsis and shows the button. For example, a 5-line
        // text is clamped and a 3-line one is not. The matching state field is not changed here,
        // so it keeps its collapsed starting value.
        view?.let {
            val visible = TextLineCounter.getVisibleLineCount(it, contentWidth)
            if (visible <= 3) {
                textView?.visibility = View.GONE
            } else {
                it.ellipsize = TextUtils.TruncateAt.END
                it.maxLines = AppConstants.COLLAPSED_LINE_LIMIT
                textView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 绑定APP信息
     *
     * @param appInfo 游戏详情实体类
     */
    @SuppressLint("SetTextI18n")
    private fun bindAppInfo(appInfo: AppInfoEntity?) {
        // A null value returns before anything else, leaving appInfo unchanged; since
        // bindClickListeners is only called at the end, no click handler is set either.
        if (appInfo == null) {
            return
        }
        this.appInfo = appInfo

        //动态添加的截图
        val appScreenshots = appInfo.appScreenshots
        // Without a screenshot list, four default entities are passed instead, so the row still
        // shows four image frames.
        if (appScreenshots != null) {
            addScreenshots(appScreenshots)
        } else {
            val list = ArrayList<AppScreenshotsEntity>()
            for (index in 0 until 4) {
                list.add(AppScreenshotsEntity())
            }
            addScreenshots(list)
        }
        addTags(appInfo.tags)
        // Customer service contact depends on customerQqType. 'normal' needs a QQ number and binds
        // CategoryClickLambda, 'enterprise' needs customerQqUrl and binds CustomerQqLambda, and
        // any other type sets nothing. relativeContactService is only ever made visible in this
        // branch and is hidden only when category is null.
        if (appInfo.category != null) {
            //客服QQ
            if (TextUtils.equals("normal", appInfo.category!!.customerQqType)) {
                //如果客服QQ非空,马上设置信息
                if (!TextUtils.isEmpty(appInfo.category!!.customerServiceQq)) {
                    baseBinding?.tvServiceQq?.text = "客服QQ：" + appInfo.category!!.customerServiceQq
                    baseBinding?.linearContactQq?.let {
                        val customerQqClick = CategoryClickLambda(appInfo.category!!, this, appInfo)
                        it.setClickNoRepeat { view -> customerQqClick(view) }
                    }
                    baseBinding?.relativeContactService?.visibility = View.VISIBLE
                }
            } else if (TextUtils.equals("enterprise", appInfo.category!!.customerQqType)) {
                //判断跳转类型
                if (!TextUtils.isEmpty(appInfo.category!!.customerQqUrl)) {
                    baseBinding?.tvServiceQq?.text = "客服QQ：" + appInfo.category!!.customerServiceQq

                    baseBinding?.linearContactQq?.let {
                        val enterpriseQqClick = CustomerQqLambda(appInfo.category!!, this, appInfo)
                        it.setClickNoRepeat { view -> enterpriseQqClick(view) }
                    }

                    baseBinding?.relativeContactService?.visibility = View.VISIBLE
                }
            }
            // The player group row does not depend on the QQ type: it shows whenever playerQqGroup
            // is non-empty, but it is clickable only when playerQqGroupKey is also set.
            if (TextUtils.isEmpty(appInfo.category!!.playerQqGroup)) {
                baseBinding?.linearCommunicationGroup?.visibility = View.GONE
            } else {
                baseBinding?.linearCommunicationGroup?.visibility = View.VISIBLE

                baseBinding?.tvCommunicationGroup?.text =
                    "玩家交流群：" + appInfo.category!!.playerQqGroup

                if (!TextUtils.isEmpty(appInfo.category!!.playerQqGroupKey)) {
                    baseBinding?.linearCommunicationGroup?.let {
                        val playerQqGroupClick = PlayerQqGroupLambda(appInfo.category!!, this, appInfo)
                        it.setClickNoRepeat { view -> playerQqGroupClick(view) }
                    }
                }
                baseBinding?.relativeContactService?.visibility = View.VISIBLE
            }
        } else {
            baseBinding?.relativeContactService?.visibility = View.GONE
        }

        //APP详情
        val appDetailBean = appInfo.appDetail
        if (appDetailBean != null) {
            //如果简介非空
            if (!TextUtils.isEmpty(appDetailBean.introduction)) {
                baseBinding?.relativeProductBrief?.visibility = View.VISIBLE
                baseBinding?.productBriefContent?.text = Html.fromHtml(appDetailBean.introduction)
            } else {
                baseBinding?.relativeProductBrief?.visibility = View.GONE
            }
            //产品信息
            if (TextUtils.isEmpty(appDetailBean.content)) {
                baseBinding?.relativeProductInformation?.visibility = View.GONE
            } else {
                baseBinding?.relativeProductInformation?.visibility = View.VISIBLE
                //产品信息，去掉联网要求、语言、更新版本、作者、更新时间
                val productInfo = appDetailBean.content
                    ?.replace("联网要求：<br>", "")
                    ?.replace("语言：<br>", "")
                    ?.replace("更新版本：<br>", "")
                    ?.replace("作者：<br>", "")
                    ?.replace("更新时间：<br>", "")
                // Each label is removed only in the exact form '<label>：<br>'. The result goes
                // through NumberUtils.formatText and is turned into a string before spans are
                // added.
                val resultStr = NumberUtils.formatText(productInfo).toString()
                val spannableStringBuilder = SpannableStringBuilder(resultStr)
                // Only the first '求更新' in the text gets the blue colour and the click that opens
                // the update request dialog.
                if (resultStr.contains("求更新")) {
                    val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#0089FF"))
                    val clickableSpan = object : ClickableSpan() {
                        override fun onClick(view: View) {
                            val context = context ?: return
                            val dialog: CommonDialog? = DialogFactory.createDialog(context,
                                "如果该游戏上线了新版本，您可以提交申请，小八会尽快更新版本哦~","取消", "提交申请",
                                object : CommonDialog.DialogClickListener
                                    {

                                    override fun onViewClick(dialog: CommonDialog?, viewId: Int) {
                                        when (viewId) {
                                            // Only viewId 3 sends the update request through
                                            // reportAppInfo; other ids do nothing here.
                                            3 -> reportAppInfo()
                                        }
                                    }
                                })
                            dialog?.show()
                        }
                    }
                    val start: Int = resultStr.indexOf("求更新", 0)
                    spannableStringBuilder.setSpan(
                        clickableSpan, start, start + "求更新".length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    spannableStringBuilder.setSpan(
                        foregroundColorSpan,
                        start,
                        start + "求更新".length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
                baseBinding?.productInformationContent?.text = spannableStringBuilder
                // LinkMovementMethod is what routes taps to the ClickableSpan; without it the
                // '求更新' text would not react.
                baseBinding?.productInformationContent?.movementMethod = LinkMovementMethod.getInstance()
            }
            if (TextUtils.isEmpty(appDetailBean.rechargeRebate)) {
                baseBinding?.relativeRevaluationRebate?.visibility = View.GONE
            } else {
                baseBinding?.relativeRevaluationRebate?.visibility = View.VISIBLE

                baseBinding?.revaluationRebateContent?.text =
                    Html.fromHtml(appDetailBean.rechargeRebate)

                // The manual apply button wins when both flags are set; when neither is set, both
                // views keep their layout visibility.
                if (appDetailBean.existRechargeRebated == AppConstants.FLAG_YES) {//手动申请充值返利
                    baseBinding?.tvApplyRebate?.visibility = View.VISIBLE
                    baseBinding?.tvAppDetailAutoRebate?.visibility = View.GONE
                } else if (appDetailBean.existAutoRebated == AppConstants.FLAG_YES) {// 已充值自动返利
                    baseBinding?.tvApplyRebate?.visibility = View.GONE
                    baseBinding?.tvAppDetailAutoRebate?.visibility = View.VISIBLE
                }
            }
        }
        //异常返利
        val appBtExtendBean = appInfo.appBtExtend
        // The welfare block is filled only when welfareKeyword is empty; with a keyword set it is
        // left as laid out.
        if (appBtExtendBean != null) {
            if (TextUtils.isEmpty(appBtExtendBean.welfareKeyword)) {
                if (TextUtils.isEmpty(appBtExtendBean.welfareDetails) && TextUtils.isEmpty(
                        appBtExtendBean.vipIntroduction
                    )
                ) {
                    baseBinding?.relativeAbnormalWelfare?.visibility = View.GONE
                } else {
                    baseBinding?.relativeAbnormalWelfare?.visibility = View.VISIBLE
                    baseBinding?.abnormalWelfareContent?.text = Html.fromHtml(
                        appBtExtendBean.welfareDetails
                    )
                    // Without a VIP text, the old single title and background show and the
                    // welfare/VIP tabs are hidden. With one, both tabs appear and the welfare tab
                    // starts selected with its text shown.
                    if (TextUtils.isEmpty(appBtExtendBean.vipIntroduction)) {
                        baseBinding?.revaluationRebateTitleOld?.visibility = View.VISIBLE
                        baseBinding?.ivAbnormalWelfareBg?.visibility = View.VISIBLE
                        baseBinding?.abnormalWelfareTitle?.visibility = View.GONE
                        baseBinding?.viewAbnormalWelfare?.visibility = View.GONE
                        baseBinding?.vipPriceTitle?.visibility = View.GONE
                    } else {
                        baseBinding?.revaluationRebateTitleOld?.visibility = View.GONE
                        baseBinding?.ivAbnormalWelfareBg?.visibility = View.GONE
                        baseBinding?.abnormalWelfareTitle?.visibility = View.VISIBLE
                        baseBinding?.viewAbnormalWelfare?.visibility = View.VISIBLE
                        baseBinding?.vipPriceTitle?.visibility = View.VISIBLE
                    }
                }
            }
        }
        //最近更新
        val appVersionRecordsBean = appInfo.appVersionRecords
        if (appVersionRecordsBean != null) {
            baseBinding?.relativeRecentUpdates?.visibility = View.VISIBLE
            // Only the first record is shown. publishTime is cut at its first space, so 'D T'
            // shows as 'D'; e.g. version 1.2 gives '版本1.2   D'.
            if (!TextUtils.isEmpty(appVersionRecordsBean[0].publishTime)) {
                baseBinding?.tvLatestEdition?.text =
                    "版本" + appVersionRecordsBean[0].version +
                            "   " + (appVersionRecordsBean[0].publishTime?.split(" ")?.get(0) ?: "")
            } else {
                baseBinding?.tvLatestEdition?.text = "版本" + appVersionRecordsBean[0].version
            }
            //如果 版本说明不为null，设置版本说明
            if (!TextUtils.isEmpty(appVersionRecordsBean[0].content)) {
                baseBinding?.latestEditionContent?.text =
                    Html.fromHtml(appVersionRecordsBean[0].content)
            }
        } else {
            baseBinding?.relativeRecentUpdates?.visibility = View.GONE
        }
        //报告（apk信息）
        if (appInfo.androidPackage != null) {
            //apk信息存在时显示举报按钮
            baseBinding?.appDetailReport?.visibility = View.VISIBLE
        } else {
            baseBinding?.appDetailReport?.visibility = View.GONE
        }

        // Listeners are bound only after the sections above are filled, and text limits are
        // measured last so they see the final text of each block.
        bindClickListeners()
        applyTextLimits()
    }

    /**
     * Handlers that use appInfo read it at tap time, so they reflect the latest stored value;
     * several pass a 1000 ms window to setClickNoRepeat.
     */
    private fun bindClickListeners() {
        baseBinding?.tvApplyRebate?.let { tv ->
            tv.setClickNoRepeat(1000L) {
                // Opens the rebate route and records the tap with the app name, or '' when it is
                // unknown.
                RouteNavigator.navigate("/userCenter/RebateActivity")
                context?.let {
                    EventReporter.tracker.trackEvent(
                        it,
                        "应用详情-申请返利",
                        appInfo?.app?.name ?: ""
                    )
                }
            }
        }

        baseBinding?.viewAllEdition?.let { tv ->
            tv.setClickNoRepeat(1000L) {
                // Passes the stored version records, start mode and jump URL to the recent-updates
                // screen.
                startActivity(
                    Intent(context, RecentUpdatesActivity::class.java)
                        .putExtra("versionRecords", appInfo?.appVersionRecords as Serializable)
                        .putExtra("startMode", appInfo?.app?.startMode)
                        .putExtra("jumpUrl", appInfo?.jumpUrl)
                )
            }
        }

        baseBinding?.ivMoreTag?.let { tv ->
            tv.setClickNoRepeat(1000L) {
                // GameLabelActivity receives the app name as its title and the full tag list.
                val intent = Intent(context, GameLabelActivity::class.java)
                intent.putExtra("title", appInfo?.app?.name)
                intent.putExtra("tagList", appInfo?.tags as Serializable)
                startActivity(intent)
            }
        }

        // Bound only when an activity is present, since RebateClickLambda is built with it.
        activity?.let { act ->
            baseBinding?.tvActivityRebate?.let { tv ->
                tv.setClickNoRepeat(1000L, RebateClickLambda(act, this))
            }
        }

        baseBinding?.viewAllRebate?.let { tv ->
            tv.setClickNoRepeat {
                // descState only moves between the two states. Expanded goes back to
                // COLLAPSED_LINE_LIMIT lines, collapsed removes the limit with Int.MAX_VALUE, and
                // the button text follows.
                if (descState == expandedState) {
                    // 当前为展开状态 → 切换为收起状态
                    baseBinding?.revaluationRebateContent?.maxLines = AppConstants.COLLAPSED_LINE_LIMIT
                    baseBinding?.revaluationRebateContent?.requestLayout()
                    descState = collapsedState
                    baseBinding?.viewAllRebate?.text = "查看全部"
                } else if (descState == collapsedState) {
                    // 当前为收起状态 → 切换为展开状态
                    baseBinding?.revaluationRebateContent?.maxLines = Int.MAX_VALUE
                    baseBinding?.revaluationRebateContent?.requestLayout()
                    descState = expandedState
                    baseBinding?.viewAllRebate?.text = "收起"
                }
            }
        }

        baseBinding?.abnormalWelfareTitle?.let { tv ->
            tv.setClickNoRepeat {
                // Switching to the welfare tab swaps the indicators and bold style, lifts the line
                // limit, then lets applyWelfareLimit re-measure the new text. A long text is cut
                // again and vipState reset, so after the switch the toggle starts collapsed.
                baseBinding?.viewAbnormalWelfare?.visibility = View.VISIBLE
                baseBinding?.viewVipPrice?.visibility = View.INVISIBLE

                baseBinding?.abnormalWelfareTitle?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                baseBinding?.vipPriceTitle?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))

                baseBinding?.abnormalWelfareContent?.maxLines = Int.MAX_VALUE
                baseBinding?.abnormalWelfareContent?.requestLayout()

                val welfareDetails = appInfo?.appBtExtend?.welfareDetails
                if (welfareDetails != null) {
                    baseBinding?.abnormalWelfareContent?.text = Html.fromHtml(welfareDetails)
                    applyWelfareLimit(getContentWidth(), baseBinding?.abnormalWelfareContent, baseBinding?.viewAllWelfare)
                } else {
                    baseBinding?.abnormalWelfareContent?.text = ""
                    baseBinding?.viewAllWelfare?.visibility = View.GONE
                }
            }
        }

        baseBinding?.vipPriceTitle?.let { tv ->
            tv.setClickNoRepeat {
                // Mirror of the welfare tab for vipIntroduction; both tabs share
                // abnormalWelfareContent, viewAllWelfare and vipState.
                baseBinding?.viewAbnormalWelfare?.visibility = View.INVISIBLE
                baseBinding?.viewVipPrice?.visibility = View.VISIBLE

                baseBinding?.abnormalWelfareTitle?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                baseBinding?.vipPriceTitle?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))

                baseBinding?.abnormalWelfareContent?.maxLines = Int.MAX_VALUE
                baseBinding?.abnormalWelfareContent?.requestLayout()

                val vipIntroduction = appInfo?.appBtExtend?.vipIntroduction
                if (vipIntroduction != null) {
                    baseBinding?.abnormalWelfareContent?.text = Html.fromHtml(vipIntroduction)
                    applyWelfareLimit(getContentWidth(), baseBinding?.abnormalWelfareContent, baseBinding?.viewAllWelfare)
                } else {
                    baseBinding?.abnormalWelfareContent?.text = ""
                    baseBinding?.viewAllWelfare?.visibility = View.GONE
                }
            }
        }

        baseBinding?.viewAllWelfare?.let { tv ->
            tv.setClickNoRepeat {
                // Toggles the shared welfare/VIP text; vipState may have been reset by
                // applyWelfareLimit on the last tab switch.
                if (vipState == expandedState) {
                    // 当前为展开状态 → 切换为收起状态
                    baseBinding?.abnormalWelfareContent?.maxLines = AppConstants.COLLAPSED_LINE_LIMIT
                    baseBinding?.abnormalWelfareContent?.requestLayout()
                    vipState = collapsedState
                    baseBinding?.viewAllWelfare?.text = "查看全部"
                } else if (vipState == collapsedState) {
                    // 当前为收起状态 → 切换为展开状态
                    baseBinding?.abnormalWelfareContent?.maxLines = Int.MAX_VALUE
                    baseBinding?.abnormalWelfareContent?.requestLayout()
                    vipState = expandedState
                    baseBinding?.viewAllWelfare?.text = "收起"
                }
            }
        }

        baseBinding?.viewAllBrief?.let { tv ->
            tv.setClickNoRepeat {
                // Same toggle pattern for the product intro, with its state kept in welfareState.
                if (welfareState == expandedState) {
                    // 当前为展开状态 → 切换为收起状态
                    baseBinding?.productBriefContent?.maxLines = AppConstants.COLLAPSED_LINE_LIMIT
                    baseBinding?.productBriefContent?.requestLayout()
                    welfareState = collapsedState
                    baseBinding?.viewAllBrief?.text = "查看全部"
                } else if (welfareState == collapsedState) {
                    // 当前为收起状态 → 切换为展开状态
                    baseBinding?.productBriefContent?.maxLines = Int.MAX_VALUE
                    baseBinding?.productBriefContent?.requestLayout()
                    welfareState = expandedState
                    baseBinding?.viewAllBrief?.text = "收起"
                }
            }
        }

        baseBinding?.appDetailReport?.let { tv ->
            tv.setClickNoRepeat(1000L) {
                // Opens the report screen and records the tap only when both the app and its
                // Android package are known; otherwise the tap does nothing.
                context?.let {
                    val app = appInfo?.app
                    val androidPackage = appInfo?.androidPackage
                    if (app != null && androidPackage != null) {
                        EventReporter.tracker.trackEvent(
                            it,
                            "应用详情-举报",
                            app.name ?: ""
                        )
                        val reportIntent = Intent(activity, AppReportActivity::class.java)
                        // 传递游戏图标
                        reportIntent.putExtra("gameIcon", app.icon)
                        // 传递游戏名称
                        reportIntent.putExtra("gameName", app.name)
                        // 游戏下载量
                        reportIntent.putExtra("gameDownloads", appInfo?.appCount?.downloadNum)
                        // 游戏大小
                        reportIntent.putExtra("gameSize", androidPackage.sizeStr)
                        // 相应游戏的ID
                        reportIntent.putExtra("targetId", app.id.toLong())
                        // 登陆用户的uid
                        reportIntent.putExtra("userId", UserManager.currentUser()?.userId)
                        reportIntent.putExtra("targetUserId", AppConstants.DEFAULT_TARGET_USER_ID.toLong())
                        reportIntent.putExtra("appDetails", "appDetails")
                        startActivity(reportIntent)
                    }
                }
            }
        }

        baseBinding?.viewAllBulletin?.let { tv ->
            tv.setClickNoRepeat {
                // welfareExpanded flips on every tap, and only rows from index
                // COLLAPSED_LINE_LIMIT onward change visibility. For example, with 6 announcements
                // and a limit of 3, rows 3 to 5 are shown or hidden. Nothing happens when no
                // announcement list is stored.
                getPeripheralInfo()?.announcementVos?.apply {
                    if (welfareExpanded) {
                        welfareExpanded = false
                        if (size > AppConstants.COLLAPSED_LINE_LIMIT) {
                            for (i in AppConstants.COLLAPSED_LINE_LIMIT until size) {
                                baseBinding?.linearActivityBulletinContent?.getChildAt(i)?.visibility =
                                    View.GONE
                            }
                        }
                        baseBinding?.viewAllBulletin?.text = "查看全部"
                    } else {
                        welfareExpanded = true
                        if (size > AppConstants.COLLAPSED_LINE_LIMIT) {
                            for (i in AppConstants.COLLAPSED_LINE_LIMIT until size) {
                                baseBinding?.linearActivityBulletinContent?.getChildAt(i)?.visibility =
                                    View.VISIBLE
                            }
                        }
                        baseBinding?.viewAllBulletin?.text = "收起"
                    }
                }
            }
        }
    }

    private fun reportAppInfo() {
        // Sends the app name, id, version and version code to viewModel.askUpdate. Name and id go
        // through toString, so a missing value is sent as 'null', while a missing version or code
        // is sent as ''.
        val params = CommonParams.commonParams(activity)
        params["appName"] = appInfo?.app?.name.toString()
        params["appId"] = appInfo?.app?.id.toString()
        if (!TextUtils.isEmpty(appInfo?.androidPackage?.version)) {
            params["currentVersion"] = appInfo?.androidPackage?.version.toString()
        } else {
            params["currentVersion"] = ""
        }
        if (!TextUtils.isEmpty(appInfo?.androidPackage?.versionCode)) {
            params["currentVersionCode"] = appInfo?.androidPackage?.versionCode.toString()
        } else {
            params["currentVersionCode"] = ""
        }
        viewModel.askUpdate(params)
    }
}
