/*
 * Shows one comment with its paged replies and lets the user reply, praise the comment, report it
 * or open the linked app. initView reads the intent extras into fields and into the view model's
 * special, targetId and sortType. loadData then builds the list, its header and the click
 * handlers, and starts the first load. observe() turns view-model results into UI changes:
 * replyLiveData fills the header and list, and replySuccess resets the reply target and reloads.
 * Fields such as replyParentId, replyUserId and refreshEvent are shared between the click handlers
 * and these observers.
 */
package com.torvenix.pellanix.appcenter.ui.activity.comment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentReplyInfo
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentReplyListInfo
import com.torvenix.pellanix.appcenter.data.event.RefreshCommentEvent
import com.torvenix.pellanix.appcenter.data.event.ReplySuccessEvent
import com.torvenix.pellanix.appcenter.databinding.ActivityCommentDetailsBinding
import com.torvenix.pellanix.appcenter.databinding.CommentReplyHeadBinding
import com.torvenix.pellanix.appcenter.ui.adapter.CommentReplyAdapter
import com.torvenix.pellanix.appcenter.ui.view.divider.GridLayoutDivider
import com.torvenix.pellanix.appcenter.vm.appdetails.CommentDetailsVM
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import com.torvenix.pellanix.forum.widget.assninegridview.AssImageInfo
import com.torvenix.pellanix.forum.widget.assninegridview.CommentImageAdapter
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.downframework.ui.activity.BaseObserverFragmentActivity
import app.appcenter.BR2
import app.core.common.base.config.DataBindingConfig
import app.common.util.CommonParams
import app.common.util.ToastUtils
import app.common.util.ImageHelper
import app.common.util.AppBrand
import app.ui.transform.LoadMoreView
import app.dialog.DialogFactory
import app.constants.AppConstants
import app.core.common.data.check.AppCheckHelpers
import app.prefs.NumberUtils
import app.prefs.UserManager
import base.common.text.utils.StringUtils
import app.shared.core.module.tools.NetworkCheck
import app.common.time.TimeFormatter
import shared.lib.common.tools.photo.picker.PhotoPicker
import support.widget.lib.base.util.DensityUtil
import org.greenrobot.eventbus.EventBus
import org.jsoup.helper.StringUtil
import me.jessyan.autosize.utils.AutoSizeUtils
import pub.devrel.easypermissions.EasyPermissions
import java.util.ArrayList
import java.util.Date

/**
 * 评论详情
 */
@Route(path = "/appCenter/CommentDetailsActivity")
class CommentDetailsActivity : BaseObserverFragmentActivity<ActivityCommentDetailsBinding>(), OnItemClickListener, OnItemChildClickListener {

    /**
     * Binding of the list header that shows the main comment. It stays null until createHeaderView
     * runs in loadData, so every header click handler in onClick must be set after that call.
     */
    var headBinding: CommentReplyHeadBinding? = null
    /**
     * True for a thematic comment: the passed title is shown, appId is never read, and praise goes
     * through specialPraise instead of appPraise.
     */
    private var isThematic = false
    private var title: String? = null
    private var appId: String? = null
    private var isHostStarred = false
    /**
     * Main comment id from the intent, -1 when absent. It is used as targetId and as the default
     * reply target.
     */
    private var commentId = 0
    /**
     * Parent id of the reply being answered. 0 means the reply goes to the main comment; it is
     * reset to 0 after a successful reply or by the cancel-reply tap.
     */
    private var replyParentId = 0
    /**
     * Author of the main comment, refreshed on every replyLiveData emission. Used as targetUserId
     * when replyUserId is 0.
     */
    private var commentUserId = 0
    /**
     * Author of the reply being answered, set by a list tap. 0 falls back to commentUserId.
     */
    private var replyUserId = 0
    private var position = 0
    /**
     * Id of the loaded comment, sent as "id" when praising.
     */
    private var currentCommentId = 0
    private lateinit var itemDivider: GridLayoutDivider
    /**
     * Photos sent with the next reply. The send handler overwrites it with selectedPhotos on each
     * tap.
     */
    private var replyList: ArrayList<String>? = null
    /**
     * Collects details of what happened here: content, user names, count of added replies and
     * whether the comment was praised.
     */
    private var refreshEvent: RefreshCommentEvent? = null
    private var replyAdapter: CommentReplyAdapter? = null
    private var commentInfo: CommentReplyInfo? = null
    /**
     * Set only when app info fails with the off-shelf code. After that every replyLiveData
     * emission is ignored, so the empty view stays on screen.
     */
    private var isCommentLoaded = false

