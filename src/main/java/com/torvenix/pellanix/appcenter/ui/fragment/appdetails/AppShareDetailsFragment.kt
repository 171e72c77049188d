/*
 * Fills a share-details page for one app from a GameInfoEntity that newInstance stores in the
 * fragment arguments. onViewCreated reads those arguments and calls three steps in order:
 * bindAppInfo fills screenshots, tags, the report and edit buttons, brief, detail text and version
 * row; bindPeripheralInfo fills reward records, cloud archive, game tags and related apps;
 * bindActions then wires the click handlers. Those steps store appInfo, tagList and rewardRecords
 * in fields, and the click handlers and onActivityResult read them later. When newDetails is true
 * and upgrade records exist, the first upgrade record replaces the app's own screenshots,
 * introduction and version data.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellanix.greendaolib.bean.AppShareInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.FragmentAppShareDetailsBinding
import com.torvenix.pellanix.appcenter.ui.activity.AppCommonIndicatorActivity
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.AppReportActivity
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.GameLabelActivity
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.RecentUpdatesActivity
import com.torvenix.pellanix.appcenter.ui.activity.appsharedetails.RewardRecordActivity
import com.torvenix.pellanix.appcenter.ui.activity.appsharedetails.ShareRewardDialog
import com.torvenix.pellanix.appcenter.ui.activity.appsharedetails.SharingApplicationActivity
import com.torvenix.pellanix.appcenter.vm.view.AppDetailsTailVM
import com.torvenix.pellanix.basecommons.base.fragment.BaseVmFragment
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppScreenshotsEntity
import com.torvenix.pellanix.basecommons.bean.GameInfoEntity
import com.torvenix.pellanix.basecommons.bean.GameTagsInfo
import com.torvenix.pellanix.basecommons.bean.InterestAppListEntity
import com.torvenix.pellanix.basecommons.bean.PeripheralInformationEntity
import com.torvenix.pellanix.basecommons.bean.RewardRecirdsEntity
import com.torvenix.pellanix.basecommons.bean.TagsEntity
import com.torvenix.pellanix.basecommons.bean.UserArchiveShareVoEntity
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.forum.dialog.RealAuthenticationNewDialog
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import app.appcenter.BR2
import app.core.common.base.config.DataBindingConfig
import app.constants.AppConstants
import app.core.common.data.check.AppCheckHelpers
import app.common.util.ActivityUtils
import app.common.util.CommonParams
import app.common.util.DensityUtils
import app.common.util.EventReporter
import app.common.util.ImageHelper
import app.common.util.PrefsCache
import app.common.util.RouteNavigator
import app.common.util.StaticLayoutUtils
import app.prefs.NumberUtils
import app.prefs.UserManager
import sdk.ad.core.util.DisplayUtils
import java.io.Serializable

/**
 * 应用分享详情-基础信息碎片
 */
class AppShareDetailsFragment : BaseVmFragment<FragmentAppShareDetailsBinding>() {

    companion object {
        /**
         * The argument keys "gameInfo" and "newDetails" are the ones onViewCreated reads back, so
         * a key renamed here must also be renamed there.
         */
        fun newInstance(gameInfo: GameInfoEntity?, newDetails: Boolean): AppShareDetailsFragment {
            val fragment = AppShareDetailsFragment()
            val bundle = Bundle()
            bundle.putSerializable("gameInfo", gameInfo)
            bundle.putBoolean("newDetails", newDetails)
            fragment.arguments = bundle
            return fragment
        }

        // The brief's display state and the update request, for BriefToggleListener and ApplyUpdateSpan.
        fun getCurrentMode(fragment: AppShareDetailsFragment) = fragment.currentMode
        fun getAltMode(fragment: AppShareDetailsFragment) = fragment.altMode
        fun getDefaultMode(fragment: AppShareDetailsFragment) = fragment.defaultMode
        /**
         * Stores any int without checking it. The viewAllBrief handler treats every value other
         * than defaultMode as the expanded state, so its next click collapses the brief.
         */
        fun setCurrentMode(fragment: AppShareDetailsFragment, mode: Int) { fragment.currentMode = mode }
        /**
         * Sends the same update request as a tap on the clickable "求更新" span in the detail
         * content.
         */
        fun refreshStats(fragment: AppShareDetailsFragment) = fragment.sendAppStats()
    }

    /**
     * The view model is scoped to this fragment. getDataBindingConfig also hands it to the layout
     * binding, and sendAppStats calls askUpdate on it.
     */
    val viewModel: AppDetailsTailVM by viewModels()

    /**
     * Null until bindAppInfo runs in onViewCreated. After that, the click handlers, the
     * cloud-archive button and onActivityResult read it when the user acts.
     */
    private var appInfo: AppInfoEntity? = null
    /**
     * Read in onViewCreated before bindAppInfo runs. It decides whether upgrade records or the
     * app's own screenshots, introduction and version history are shown, and which list the
     * version-history button sends.
     */
    private var newDetails: Boolean = false
    /**
     * Set from peripheralInfo.tagVos in bindPeripheralInfo. The tag-detail button uses it as a
     * fallback when appInfo has no tags, and the edit button uses it to fill the added-tag list.
     */
    private var tagList: List<GameTagsInfo.TagListBean>? = null