    override fun getClassName(): String = getString(R.string.bm_game_comment_details_page)

    override fun getLayoutId(): Int = R.layout.activity_comment_details

    override fun getDataBindingConfig(): DataBindingConfig? {
        // Binds viewModel as the layout's vm variable. viewModels() is lazy, so the later
        // declaration is already usable here.
        val config = DataBindingConfig(getLayoutId(), viewModel)
        config.addBindingParam(BR2.vm, viewModel)
        return config
    }

    val viewModel: CommentDetailsVM by viewModels()

    // 已选择的图片
    private val selectedPhotos: ArrayList<String>?
        get() = binding?.commentBottom?.pickResultView?.getPhotos()

    override fun initView() {
        initActionBar()
        // Missing extras leave every field at its default, so commentId stays 0 rather than -1.
        intent.extras?.apply {
            isThematic = getBoolean("isThematic", false)
            title = getString("title")
            if (isThematic) {
                binding?.actionBar?.setMiddleTitle(title, R.color.black_000000)
            } else {
                binding?.actionBar?.setMiddleTitle(getString(R.string.comment_details), R.color.black_000000)
                // appId is read only for non-thematic comments, so loadCommentDetail makes no app
                // request for thematic ones.
                appId = getString("appId")
            }
            commentId = getInt("commentId", -1)
            position = getInt("position", -1)
            viewModel.special = isThematic
            viewModel.targetId = commentId
            viewModel.sortType = AppConstants.ONE
        }

    }

    override fun loadData() {
        // 评论item间距
        itemDivider = GridLayoutDivider(this, 3, 0xFFFAFAFA.toInt())
        // 初始化图片选择
        binding?.commentBottom?.pickResultView?.init(this, 2, null, 9)
        replyList = ArrayList()
        refreshEvent = RefreshCommentEvent()


        binding?.recyclerView?.run {
            layoutManager = LinearLayoutManager(this@CommentDetailsActivity)
            replyAdapter = CommentReplyAdapter(null, viewModel, isThematic, itemDivider)
            replyAdapter?.addChildClickViewIds(R.id.comment_detail_item_reply_img, R.id.comment_item_report)
            replyAdapter?.loadMoreModule?.preLoadNumber = AppConstants.PRELOAD_NUMBER
            replyAdapter?.setOnItemClickListener(this@CommentDetailsActivity)
            replyAdapter?.setOnItemChildClickListener(this@CommentDetailsActivity)
            replyAdapter?.loadMoreModule?.setOnLoadMoreListener { viewModel.loadNextPage() }
            replyAdapter?.loadMoreModule?.loadMoreView = LoadMoreView()
            // The header holds the main comment. It is created here, before onClick(), so that
            // headBinding is non-null when its listeners are attached.
            replyAdapter?.addHeaderView(createHeaderView())
            // Pull refresh and pull load are both off: paging runs only through the adapter's
            // loadMoreModule, which calls loadNextPage.
            binding?.refreshLayout?.setEnableLoadMore(false)
            binding?.refreshLayout?.setEnableRefresh(false)
            adapter = replyAdapter
        }
        // App info and the first reply page are requested in parallel. onClick() comes last so
        // that the header binding and bottom bar already exist.
        loadCommentDetail()
        viewModel.refresh()
        onClick()
    }