    /**
     * defaultMode means the brief is collapsed to three lines with an ending ellipsis, and altMode
     * means it shows every line. currentMode starts collapsed and only the viewAllBrief handler or
     * setCurrentMode changes it.
     */
    private val defaultMode = 1
    private val altMode = 2
    private var currentMode = defaultMode

    /**
     * Both lists are rebuilt on each edit click. A screenshot whose url is null still adds its id,
     * so idList can be longer than localImgPaths.
     */
    private val localImgPaths = ArrayList<String?>()
    private val idList = ArrayList<String?>()
    /**
     * Empty until bindPeripheralInfo stores the server list. setupShareReward copies it into the
     * adapter, so that call must come after the assignment.
     */
    private var rewardRecords: List<RewardRecirdsEntity> = ArrayList()

    /**
     * Adds the app's name, id, version and version code to the common params and asks the view
     * model for an update. name and id use toString on a nullable value, so a missing one is sent
     * as the text "null".
     */
    private fun sendAppStats() {
        val params = CommonParams.getParams(activity)
        params["appName"] = appInfo?.app?.name.toString()
        params["appId"] = appInfo?.app?.id.toString()
        // The version fields are guarded so that an empty or null value is sent as an empty string
        // rather than the text "null".
        params["currentVersion"] = if (!TextUtils.isEmpty(appInfo?.androidPackage?.version)) {
            appInfo?.androidPackage?.version.toString()
        } else ""
        params["currentVersionCode"] = if (!TextUtils.isEmpty(appInfo?.androidPackage?.versionCode)) {
            appInfo?.androidPackage?.versionCode.toString()
        } else ""
        viewModel.askUpdate(params)
    }

    /**
     * Returns the screen width minus 30dp of horizontal space, the width the brief is measured
     * against. For example, 1080px at density 3 gives 1080 − 90 = 990. Without an activity it
     * returns 360 as-is.
     */
    private fun getContentWidth(): Int {
        val act = activity ?: return 360
        val windowManager = act.windowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels - DisplayUtils.dp2px(act, 30F)
    }

    // ━━━━━━━━━━━━━━━━━━━━━ 事件绑定 ━━━━━━━━━━━━━━━━━━━━━

    private fun bindActions() {
        // With no binding the method returns before any listener is attached, so none of the
        // buttons below respond.
        val rootView = baseBinding ?: return

        // 版本更新记录
        rootView.viewAllEdition.setClickNoRepeat(1000) {
            // Without upgrade records, or when newDetails is false, the ordinary version history
            // goes under "versionRecords". Otherwise the upgrade records go under
            // "shareVersionRecords". The extra's key is what tells RecentUpdatesActivity which
            // list it received.
            if (AppCheckHelpers.isEmpty(appInfo?.biuAppUpgradeRecords) || !newDetails) {
                startActivity(
                    Intent(context, RecentUpdatesActivity::class.java)
                        .putExtra("versionRecords", appInfo?.appVersionRecords as Serializable)
                        .putExtra("startMode", appInfo?.app?.startMode)
                        .putExtra("jumpUrl", appInfo?.jumpUrl)
                )
            } else {
                startActivity(
                    Intent(context, RecentUpdatesActivity::class.java)
                        .putExtra("shareVersionRecords", appInfo?.biuAppUpgradeRecords as Serializable)
                        .putExtra("startMode", appInfo?.app?.startMode)
                        .putExtra("jumpUrl", appInfo?.jumpUrl)
                )
            }
        }

        // 游戏标签详情
        rootView.ivMoreTag.setClickNoRepeat(1000) {
            val intent = Intent(context, GameLabelActivity::class.java)
            intent.putExtra("title", appInfo?.app?.name)
            // Tags already on appInfo take priority and end the handler after launching. Otherwise
            // the tagList beans are converted to TagsEntity by id and name. If neither list has
            // items, the activity starts with only the title.
            if (appInfo?.tags != null && (appInfo?.tags?.size ?: AppConstants.ZERO) > AppConstants.ZERO) {
                intent.putExtra("tagList", appInfo?.tags as Serializable)
                startActivity(intent)
                return@setClickNoRepeat
            }
            if (tagList != null && (tagList?.size ?: AppConstants.ZERO) > AppConstants.ZERO) {
                val tagsEntities = ArrayList<TagsEntity>()
                tagList?.forEach {
                    val tags = TagsEntity().apply {
                        id = it.tagId
                        name = it.tagName
                    }
                    tagsEntities.add(tags)
                }
                intent.putExtra("tagList", tagsEntities)
            }
            startActivity(intent)
        }

        // 折叠/展开简介
        rootView.viewAllBrief.setClickNoRepeat(1000) {
            // Expanding removes the ellipsis and lifts the line limit. Collapsing restores the
            // same three-line END truncation that updateBriefView applies.
            if (currentMode == defaultMode) {
                rootView.productBriefContent.ellipsize = null
                rootView.productBriefContent.maxLines = Int.MAX_VALUE
                currentMode = altMode
            } else {
                rootView.productBriefContent.ellipsize = TextUtils.TruncateAt.END
                rootView.productBriefContent.maxLines = AppConstants.THREE
                currentMode = defaultMode
            }
        }

        // 打赏前实名认证
        rootView.tvTopicReward.setClickNoRepeat(2000) {
            // Request code 3007 is the value onActivityResult matches. After this screen returns
            // RESULT_OK, the reward dialog opens.
            val intent = Intent(activity, RealAuthenticationNewDialog::class.java)
            intent.putExtra("moduleCode", "reward_real_name_type")
            startActivityForResult(intent, 3007)
        }

        // 举报按钮
        rootView.appDetailReport.setClickNoRepeat(1000) {
            val app = appInfo?.app
            val androidPackage = appInfo?.androidPackage
            val appCount = appInfo?.appCount
            val userDetail = appInfo?.userDetail
            // The report screen opens only when app, package and publisher details are all
            // present. appCount may be missing, in which case downloads are sent as
            // AppConstants.ZERO. The event is logged only when both a context and an app name
            // exist.
            if (app != null && androidPackage != null && userDetail != null) {
                context?.let { ctx ->
                    app.name?.let {
                        EventReporter.onEvent(ctx, "应用详情-举报", it)
                    }
                }
                val intent = Intent(activity, AppReportActivity::class.java)
                intent.putExtra("gameIcon", app.icon)
                intent.putExtra("gameName", app.name)
                intent.putExtra("gameDownloads", appCount?.downloadNum ?: AppConstants.ZERO)
                intent.putExtra("gameSize", androidPackage.sizeStr)
                intent.putExtra("userIcon", userDetail.avatar)
                intent.putExtra("nikeName", userDetail.nickname)
                intent.putExtra("targetId", app.id!!.toLong())

                // The reporting user's id comes from UserManager.current() and is null when that
                // call returns no user.
                val userEntity = UserManager.current()
                intent.putExtra("userId", userEntity?.userId)
                intent.putExtra("targetUserId", userDetail.userId)
                startActivity(intent)
            }
        }

        // 查看全部记录
        rootView.tvRewardMore.setClickNoRepeat(1000) {
            val intent = Intent(activity, RewardRecordActivity::class.java)
            intent.putExtra("targetId", appInfo?.app?.id?.toLong())
            startActivity(intent)
        }

        // 编辑分享
        rootView.txtEdit.setClickNoRepeat(1000) {
            // The lists are cleared first so that repeated edit clicks do not stack up paths and
            // ids from earlier clicks.
            localImgPaths.clear()
            idList.clear()
            if (appInfo?.appScreenshots != null && (appInfo?.appScreenshots?.size ?: AppConstants.ZERO) > AppConstants.ZERO) {
                appInfo?.appScreenshots?.forEach { ss ->
                    ss.url?.let { localImgPaths.add(it) }
                    idList.add(ss.id.toString())
                }
            }

            // Builds the form data for the sharing screen from appInfo. A missing package size
            // becomes AppConstants.ZERO as a Long and is then sent as its decimal string.
            val shareInfo = AppShareInfo().apply {
                setIntroduction(appInfo?.appDetail?.introduction)
                setFeatures(appInfo?.appDetail?.features)
                setIdentification(appInfo?.biuApp?.identification)
                setUploadImgIcon(appInfo?.app?.icon)
                setName(appInfo?.app?.name)
                setSize((appInfo?.androidPackage?.size ?: AppConstants.ZERO.toLong()).toString())
                setPackageName(appInfo?.androidPackage?.packageName)
                setLocalImgPaths(this@AppShareDetailsFragment.localImgPaths)
                setAppId(appInfo?.app?.id ?: AppConstants.ZERO)
                if (tagList != null && (tagList?.size ?: AppConstants.ZERO) > AppConstants.ZERO) {
                    val sSelectTag = ArrayList<String>()
                    // Each tag bean is stored as its toString() result, not as its name or id
                    // field.
                    tagList?.forEach { sSelectTag.add(it.toString()) }
                    if (sSelectTag.size > 0) {
                        setAddedTagList(sSelectTag)
                    }
                }
            }

            // The sharing screen gets "shareDetail" as its status, the screenshot ids as a string
            // list, and the form under "shareInfo".
            val intent = Intent(activity, SharingApplicationActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("shareInfo", shareInfo)
            intent.putExtra("status", "shareDetail")
            intent.putStringArrayListExtra("idList", idList)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    // ━━━━━━━━━━━━━━━━━━━━━ 记录列表适配器 ━━━━━━━━━━━━━━━━━━━━━

    inner class RewardAdapter(
        context: Context?,
        layoutResId: Int,
        data: List<RewardRecirdsEntity?>?
    ) : BaseQuickAdapter<RewardRecirdsEntity?, BaseViewHolder>(layoutResId, data?.toMutableList()) {
        /**
         * Binds one reward row with the avatar, nickname and receive time. For a null item, each
         * of the three is passed as null.
         */
        override fun convert(helper: BaseViewHolder, item: RewardRecirdsEntity?) {
            val headView = helper.getView<BmRoundCardImageView>(R.id.sdv_head)
            headView.setIconImage(item?.avatar)
            helper.setText(R.id.tv_name, item?.nickname)
            helper.setText(R.id.tv_time, item?.receiveTime)
        }
    }

    /**
     * Shows the reward button only when the "reward_switch" preference is true. It then attaches a
     * new adapter built from rewardRecords. toMutableList copies that list, so later changes to
     * the field do not reach the adapter.
     */
    private fun setupShareReward() {
        val ctx = context ?: return
        val rootView = baseBinding ?: return

        if (PrefsCache.getBoolean("reward_switch")) {
            rootView.tvTopicReward.visibility = View.VISIBLE
        } else {
            rootView.tvTopicReward.visibility = View.GONE
        }

        rootView.topicTest.layoutManager = LinearLayoutManager(ctx)
        val adapter = RewardAdapter(context, R.layout.layout_share_reward, rewardRecords)
        rootView.topicTest.adapter = adapter
    }

    // ━━━━━━━━━━━━━━━━━━━━━ 简介折叠逻辑 ━━━━━━━━━━━━━━━━━━━━━

    private fun updateBriefView() {
        // Runs after bindAppInfo has set the brief text, because it measures that text. It also
        // skips the work once the hosting activity is destroyed.
        val rootView = baseBinding ?: return
        if (ActivityUtils.isDestroyed(activity)) return

        val width = getContentWidth()
        // The line count is taken at the getContentWidth width. For example, 5 lines collapse to 3
        // with an ellipsis and the toggle is shown, while 3 or fewer lines hide the toggle and
        // leave the text unclamped.
        val lineCount = StaticLayoutUtils.getVisibleLineCount(rootView.productBriefContent, width)
        if (lineCount <= 3) {
            rootView.viewAllBrief.visibility = View.GONE
        } else {
            rootView.productBriefContent.ellipsize = TextUtils.TruncateAt.END
            rootView.productBriefContent.maxLines = AppConstants.THREE
            rootView.viewAllBrief.visibility = View.VISIBLE
        }
    }

    // ━━━━━━━━━━━━━━━━━━━━━ 图片墙逻辑 ━━━━━━━━━━━━━━━━━━━━━

    private fun showScreenshots(screenshots: List<AppScreenshotsEntity>?) {
        // A non-empty list is laid out directly. A null or empty list is replaced by four entities
        // built with the no-argument constructor, so the row still shows four placeholder cells.
        screenshots?.let {
            if (it.size > AppConstants.ZERO) {
                setupScreenshots(it); return
            }
        }
        val empty = ArrayList<AppScreenshotsEntity>()
        for (i in 0 until 4) empty.add(AppScreenshotsEntity())
        setupScreenshots(empty)
    }

    /**
     * Orientation for the whole row comes from the first image only. Views are added once its
     * bitmap loads, and in landscape cells when it fails or its URL is empty.
     */
    private fun loadScreenshotRatio(screenshots: List<AppScreenshotsEntity>, firstUrl: String?) {
        val activity = activity
        if (activity != null && !TextUtils.isEmpty(firstUrl)) {
            Glide.with(activity).asBitmap().load(firstUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // A bitmap wider than it is tall gives landscape cells, for example
                        // 1920×1080 gives 220×140dp. A square or taller image gives portrait cells
                        // of 140×220dp.
                        if (resource.width > resource.height) {
                            addScreenshotViews(screenshots, true)
                        } else {
                            addScreenshotViews(screenshots, false)
                        }
                    }

                    // Clearing the load leaves any views already added in place.
                    override fun onLoadCleared(placeholder: Drawable?) {}

                    // A failed load still adds the views, using landscape cells, so the row is
                    // never left empty.
                    override fun onLoadFailed(errorDrawable: Drawable?) = addScreenshotViews(screenshots, true)
                })
        } else {
            addScreenshotViews(screenshots, true)
        }
    }

    /**
     * Can be called from the Glide callback after the view has gone away. It returns early without
     * a context, and the binding accesses are null-safe.
     */
    fun addScreenshotViews(screenshots: List<AppScreenshotsEntity>, isHor: Boolean) {
        val ctx = context ?: return

        screenshots.forEachIndexed { i, screenshot ->
            val img = ImageView(ctx)
            img.scaleType = ImageView.ScaleType.CENTER_CROP
            if (isHor) {
                img.layoutParams = LinearLayout.LayoutParams(
                    DensityUtils.dp2px(ctx, 220F),
                    DensityUtils.dp2px(ctx, 140F)
                )
            } else {
                img.layoutParams = LinearLayout.LayoutParams(
                    DensityUtils.dp2px(ctx, 140F),
                    DensityUtils.dp2px(ctx, 220F)
                )
            }

            // A screenshot without a url shows the icon_color_f4f4f4 drawable instead of starting
            // an image load.
            if (screenshot.url != null) {
                ImageHelper.loadRoundedImage(activity, screenshot.url, img, 10)
            } else {
                img.setImageResource(R.drawable.icon_color_f4f4f4)
            }

            // The tag is set on getChildAt(i). That is the view just added only when llScreenshots
            // held no children before this call.
            baseBinding?.llScreenshots?.addView(img)
            baseBinding?.llScreenshots?.getChildAt(i)?.tag = i
            baseBinding?.llScreenshots?.getChildAt(i)?.setOnClickListener { }
        }
    }

    // ━━━━━━━━━━━━━━━━━━━━━ 云存档区域 ━━━━━━━━━━━━━━━━━━━━━

    private fun bindCloudArchive(entity: UserArchiveShareVoEntity?) {
        // A null entity returns without touching the section, so it keeps the visibility the
        // layout gives it.
        val b = baseBinding ?: return
        if (entity == null) return

        // shareExist equal to 0 hides the section. Any other value fills the title with shareNum
        // (for example 12 gives "玩家存档（12）"), fills the colored summary and shows the section.
        if (entity.shareExist == 0) {
            b.cloud.constraintLayout.visibility = View.GONE
        } else {
            b.cloud.tvCloudArchivingTitle.text = String.format("玩家存档（%d）", entity.shareNum)
            b.cloud.tvCloudArchivingContent.text = buildArchiveTitle(entity.userName ?: "", entity.title ?: "")
            b.cloud.tvCloudArchivingLook.setClickNoRepeat {
                // Navigation needs both the app and its package. Without them the tap does
                // nothing.
                if (appInfo == null || appInfo?.app == null || appInfo?.androidPackage == null) return@setClickNoRepeat
                val bundle = Bundle()
                bundle.putString("tag_app_name", appInfo?.app?.name)
                bundle.putString("tag_app_id", appInfo?.app?.id.toString())
                bundle.putString("packageName", appInfo?.androidPackage?.packageName)
                RouteNavigator.navigate(bundle, "/modManager/CloudFileListActivity")
            }
            b.cloud.constraintLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Only the first userName.length characters are colored. That works because the format places
     * userName at the start. For example, userName "ab" and title "x" give "ab 分享了存档【x】" with
     * characters 0–2 colored.
     */
    private fun buildArchiveTitle(userName: String, title: String): SpannableString {
        val text = String.format("%s 分享了存档【%s】", userName, title)
        val sp = SpannableString(text)
        val color = Color.parseColor("#0089FF")
        sp.setSpan(ForegroundColorSpan(color), 0, userName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return sp
    }

    // ━━━━━━━━━━━━━━━━━━━━━ 普通标签 ━━━━━━━━━━━━━━━━━━━━━

    private fun showTags(tags: List<TagsEntity>?) {
        // A null or empty list returns before llTags is touched. Otherwise the container is
        // cleared and filled with one tag view per entity.
        val ctx = context ?: return
        if (tags == null || tags.isEmpty()) return

        baseBinding?.llTags?.visibility = View.VISIBLE
        baseBinding?.tagContainer?.removeAllViews()
        for (i in tags.indices) {
            val customTv = createTagView(ctx, tags[i].name, tags[i].id)
            baseBinding?.tagContainer?.addView(customTv)
        }
    }

    // ━━━━━━━━━━━━━━━━━━━━━ 游戏专属标签 ━━━━━━━━━━━━━━━━━━━━━

    private fun showGameTags(tags: List<GameTagsInfo.TagListBean>?) {
        // Skips when tagContainer already has children. Because bindAppInfo calls showTags before
        // bindPeripheralInfo calls this, appInfo.tags win, and game tags appear only when showTags
        // added nothing.
        val ctx = context ?: return
        if (tags == null || tags.isEmpty() ||
            (baseBinding?.tagContainer?.childCount ?: AppConstants.ZERO) > AppConstants.ZERO
        ) return

        baseBinding?.llTags?.visibility = View.VISIBLE
        baseBinding?.tagContainer?.removeAllViews()
        for (i in tags.indices) {
            val customTv = createTagView(ctx, tags[i].tagName, tags[i].tagId)
            baseBinding?.tagContainer?.addView(customTv)
        }
    }

    // ━━━━━━━━━━━━━━━━━━━━━ 其他人也喜欢 ━━━━━━━━━━━━━━━━━━━━━

    private fun showInterestApps(interestAppList: List<InterestAppListEntity>) {
        // When the context's activity is destroyed, the section is hidden instead of inflating
        // rows.
        if (ActivityUtils.isDestroyed(context)) {
            baseBinding?.rlInterestApps?.visibility = View.GONE
            return
        }

        baseBinding?.rlInterestApps?.visibility = View.VISIBLE
        baseBinding?.llInterestApps?.removeAllViews()
        for (i in interestAppList.indices) {
            // The row is inflated without a parent, so its LinearLayout params are built by hand
            // below.
            val horAppLayout = LayoutInflater.from(context).inflate(R.layout.item_category_hori_app_info, null) as ConstraintLayout
            val linearLayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Each row gets a left margin, and only the last row also gets a right margin. For
            // example, with 3 apps only the third has both margins.
            linearLayoutParams.leftMargin = resources.getDimensionPixelOffset(R.dimen.dp_15)
            if (i == interestAppList.size - 1) {
                linearLayoutParams.rightMargin = resources.getDimensionPixelOffset(R.dimen.dp_15)
            }
            horAppLayout.layoutParams = linearLayoutParams
            val appIcon = horAppLayout.findViewById<BmRoundCardImageView>(R.id.iv_category_hori_app_icon)
            // 优先使用 interestApp.app.icon，若为空则用默认占位图
            val rawAppIcon = interestAppList[i].app
            // A missing app or icon falls back to the default_icon drawable. A missing name leaves
            // the text the layout defines.
            if (!AppCheckHelpers.isEmpty(rawAppIcon) && !TextUtils.isEmpty(rawAppIcon?.icon)) {
                appIcon.setIconImage(rawAppIcon?.icon)
            } else {
                appIcon.setIconImage(R.drawable.default_icon)
            }
            appIcon.setTagImage(interestAppList[i].appCornerMarks)
            val appName = horAppLayout.findViewById<TextView>(R.id.tv_category_hori_app_name)
            if (!AppCheckHelpers.isEmpty(rawAppIcon) && !TextUtils.isEmpty(rawAppIcon?.name)) {
                appName.text = rawAppIcon?.name
            }
            baseBinding?.llInterestApps?.addView(horAppLayout)
            // 点击事件用 app.id 进行应用详情页跳转
            val appIdNum: Int? = rawAppIcon?.id
            horAppLayout.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("appId", appIdNum.toString())
                val intent = Intent(context, BmAppDetailActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
    }

    // ━━━━━━━━━━━━━━━━━━━━━ 核心标签视图创建 ━━━━━━━━━━━━━━━━━━━━━

    private fun createTagView(ctx: Context, tagName: String?, tagId: Int): TextView {
        // The inflated layout must have a TextView as its root, or the cast fails.
        val customTv = LayoutInflater.from(ctx).inflate(R.layout.app_detail_keyword, null) as TextView
        // The height is 27dp converted with DensityUtils. The right margin of 18 is set in raw
        // pixels, not dp.
        val params1 = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(ctx, 27F)
        )
        params1.leftMargin = 0
        params1.bottomMargin = 0
        params1.topMargin = 0
        params1.rightMargin = 18
        customTv.layoutParams = params1
        customTv.setPadding(
            resources.getDimensionPixelOffset(R.dimen.dp16), 0,
            resources.getDimensionPixelOffset(R.dimen.dp16), 0
        )
        customTv.ellipsize = TextUtils.TruncateAt.END
        customTv.text = if (!TextUtils.isEmpty(tagName)) tagName else ""
        customTv.gravity = Gravity.CENTER
        // A tap opens the tag listing with the tag's name as title, its id under "manage_dataid"
        // and the fixed pageCode "tagname".
        customTv.setOnClickListener {
            val nextActivity = Intent(ctx, AppCommonIndicatorActivity::class.java)
            nextActivity.putExtra("title", tagName)
            nextActivity.putExtra("manage_dataid", tagId)
            nextActivity.putExtra("pageCode", "tagname")
            startActivity(nextActivity)
        }
        return customTv
    }

    // ─── 生命周期 ───

    override fun getDataBindingConfig(): DataBindingConfig? {
        // Registers the fragment's view model under BR2.viewModel so the layout's expressions can
        // read it.
        val config = DataBindingConfig(getLayoutId(), viewModel)
        config.addBindingParam(BR2.viewModel, viewModel)
        return config
    }

    override fun getLayoutId(): Int = R.layout.fragment_app_share_details

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the 3007 request from the reward button with RESULT_OK opens the reward dialog.
        // When appInfo is empty, the dialog still opens, but without the publisher and target
        // extras.
        if (resultCode == Activity.RESULT_OK && requestCode == 3007) {
            val intent = Intent(activity, ShareRewardDialog::class.java)
            if (!AppCheckHelpers.isEmpty(appInfo)) {
                intent.putExtra("headUrl", appInfo?.userDetail?.avatar)
                intent.putExtra("nikeName", appInfo?.userDetail?.nickname)
                intent.putExtra("targetId", appInfo?.app?.id?.toLong())
                intent.putExtra("targetUserId", appInfo?.biuApp?.userId)
            }
            startActivity(intent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The argument is cast directly to GameInfoEntity and its appInfo and peripheralInfo are
        // passed on.
        val gameInfo = arguments?.getSerializable("gameInfo") as GameInfoEntity
        // newDetails must be read before bindAppInfo, which uses it to pick between upgrade
        // records and the app's own data.
        newDetails = arguments?.getBoolean("newDetails") ?: false

        // 绑定应用基础信息
        bindAppInfo(gameInfo.appInfo)

        // 绑定外接信息
        bindPeripheralInfo(gameInfo.peripheralInfo)

        // 事件绑定
        bindActions()
    }

    /** 绑定 AppInfoEntity 到设计稿布局 */
    @SuppressLint("SetTextI18n")
    private fun bindAppInfo(appInfo: AppInfoEntity?) {
        // Stored first so that handlers bound later, and the checks further down, see the same
        // AppInfoEntity.
        this.appInfo = appInfo

        // --- 截图/预览图 ---
        if (!AppCheckHelpers.isEmpty(appInfo?.biuAppUpgradeRecords) && newDetails) {
            // Upgrade record 0 supplies the screenshots when newDetails is true and records exist.
            // Otherwise the app's own screenshots are used.
            showScreenshots(appInfo?.biuAppUpgradeRecords?.get(0)?.appScreenshots)
        } else {
            showScreenshots(appInfo?.appScreenshots)
        }

        // --- 标签列表 ---
        showTags(appInfo?.tags)

        // --- 举报按钮可见性 ---
        if (appInfo?.biuApp != null && appInfo.biuApp?.userId == UserManager.current()?.userId) {
            // The publisher sees no report button. The edit button appears only when biuApp state
            // is 2 or 4, app state is not AppConstants.THREE, and there are no upgrade records.
            // For other users txtEdit keeps its layout visibility.
            baseBinding?.appDetailReport?.visibility = View.GONE
            if (appInfo.biuApp?.state == 2 || appInfo.biuApp?.state == 4) {
                if (appInfo.app?.state != AppConstants.THREE && AppCheckHelpers.isEmpty(appInfo.biuAppUpgradeRecords)) {
                    baseBinding?.txtEdit?.visibility = View.VISIBLE
                } else {
                    baseBinding?.txtEdit?.visibility = View.GONE
                }
            } else {
                baseBinding?.txtEdit?.visibility = View.GONE
            }
        } else {
            baseBinding?.appDetailReport?.visibility = View.VISIBLE
        }

        // --- 应用简要介绍区 ---
        appInfo?.let { app ->
            app.appDetail?.let { detail ->
                if (!AppCheckHelpers.isEmpty(app.biuAppUpgradeRecords) && newDetails) {
                    // The brief comes from upgrade record 0 when newDetails applies, otherwise
                    // from the app's introduction. With neither, the brief block is hidden.
                    baseBinding?.rlBrief?.visibility = View.VISIBLE
                    baseBinding?.productBriefContent?.text = NumberUtils.fromHtml(app.biuAppUpgradeRecords?.get(0)?.introduction)
                } else if (!TextUtils.isEmpty(detail.introduction)) {
                    baseBinding?.rlBrief?.visibility = View.VISIBLE
                    baseBinding?.productBriefContent?.text = NumberUtils.fromHtml(detail.introduction)
                } else {
                    baseBinding?.rlBrief?.visibility = View.GONE
                }

                // 应用详情内容区
                if (TextUtils.isEmpty(detail.content)) {
                    baseBinding?.rlDetailContent?.visibility = View.GONE
                } else {
                    baseBinding?.rlDetailContent?.visibility = View.VISIBLE
                    // Five fixed label prefixes, each ending in "<br>", are removed. The HTML is
                    // then converted to plain text, so any markup styling is dropped before spans
                    // are added.
                    val content = NumberUtils.fromHtml(detail.content
                        ?.replace("联网要求：<br>", "")
                        ?.replace("语言：<br>", "")
                        ?.replace("更新版本：<br>", "")
                        ?.replace("作者：<br>", "")
                        ?.replace("更新时间：<br>", ""))
                        .toString()
                    val spannableString = SpannableStringBuilder(content)
                    context?.let { ctx ->
                        if (content.contains("求更新")) {
                            val colorBlue = ForegroundColorSpan(Color.parseColor("#0089FF"))
                            // 点击"求更新"上报求更新请求
                            val clickSpan = object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    sendAppStats()
                                }
                            }
                            // Only the first occurrence of "求更新" is handled, and every branch acts
                            // on its three characters.
                            val startIndex = content.indexOf("求更新")
                            when {
                                // When the current user is the publisher, biuApp state is 2, app
                                // state is AppConstants.TWO and at least one user asked, the color
                                // span is set and the three characters are replaced with the
                                // count. For example, 5 gives "5人求更新".
                                app.biuApp != null &&
                                        app.biuApp?.userId == UserManager.current()?.userId &&
                                        app.biuApp?.state == 2 &&
                                        app.app != null &&
                                        app.app?.state == AppConstants.TWO &&
                                        app.upgradingDemandUsers > AppConstants.ZERO -> {
                                    spannableString.setSpan(colorBlue, startIndex, startIndex + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                    spannableString.replace(
                                        startIndex, startIndex + 3,
                                        "${app.upgradingDemandUsers}人求更新"
                                    )
                                }
                                app.biuApp != null &&
                                        app.biuApp?.userId == UserManager.current()?.userId -> {
                                    // For the publisher in any other state the marker is removed
                                    // entirely.
                                    spannableString.replace(startIndex, startIndex + 3, "")
                                }
                                else -> {
                                    // Other users get the marker both colored and clickable, and a
                                    // tap calls sendAppStats.
                                    spannableString.setSpan(clickSpan, startIndex, startIndex + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                    spannableString.setSpan(colorBlue, startIndex, startIndex + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                }
                            }
                        }
                    }
                    baseBinding?.tvDetailContent?.text = spannableString
                    // LinkMovementMethod is what lets the ClickableSpan above receive taps.
                    baseBinding?.tvDetailContent?.movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }

        // --- 版本信息区 ---
        if (!AppCheckHelpers.isEmpty(appInfo?.biuAppUpgradeRecords) && newDetails) {
            // Version text is built from upgrade record 0 as version, then the part of createTime
            // before the first space, then stateStr. Without a createTime the middle part is
            // dropped. updateBriefView runs after this section because it needs the brief text
            // already set.
            baseBinding?.rlVersion?.visibility = View.VISIBLE
            val zeroObj = appInfo?.biuAppUpgradeRecords?.get(0)
            if (!TextUtils.isEmpty(zeroObj?.createTime)) {
                baseBinding?.tvVersionInfo?.text = "版本${appInfo?.biuAppUpgradeRecords?.get(0)?.version}   ${appInfo?.biuAppUpgradeRecords?.get(0)?.createTime?.split(" ")?.get(0)}   ${appInfo?.biuAppUpgradeRecords?.get(0)?.stateStr}"
            } else {
                baseBinding?.tvVersionInfo?.text = "版本${appInfo?.biuAppUpgradeRecords?.get(0)?.version}   ${appInfo?.biuAppUpgradeRecords?.get(0)?.stateStr}"
            }
            // The update text is set only when non-empty. Otherwise tvUpdateContent keeps whatever
            // it already shows.
            if (!TextUtils.isEmpty(zeroObj?.updateContent)) {
                baseBinding?.tvUpdateContent?.text = NumberUtils.fromHtml(appInfo?.biuAppUpgradeRecords?.get(0)?.updateContent)
            }
        } else if (!AppCheckHelpers.isEmpty(appInfo?.appVersionRecords)) {
            baseBinding?.rlVersion?.visibility = View.VISIBLE
            // The ordinary history uses record 0's version and the date part of publishTime, and
            // has no state text.
            val appVersionZero = appInfo?.appVersionRecords?.get(0)
            if (!TextUtils.isEmpty(appVersionZero?.publishTime)) {
                baseBinding?.tvVersionInfo?.text = "版本${appInfo?.appVersionRecords?.get(0)?.version}   ${appInfo?.appVersionRecords?.get(0)?.publishTime?.split(" ")?.get(0)}"
            } else {
                baseBinding?.tvVersionInfo?.text = "版本${appInfo?.appVersionRecords?.get(0)?.version}"
            }
            if (!TextUtils.isEmpty(appVersionZero?.content)) {
                baseBinding?.tvUpdateContent?.text = NumberUtils.fromHtml(appInfo?.appVersionRecords?.get(0)?.content)
            }
        } else {
            baseBinding?.rlVersion?.visibility = View.GONE
        }

        // 折叠简介
        updateBriefView()
    }

    /** 绑定外接信息（记录/云存档/标签/其他人也喜欢） */
    private fun bindPeripheralInfo(peripheralInfo: PeripheralInformationEntity?) {
        // --- 记录区 ---
        if (AppCheckHelpers.isEmpty(peripheralInfo) || peripheralInfo?.rewardRecordVos == null) {
            // Missing peripheral data or a null list hides only the "view all" link. rewardRecords
            // stays empty, so setupShareReward still attaches an empty list.
            baseBinding?.tvRewardMore?.visibility = View.GONE
        } else {
            peripheralInfo.rewardRecordVos?.let { rewardRecords = it }

            // With the reward switch off, the reward block is shown only when records exist. With
            // it on, rlReward keeps its current visibility.
            if (!PrefsCache.getBoolean("reward_switch")) {
                if (rewardRecords.size == AppConstants.ZERO) {
                    baseBinding?.rlReward?.visibility = View.GONE
                } else {
                    baseBinding?.rlReward?.visibility = View.VISIBLE
                }
            }

            // The "view all" link needs more than AppConstants.TWO records. For example, 3 records
            // show it and 2 hide it.
            if ((peripheralInfo.rewardRecordVos?.size ?: AppConstants.ZERO) > AppConstants.TWO) {
                baseBinding?.tvRewardMore?.visibility = View.VISIBLE
            } else {
                baseBinding?.tvRewardMore?.visibility = View.GONE
            }
        }

        // The archive, game tags and related apps are bound only for non-null data.
        // setupShareReward still runs afterwards in every case.
        if (peripheralInfo != null) {
            // 云存档数据
            bindCloudArchive(peripheralInfo.userArchiveShareVo)

            // 游戏标签
            tagList = peripheralInfo.tagVos
            // tagList is overwritten even with null, which removes the fallback used by the
            // tag-detail and edit buttons.
            showGameTags(peripheralInfo.tagVos)

            // 其他人也喜欢
            if (peripheralInfo.interestAppList == null || peripheralInfo.interestAppList?.size == AppConstants.ZERO) {
                baseBinding?.rlInterestApps?.visibility = View.GONE
            } else {
                peripheralInfo.interestAppList?.let { showInterestApps(it) }
            }
        }

        // 记录信息
        setupShareReward()
    }

    /** 设置截图区域边距并加载截图 */
    private fun setupScreenshots(screenshots: List<AppScreenshotsEntity>) {
        // Returns when the fragment is detached, because resources are read below.
        if (activity == null || !isAdded) return
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.bottomMargin = resources.getDimensionPixelOffset(R.dimen.dp_10)
        lp.topMargin = resources.getDimensionPixelOffset(R.dimen.dp_15)
        baseBinding?.hsvScreenshots?.layoutParams = lp
        // screenshots[0] is always present here, because showScreenshots passes either a non-empty
        // list or four placeholders.
        loadScreenshotRatio(screenshots, screenshots[0].url)
    }
}