    private fun createHeaderView(): View {
        // Inflated against the list's parent only for layout params. attachToRoot is false, and
        // the adapter adds the view as a header.
        val headView = layoutInflater.inflate(R.layout.comment_reply_head, binding?.recyclerView?.parent as ViewGroup, false)
        headBinding = DataBindingUtil.bind(headView)
        return headView
    }

    // 获取应用信息
    private fun loadCommentDetail() {
        // Skipped for thematic comments and whenever no appId was passed.
        if (!TextUtils.isEmpty(appId)) {
            val map = CommonParams.getPublicParams(this)
            map["appId"] = NumberUtils.toLong(appId, 0L)
            // The current time is sent as resultVersion, giving each request a new value.
            map["resultVersion"] = System.currentTimeMillis()
            map["includes"] = "android"
            viewModel.getByIdAppInfo(map)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun observe() {
        // Runs for every page. On page one the header is rebound and the list replaced; on later
        // pages replies are appended. An empty or null reply list leaves the adapter unchanged.
        viewModel.replyLiveData.observe(this) { replyBean ->
            if (!isCommentLoaded) {
                binding?.refreshLayout?.finishRefresh(true)
                if (replyAdapter != null) {
                    commentUserId = replyBean.userId
                    currentCommentId = replyBean.id
                    if (viewModel.pageNum == AppConstants.ONE) {
                        bindComment(replyBean)
                        replyBean.replyList?.let {
                            if (it.size > 0) {
                                replyAdapter?.setCommentUserId(replyBean.userId)
                                replyAdapter?.setNewInstance(it)
                            }
                        }
                    } else {
                        replyBean.replyList?.let {
                            if (it.size > 0) {
                                replyAdapter?.setCommentUserId(replyBean.userId)
                                replyAdapter?.addData(it)
                            }
                        }
                    }
                    val replySize = replyBean.replyList?.size ?: AppConstants.ZERO
                    // A first page with fewer than 10 replies ends paging at once, e.g. 7 replies
                    // calls loadMoreEnd(true). Otherwise paging continues until the view model
                    // emits loadMoreEnd.
                    if (viewModel.pageNum == AppConstants.ONE && replySize < 10) {
                        replyAdapter?.loadMoreModule?.loadMoreEnd(true)
                    } else {
                        replyAdapter?.loadMoreModule?.loadMoreComplete()
                    }
                    // The reply bar is shown only after some data has arrived.
                    binding?.commentBottom?.bottomLayout?.visibility = View.VISIBLE
                }
            }
        }

        // After a reply is posted, the target goes back to the main comment and the input and
        // photos are cleared. addCommentSize grows by one, the list reloads from page one, and
        // other screens get a ReplySuccessEvent.
        viewModel.replySuccess.observe(this) {
            dismissProgressDialog()
            replyParentId = 0
            replyUserId = 0
            binding?.commentBottom?.replyInput?.setText(null)
            binding?.commentBottom?.replyInput?.hint = getString(R.string.me_say_let)
            binding?.commentBottom?.pickResultView?.setPhotos(ArrayList())
            isHostStarred = true
            refreshEvent?.let {
                it.addCommentSize += 1
            }
            viewModel.refresh()
            EventBus.getDefault().post(ReplySuccessEvent())
            ToastUtils.showText(this@CommentDetailsActivity, R.string.reply_success)
        }

        viewModel.replyError.observe(this) { msg ->
            dismissProgressDialog()
            if (msg != null) {
                // One exact server message opens a confirmation dialog handled by
                // BindTelDialogClickListener. Any other message is only toasted.
                if (TextUtils.equals("请先去绑定手机号码", msg)) {
                    DialogFactory.createConfirmDialog(this@CommentDetailsActivity,
                            "发表评论需要绑定手机号，是否立即绑定?", "取消", "立即绑定",
                            BindTelDialogClickListener()).show()
                } else {
                    ToastUtils.showToast(this@CommentDetailsActivity, msg)
                }
            }
        }

        viewModel.praiseResult.observe(this) { b ->
            if (b == true) {
                // The shown count is the loaded praiseCount plus ONE; commentInfo itself is not
                // changed. For example, 5 becomes 6. The praise area is then made unclickable so
                // the user cannot praise twice.
                val praiseCount: Int? = commentInfo?.commentCount?.praiseCount?.plus(AppConstants.ONE)
                headBinding?.praiseCount?.text = praiseCount.toString()
                headBinding?.praiseButton?.setCancel()
                headBinding?.praiseButton?.setImageResource(R.drawable.ic_thumb_checked)
                headBinding?.praiseArea?.isClickable = false
                EventBus.getDefault().post(ReplySuccessEvent())
                isHostStarred = true
                refreshEvent?.hostStar = true
            }
        }

        viewModel.appInfo.observe(this, AppInfoObserver(this))

        viewModel.appInfoError.observe(this) { errorCode ->
            if (!TextUtils.isEmpty(errorCode) && TextUtils.equals("20401010", errorCode)) {
                isCommentLoaded = true
                val emptyView = LayoutInflater.from(this@CommentDetailsActivity).inflate(R.layout.loadsir_layout_off_shelf, binding?.recyclerView?.parent as ViewGroup,false)
                showEmptyView(emptyView)
            }
        }

        viewModel.uploadError.observe(this) { dismissProgressDialog() }
        viewModel.errorMessage.observe(this, CommentErrorObserver(this))
        // Later pages end through this event; loadMoreEnd(false) keeps the end footer visible.
        viewModel.loadMoreEnd.observe(this) { replyAdapter?.loadMoreModule?.loadMoreEnd(false) }
        viewModel.loadMoreError.observe(this) { replyAdapter?.loadMoreModule?.loadMoreFail() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards picker results to the photo strip so that selectedPhotos includes them on the
        // next send.
        binding?.commentBottom?.pickResultView?.onActivityResult(requestCode, resultCode, data)

    }

    private fun initActionBar() {

        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.getBackBtn()?.setOnClickListener { finish() }
        // The right title starts in the first sort state, which matches sortType ONE set in
        // initView.
        binding?.actionBar?.setRightTitle("正序", R.color.color_505050)
        var drawable = ContextCompat.getDrawable(this, R.drawable.positive_sequence)
        // setCompoundDrawables uses the drawable's own bounds, so each icon is sized to 20dp
        // square before it is attached.
        drawable?.setBounds(0, 0, AutoSizeUtils.dp2px(this@CommentDetailsActivity, (20f)), AutoSizeUtils.dp2px(this@CommentDetailsActivity, (20f)))
        binding?.actionBar?.getRightTitle()?.setCompoundDrawables(drawable, null, null, null)
        // The current label text decides the state. Each tap switches the label, the icon and
        // sortType between ONE and TWO, then reloads from page one.
        binding?.actionBar?.getRightTitle()?.setOnClickListener {
            val titleText = binding?.actionBar?.getRightTitle()?.text
            if (TextUtils.equals("正序", titleText)) {
                drawable = ContextCompat.getDrawable(this, R.drawable.reverse_order)
                drawable?.setBounds(0, 0, AutoSizeUtils.dp2px(this@CommentDetailsActivity, (20f)), AutoSizeUtils.dp2px(this@CommentDetailsActivity, (20f)))
                binding?.actionBar?.getRightTitle()?.setCompoundDrawables(drawable, null, null, null)
                binding?.actionBar?.getRightTitle()?.setText("倒序")
                viewModel.sortType = AppConstants.TWO
                viewModel.refresh()
            } else {
                drawable = ContextCompat.getDrawable(this, R.drawable.positive_sequence)
                drawable?.setBounds(0, 0, AutoSizeUtils.dp2px(this@CommentDetailsActivity, (20f)), AutoSizeUtils.dp2px(this@CommentDetailsActivity, (20f)))
                binding?.actionBar?.getRightTitle()?.setCompoundDrawables(drawable, null, null, null)
                binding?.actionBar?.getRightTitle()?.setText("正序")
                viewModel.sortType = AppConstants.ONE
                viewModel.refresh()
            }
        }
    }

    private fun onClick() {
        headBinding?.appBinding?.appLayout?.setClickNoRepeat(1000L) {
            val intent = Intent(this@CommentDetailsActivity, BmAppDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putString("appId", appId)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        // With storage permission, the picker opens with the current photos so the user can add
        // more. At 9 photos it only shows a toast. Without permission it asks for both storage
        // permissions and does not open the picker.
        binding?.commentBottom?.imagePick?.setClickNoRepeat(1000L) {
            // 申请存储权限
            if (EasyPermissions.hasPermissions(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)) {
                val photos: ArrayList<String>? = selectedPhotos
                if (photos != null && photos.size == 9) {
                    ToastUtils.showToast(this@CommentDetailsActivity, "已选了9张图片")
                } else {
                    PhotoPicker.pick(this@CommentDetailsActivity, photos)
                }
            } else {
                EasyPermissions.requestPermissions(this@CommentDetailsActivity,
                        AppBrand.getAppName(this@CommentDetailsActivity) + "申请存储权限",
                        112,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }

        // Checks run in order: login, network, non-empty content, not numbers only, keyboard
        // hidden, non-blank filtered text. Only then is a request built and handed to
        // uploadImagesAndReply, which receives the photos and the params.
        binding?.commentBottom?.send?.setClickNoRepeat(1000L) {
            // 判断是否登录
            if (UserManager.needLogin()) {
                return@setClickNoRepeat
            }

            // 判断是否有网络
            if (!NetworkCheck.isAvailable(this@CommentDetailsActivity)) {
                ToastUtils.showToast(this, getString(R.string.network_connected_timeout))
                return@setClickNoRepeat
            }

            replyList = selectedPhotos
            // Text counts as empty after all spaces are removed. Combined with a null or empty
            // photo list, the reply is rejected.
            if (TextUtils.isEmpty(binding?.commentBottom?.replyInput?.text.toString()
                            .replace(" ", "")) && replyList == null) {
                ToastUtils.showToast(this@CommentDetailsActivity, getString(R.string.comment_content_null))
                return@setClickNoRepeat
            } else if (TextUtils.isEmpty(binding?.commentBottom?.replyInput?.text.toString()
                            .replace(" ",
                                    ""))
                    && replyList?.size == 0) {
                ToastUtils.showToast(this@CommentDetailsActivity, getString(R.string.comment_content_null))
                return@setClickNoRepeat
            }

            // 过滤空格
            val replyStr = StringUtils.stringTokenizer(StringUtils
                    .replaceLineBreak(binding?.commentBottom?.replyInput?.text.toString()))
            if (!TextUtils.isEmpty(binding?.commentBottom?.replyInput?.text.toString().replace(" ", ""))
                    && StringUtil.isNumeric(replyStr)) {
                ToastUtils.showToast(this@CommentDetailsActivity, "评论不能为纯数字")
                return@setClickNoRepeat
            }
            val imm = (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
            if (!AppCheckHelpers.isEmpty(imm)) {
                imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
            }

            if (TextUtils.isEmpty(replyStr.trim())) {
                ToastUtils.showText(this@CommentDetailsActivity, R.string.comment_content_null)
                return@setClickNoRepeat
            }
            refreshEvent?.content = replyStr
            showProgressDialog(getString(R.string.sending))
            val map = CommonParams.getPublicParams(this)
            // Replying to a list item sends its parent id and author. Otherwise the main comment
            // and its author are used. For example, tapping a reply with parentId 42 and userId 7
            // sends commentId 42 and targetUserId 7.
            if (replyParentId != AppConstants.ZERO) {
                map["commentId"] = replyParentId
            } else {
                map["commentId"] = commentId
            }

            if (replyUserId != AppConstants.ZERO) {
                map["targetUserId"] = replyUserId
            } else {
                map["targetUserId"] = commentUserId
            }
            map["content"] = replyStr

            viewModel.uploadImagesAndReply(replyList, map)

        }

        // Plays the animation at once, then sends currentCommentId. The header only switches to
        // the praised state when praiseResult emits true.
        headBinding?.praiseArea?.setClickNoRepeat {
            headBinding?.praiseButton?.showAnim()
            var map = CommonParams.getPublicParams(this)
            map["id"] = currentCommentId
            if (isThematic) {
                viewModel.specialPraise(map, true)
            } else {
                viewModel.appPraise(map, true)
            }
        }

        // 取消回复
        headBinding?.replyIcon?.setClickNoRepeat {
            replyParentId = 0
            replyUserId = 0
            refreshEvent?.replayUserName = ""
            binding?.commentBottom?.replyInput?.hint = getString(R.string.me_say_let)
        }

        // 点击评论内容等同点击回复
        headBinding?.content?.setClickNoRepeat {
            // Tapping the main comment text runs the cancel-reply handler, so the reply goes to
            // the main comment.
            headBinding?.replyIcon?.callOnClick()
        }

        // 返回
        headBinding?.titleText?.setClickNoRepeat {
            finish()
        }

        // 评论举报
        headBinding?.report?.setClickNoRepeat {
            // 判断是否登录
            if (UserManager.needLogin()) {
                return@setClickNoRepeat
            }
            // The id comes from the bound comment, so it is null until replyLiveData has delivered
            // data.
            startActivity(Intent(this@CommentDetailsActivity, CommentReportActivity::class.java)
                    .putExtra("commentId", commentInfo?.id))
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Items are cast to CommentReplyListInfo, so the adapter must hold only that type.
        val data: CommentReplyListInfo = adapter.data[position] as CommentReplyListInfo
        if (view.id == R.id.comment_detail_item_reply_img) {
            // The reply button targets this item: its parent id and author become the reply
            // target, the input gets focus and the keyboard, and the hint names the user.
            replyParentId = data.parentId
            replyUserId = data.userId
            refreshEvent?.replayUserName = data.replayUserName
            binding?.commentBottom?.replyInput?.requestFocus()
            val imm = (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
            if (!AppCheckHelpers.isEmpty(imm)) {
                imm.showSoftInput(binding?.commentBottom?.replyInput,InputMethodManager.SHOW_FORCED)
            }
            binding?.commentBottom?.replyInput?.hint = "对 " + data.userInfo?.userName + " 回复："
        } else if (view.id == R.id.comment_item_report) {
            // Reporting needs a login. The report screen receives the tapped reply's own id.
            if (UserManager.needLogin()) {
                return
            }
            startActivity(Intent(this@CommentDetailsActivity, CommentReportActivity::class.java)
                    .putExtra("commentId", data.id))
        }
    }

    /**
     * Tapping anywhere on a reply does the same as its reply button: it sets the target, opens the
     * keyboard and updates the hint.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data: CommentReplyListInfo = adapter.data[position] as CommentReplyListInfo
        replyParentId = data.parentId
        replyUserId = data.userId
        refreshEvent?.replayUserName = data.replayUserName
        binding?.commentBottom?.replyInput?.requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        if (!AppCheckHelpers.isEmpty(imm)) {
            imm.showSoftInput(binding?.commentBottom?.replyInput, InputMethodManager.SHOW_FORCED)
        }
        binding?.commentBottom?.replyInput?.hint = "对 " + data.userInfo?.userName + " 回复："
    }

    override fun onDestroy() {
        super.onDestroy()
        val inputMethodManager = this.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        val view = this.window.decorView
        // Hides the keyboard opened by reply taps so it does not stay on screen after the page
        // closes.
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun getVipLevelDrawable(vipLevel: Int): Drawable? {
        // Levels map to drawables by index vipLevel - 1; for example, level 3 gives
        // vip_label_level3. Zero or below gives no badge.
        if (vipLevel > 0) {
            val vip = intArrayOf(R.drawable.vip_label_level1,
                    R.drawable.vip_label_level2,
                    R.drawable.vip_label_level3,
                    R.drawable.vip_label_level4,
                    R.drawable.vip_label_level5,
                    R.drawable.vip_label_level6,
                    R.drawable.vip_label_level7,
                    R.drawable.vip_label_level8,
                    R.drawable.vip_label_level9)
            return ContextCompat.getDrawable(this, vip[vipLevel - 1])
        }
        return null
    }

    @SuppressLint("SetTextI18n")
    private fun bindComment(comment: CommentReplyInfo) {
        commentInfo = comment
        // The title row appears only for thematic comments that were given a title.
        if (!TextUtils.isEmpty(title) && isThematic) {
            headBinding?.titleLayout?.visibility = View.VISIBLE
            headBinding?.titleText?.text = title
        }
        val userInfo = comment.userInfo
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.headUrl)) {
                ImageHelper.loadImageAltSized(this, userInfo.headUrl, headBinding?.avatar, R.drawable.weidenglu_touxiang)
            } else {
                val icon = AppConstants.ZERO
                ImageHelper.loadImage(this, icon.toString(), headBinding?.avatar)
            }
            if (!TextUtils.isEmpty(userInfo.userName)) {

                // Names longer than 12 characters are cut to 11 plus an ellipsis. A 15-character
                // name shows its first 11; a 12-character name is shown whole.
                if ((userInfo.userName?.length ?: AppConstants.ZERO) > 12) {
                    headBinding?.userName?.text = userInfo.userName?.substring(0, 11) + "..."
                } else {
                    headBinding?.userName?.text = userInfo.userName
                }
                val vipDrawable = getVipLevelDrawable(userInfo.vipLevel)
                vipDrawable?.let {
                    // Sized to its intrinsic size and placed after the name, with 4dp padding.
                    it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                    headBinding?.userName?.gravity = Gravity.CENTER_VERTICAL
                    headBinding?.userName?.compoundDrawablePadding = DensityUtil.dip2px(this, 4.0)
                    headBinding?.userName?.setCompoundDrawables(null, null, it, null)
                }
                refreshEvent?.userName = userInfo.userName
            }
        }
        if (comment.whetherBiu == AppConstants.ONE) headBinding?.biuIcon?.visibility = View.VISIBLE

        // Tags ONE and TWO show a reward label with the amount when the reward amount is positive,
        // each with its own background and color. Tag ONE without a reward shows the tag icon
        // instead. Any other tag hides both.
        when (comment.tag) {
            AppConstants.ONE -> {
                if (!AppCheckHelpers.isEmpty(comment.commentReward) && (comment.commentReward?.amount ?: AppConstants.ZERO) > AppConstants.ZERO) {
                    headBinding?.tagIcon?.visibility = View.GONE
                    headBinding?.rewardLabel?.text = comment.commentReward?.amount.toString() + "八门豆"
                    headBinding?.rewardLabel?.background = ContextCompat.getDrawable(this, R.drawable.shen_bmb)
                    headBinding?.rewardLabel?.setTextColor(ContextCompat.getColor(this, R.color.color_FF0000))
                    headBinding?.rewardLabel?.visibility = View.VISIBLE
                } else {
                    headBinding?.tagIcon?.visibility = View.VISIBLE
                    headBinding?.rewardLabel?.visibility = View.GONE
                }
            }
            AppConstants.TWO -> {
                if (!AppCheckHelpers.isEmpty(comment.commentReward) && (comment.commentReward?.amount ?: AppConstants.ZERO) > AppConstants.ZERO) {
                    headBinding?.tagIcon?.visibility = View.GONE
                    headBinding?.rewardLabel?.text = comment.commentReward?.amount.toString() + "八门豆"
                    headBinding?.rewardLabel?.background = ContextCompat.getDrawable(this, R.drawable.essence_review)
                    headBinding?.rewardLabel?.setTextColor(ContextCompat.getColor(this, R.color.color_FF9800))
                    headBinding?.rewardLabel?.visibility = View.VISIBLE
                }
            }
            else -> {
                headBinding?.tagIcon?.visibility = View.GONE
                headBinding?.rewardLabel?.visibility = View.GONE
            }
        }


        headBinding?.content?.text = comment.content
        if (!AppCheckHelpers.isEmpty(comment.commentFileList)) {
            // Each attached file becomes a 100x100 thumbnail in the nine-image grid.
            if ((comment.commentFileList?.size ?: AppConstants.ZERO) > AppConstants.ZERO) {
                val images = ArrayList<AssImageInfo>()
                comment.commentFileList?.run {
                    var i = 0
                    while (i < size) {
                        val info = AssImageInfo()
                        info.thumbnailUrl = comment.commentFileList!![i].url
                        info.imageViewWidth = 100
                        info.imageViewHeight = 100
                        images.add(info)
                        i++
                    }
                    headBinding?.nineGrid?.adapter = CommentImageAdapter(this@CommentDetailsActivity, images)
                }

            }
        }

        val date = Date()
        // createTime is read as epoch milliseconds, which is what Date.time holds.
        date.time = comment.createTime
        headBinding?.time?.text = TimeFormatter.formatTime(date)
        headBinding?.praiseButton?.setChecked(false)

        // A positive praise value means the comment is already praised: the checked icon is shown
        // and the praise area's click handler is removed.
        if (comment.praise > AppConstants.ZERO) {
            headBinding?.praiseButton?.setImageResource(R.drawable.ic_thumb_checked)
            headBinding?.praiseArea?.isClickable = false
            headBinding?.praiseArea?.setOnClickListener(null)
        } else {
            headBinding?.praiseButton?.setImageResource(R.drawable.ic_thumb_uncheck)
            headBinding?.praiseArea?.isClickable = true
        }

        if (!AppCheckHelpers.isEmpty(comment.commentCount)) {
            headBinding?.praiseCount?.text = comment.commentCount?.praiseCount.toString()
        }
        // The official reply block appears only when there is official reply text.
        if (!TextUtils.isEmpty(comment.officeReplyContent)) {
            headBinding?.officeReplyDivider?.visibility = View.VISIBLE
            headBinding?.officeReplyIcon?.visibility = View.VISIBLE
            headBinding?.officeReplyLayout?.visibility = View.VISIBLE
            headBinding?.officeReplyContent?.text = NumberUtils.toDisplayText(comment.officeReplyContent)
        } else {
            headBinding?.officeReplyDivider?.visibility = View.GONE
            headBinding?.officeReplyIcon?.visibility = View.GONE
            headBinding?.officeReplyLayout?.visibility = View.GONE
        }

        val currentUser = UserManager.currentUser()
        // Users cannot report their own comment. The ids are compared as Long.
        if (currentUser != null
                && currentUser.userId == comment.userId.toLong()) {
            headBinding?.report?.visibility = View.GONE
        } else {
            headBinding?.report?.visibility = View.VISIBLE
        }
    }

    /**
     * Replaces the list content with the given view. The data is cleared and notified first, so
     * the empty view is what remains visible.
     */
    fun showEmptyView(emptyView: View) {
        replyAdapter?.data?.clear()
        replyAdapter?.notifyDataSetChanged()
        replyAdapter?.setEmptyView(emptyView)
        replyAdapter?.loadMoreModule?.isEnableLoadMore = true
    }

}
