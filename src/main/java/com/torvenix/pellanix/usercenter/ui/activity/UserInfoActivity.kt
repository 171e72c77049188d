/*
 * Shows the signed-in user's profile and lets them edit it: username, nickname, sex, birthday,
 * avatar, phone, password, real-name verification and WeChat binding. The screen is redrawn from
 * UserManager by refreshUserInfo on every onResume and on a sticky LoginComplete whose complete
 * flag is true. Taps reach onClick because the activity is passed to the layout as its listener.
 * Most taps open UpdateUserInfoActivity with a fragment_flag and a request code, and the results
 * return through onActivityResult. Birthday and avatar changes go through UserInfoVM, whose
 * LiveData, observed in observe(), update UserManager and the views and post UpdateInfo; WeChat
 * binding runs through BindThirdAccountVM and the WxLoginEvent subscriber.
 */
package com.torvenix.pellanix.usercenter.ui.activity

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.matisse.MimeType
import com.torvenix.pellanix.basecommons.weight.TimerPicker.TimePickerView
import com.torvenix.pellanix.forum.bean.LoginComplete
import com.torvenix.pellanix.forum.bean.UpdateInfo
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.ActivityUserinfoBinding
import com.torvenix.pellanix.usercenter.dialog.CustomAvatarDialog
import com.torvenix.pellanix.usercenter.repo.UserInfoRepo
import com.torvenix.pellanix.usercenter.utils.OneKeyLoginUtil
import com.torvenix.pellanix.usercenter.vm.BindThirdAccountVM
import com.torvenix.pellanix.usercenter.vm.UserInfoVM
import com.umeng.socialize.UMShareAPI
import app.core.common.base.config.DataBindingConfig
import app.shared.core.base.event.WxLoginEvent
import app.shared.common.base.listener.OnViewClickListener
import app.shared.core.base.picker.Matisse
import app.shared.common.base.matisse.engine.impl.DefaultImageEngine
import app.shared.core.base.picker.internal.entity.CaptureStrategy
import app.common.util.AppBrand
import app.common.util.FileLogger
import app.common.util.ImageHelper
import app.common.util.ToastUtils
import app.common.util.EventReporter as TrackingUtils
import app.constants.AppConstants
import app.core.common.data.check.AppCheckHelpers
import app.prefs.ApiRequests
import app.prefs.UserManager
import app.lib.common.tools.util.EmojiUtils
import app.util.PermissionUtils
import app.shared.base.binding.BindingKeys
import app.shared.common.usercenter.ui.dialog.HeadIconSelectorDialog
import app.user.profile.TaskInfoEditor
import java.text.SimpleDateFormat
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * ARouter route path, so other modules can open this screen by this string without referencing the
 * class.
 */
@Route(path = "/userCenter/UserInfoActivity")
class UserInfoActivity : BmBaseActivity<ActivityUserinfoBinding>(), OnViewClickListener {

    /**
     * Scoped to this activity by the viewModels delegate; getDataBindingConfig also hands it to
     * the layout as the vm binding variable.
     */
    private val userInfoVM by viewModels<UserInfoVM>()
    private val bindThirdAccountVM by viewModels<BindThirdAccountVM>()

    /**
     * Request codes given to startActivityForResult and Matisse and matched in onActivityResult;
     * when takes the first branch whose value equals the code, so they must stay distinct from one
     * another.
     */
    val sexRequestCode = 1001
    val usernameRequestCode = 1002
    val nicknameRequestCode = 1003
    private val phoneRequestCode = 1004
    private val passwordRequestCode = 1005
    private val authenticationRequestCode = 1006
    /**
     * Used for the Matisse picker's forResult and matched by the avatar branch of
     * onActivityResult; it is 0 unless reassigned.
     */
    var avatarRequestCode: Int = 0
    /**
     * Kept in a field so the dialog's own callbacks can dismiss it; a new dialog replaces it on
     * every avatar tap.
     */
    private var avatarDialog: CustomAvatarDialog? = null
    /**
     * Holds the last wx.code passed to bindWithCode, not an id; it stays empty until the first
     * usable WxLoginEvent.
     */
    private var wxOpenId = ""
    /**
     * Set by the birthday picker before the update request, then read by the operationResult
     * observer; empty until a date is picked here.
     */
    private var birthday = ""

    override fun getClassName(): String {
        return getString(R.string.user_info)
    }

    /**
     * Adds the view model and this activity as binding parameters, which lets the layout's click
     * handlers call onClick.
     */
    override fun getDataBindingConfig(): DataBindingConfig? {
        val config = DataBindingConfig(getLayoutId(), userInfoVM)
        config.addBindingParam(BindingKeys.vm, userInfoVM)
        config.addBindingParam(BindingKeys.listener, this)
        return config
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_userinfo
    }

    /**
     * Default avatars are fetched up front so defaultHeads can be filled before the selector
     * dialog needs it. Registering on EventBus makes the sticky LoginComplete handler run at once
     * if such an event was already posted.
     */
    override fun initView() {
        initActionBar()
        userInfoVM.getDefaultAvatars()
        EventBus.getDefault().register(this)
    }

    override fun loadData() {
    }



    override fun observe() {
        // Only a true result changes anything: the row shows the bound text and stops taking
        // clicks, and authentication is stored as 1 in UserManager and as the string "1" in the
        // user prefs.
        bindThirdAccountVM.bindResult.observe(this, {
            if (it) {
                binding?.tvWeChatStatus?.text = "已绑定"
                binding?.relativeWeChat?.isClickable = false
                UserManager.setIsAuthentication(1)
                ApiRequests.getInstance(ApiRequests.USER_PREFS, this).putPreference("isAuthentication", 1.toString())
                ToastUtils.showShortApp("微信认证成功~")
            }
        })
        // A non-null value is the new avatar. It is saved in UserManager, loaded into the head
        // view, and UpdateInfo is posted so other listeners can refresh.
        userInfoVM.avatarLiveData.observe(this) {
            if (it != null) {
                UserManager.setUserHead(it)
                ImageHelper.loadHeadImage(this, it, binding?.headIcon, R.drawable.weidenglu_touxiang)
                EventBus.getDefault().post(UpdateInfo())
                ToastUtils.show(getString(R.string.modify_success))
            }
        }
        // The progress dialog opened by the birthday picker is closed for any result, null
        // included. Only BIRTHDAY_TYPE gets extra handling beyond posting UpdateInfo.
        userInfoVM.operationResult.observe(this) {
            dismissProgressDialog()
            if (it != null) {
                EventBus.getDefault().post(UpdateInfo())
                if (it == UserInfoRepo.BIRTHDAY_TYPE) {
                    val userInfo = UserManager.getInstance()
                    // A non-empty birthday means the picker on this screen set it. Example: with
                    // perfectInfoTaskPending true, both flags end up false and the
                    // task_user_perfecting_personal entry is removed. If birthday is still empty,
                    // the row falls back to the stored birthday.
                    if (!birthday.isEmpty()) {
                        AppConstants.userInfoPerfected = true
                        if (AppConstants.perfectInfoTaskPending) {
                            AppConstants.perfectInfoTaskPending = false
                            AppConstants.userInfoPerfected = false
                            TaskInfoEditor.removeTaskEntry(this, "task_user_perfecting_personal")
                        }
                        UserManager.setBirthday(birthday)
                        binding?.idUitActivityUserInfoUpdateBirthday?.setItem(getString(R.string.birthday), birthday)
                    } else {
                        binding?.idUitActivityUserInfoUpdateBirthday?.setItem(getString(R.string.birthday), userInfo?.birthday)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded to UMShareAPI before the switch, so its third-party login flows
        // receive every result whatever the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // 更新用户名
            usernameRequestCode -> {
                // Only the username result is shown straight from the returned extra, and an empty
                // updateName is ignored.
                data?.let {
                    if (!TextUtils.isEmpty(it.getStringExtra("updateName"))) {
                        val updateName = it.getStringExtra("updateName")
                        binding?.idUitActivityUserInfoUpdateUsername?.setItem(getString(R.string.username), updateName)
                    }
                }
            }
            // Nothing is done here because onResume, which runs after this callback, calls
            // refreshUserInfo and redraws from UserManager.
            nicknameRequestCode, sexRequestCode -> {
            }
            // 更新头像操作回调
            avatarRequestCode -> {
                if (data != null) {
                    // Matisse returns the picked paths; since maxSelectable is 1, only the first
                    // is uploaded, and an empty list uploads nothing.
                    val obtainResult = Matisse.obtainPathResult(data)
                    if (obtainResult.isNotEmpty()) {
                        userInfoVM.uploadUserHead(obtainResult[0])
                    }
                }
            }
            // 实名认证操作回调
            authenticationRequestCode -> {
                // resultCode is not checked; the row is updated only if UserManager's authTag is
                // now 1.
                val isAuthentication = UserManager.authTag
                if (1 == isAuthentication){
                    binding?.tvAuthenticationStatus?.text = "已认证"
                    binding?.relativeAuthentication?.isClickable = false
                    UserManager.setAuthTag(1)
                }
            }
        }
    }

    /**
     * 刷新用户数据
     */
    private fun refreshUserInfo() {
        // Every update is skipped while binding is null.
        binding?.let {
            val userInfo = UserManager.getInstance()
            // The accountSafePoint marker is shown while no phone number is stored and hidden once
            // one exists.
            if (TextUtils.isEmpty(userInfo?.phone)) {
                it.accountSafePoint.visibility = View.VISIBLE
            } else {
                it.accountSafePoint.visibility = View.GONE
            }
            // For tagId 2 the username row drops its arrow, matching onClick, which does not open
            // the username editor for that tag.
            if (userInfo != null && userInfo.tagId == 2) {
                binding?.idUitActivityUserInfoUpdateUsername?.hideArrow()
            }
            it.idUitActivityUserInfoUpdateUsername.setItem(getString(R.string.username), userInfo?.userName ?: "")
            it.idUitActivityUserInfoUpdateNickname.setItem(getString(R.string.nickname), userInfo?.nickname ?: "")

            // "1" shows male and "0" shows female; any other value, null included, leaves the sex
            // blank.
            when (userInfo?.sex) {
                "1" -> binding?.idUitActivityUserInfoUpdateSex?.setItem(
                    getString(R.string.sex),
                    getString(R.string.male)
                )
                "0" -> binding?.idUitActivityUserInfoUpdateSex?.setItem(
                    getString(R.string.sex),
                    getString(R.string.female)
                )
                else -> binding?.idUitActivityUserInfoUpdateSex?.setItem(
                    getString(R.string.sex),
                    ""
                )
            }

            it.idUitActivityUserInfoUpdateBirthday.setItem(getString(R.string.birthday), userInfo?.birthday ?: "")
            // 用户头像更新
            if (!TextUtils.isEmpty(userInfo?.custom_head_img)) {
                // 用户设置头像
                ImageHelper.loadHeadImage(
                    this,
                    userInfo?.custom_head_img,
                    binding?.headIcon,
                    R.drawable.weidenglu_touxiang
                )
            } else {
                ImageHelper.loadImage(
                    this,
                    userInfo?.headImg,
                    binding?.headIcon
                )
            }
            // The switch-account button appears only when isAuthentication is true, and stays
            // hidden for a null user.
            if (userInfo != null && userInfo.isAuthentication) {
                binding?.idTvActivitySettingLogout?.visibility = View.VISIBLE
            } else {
                binding?.idTvActivitySettingLogout?.visibility = View.GONE
            }

            //是否认证
            val authTag = UserManager.authTag
            // An authTag of 1 locks the verification row as verified; null or any other value
            // leaves it clickable and unverified.
            if (authTag != null && 1 == authTag){
                binding?.tvAuthenticationStatus?.text = "已认证"
                binding?.relativeAuthentication?.isClickable = false
            }else{
                binding?.tvAuthenticationStatus?.text = "未认证"
                binding?.relativeAuthentication?.isClickable = true
            }
            // The phone number goes through EmojiUtils.stringFilter before display.
            binding?.tvUserPhone?.text = EmojiUtils.stringFilter(userInfo?.phone)

            //是否绑定
            if (userInfo?.authentication == 1) {
                binding?.relativeWeChat?.isClickable = false
                binding?.tvWeChatStatus?.text = "已绑定"
            } else {
                binding?.relativeWeChat?.isClickable = true
                binding?.tvWeChatStatus?.text = "未绑定"
            }
        }
    }

    /**
     * The dialog is built only when defaultHeads is non-null; otherwise every later safe call is
     * skipped and nothing shows. A chosen head goes to modifyAvatar with false, and a null choice
     * becomes "".
     */
    private fun showHeadIconSelectorDialog() {
        var headDialog: HeadIconSelectorDialog? = null
        val headList = userInfoVM.defaultHeads
        headList?.let {
            headDialog = HeadIconSelectorDialog(this, it)
        }
        headDialog?.setOnHeadSelectedListener {
            userInfoVM.modifyAvatar(false, it ?: "")
        }
        headDialog?.show()
    }

    /**
     *显示出生日期选择器
     */
    private fun showBirthdayPicker() {
        // The picked date is formatted as yyyy-MM-dd, so 5 March 1990 becomes "1990-03-05". It is
        // stored in birthday before the request because the operationResult observer reads it.
        val pvTime = TimePickerView.Builder(this) { date, _ ->
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            birthday = dateFormat.format(date)
            userInfoVM.updateUserInfo(UserInfoRepo.BIRTHDAY_TYPE, birthday)
            showProgressDialog(resources.getString(R.string.loading))
        }.setSubmitColor(Color.parseColor("#0089FF")).setCancelColor(Color.parseColor("#0089FF")).setType(TimePickerView.Type.YEAR_MONTH_DAY).build()
        pvTime.show()
    }

    /**
     * 初始化ActionBar
     */
    private fun initActionBar() {
        // White bar with a black title; the back button finishes the activity.
        binding?.actionBar?.apply {
            setActionBarBackgroundColor("#ffffff")
            setBackBtnResource(R.drawable.back_black)
            setMiddleTitle(R.string.user_info, "#000000")
            backBtn?.setOnClickListener { finish() }
        }
    }



    /**
     * Each fragment_flag chooses what UpdateUserInfoActivity shows: 4 username, 5 nickname, 6 sex,
     * 1 phone change and 3 password.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.id_uit_activity_userInfo_updateUsername -> {
                TrackingUtils.trackEvent(this, "我的-头像","用户名")
                val userInfo = UserManager.getInstance()
                // A null user passes this check; only tagId 2 is blocked from editing the
                // username.
                if (userInfo?.tagId != 2) {
                    val intent = Intent(this, UpdateUserInfoActivity::class.java)
                    intent.putExtra("fragment_flag", 4)
                    startActivityForResult(intent, usernameRequestCode)
                }
            }
            R.id.id_uit_activity_userInfo_updateNickname -> {
                TrackingUtils.trackEvent(this, "我的-头像","昵称")
                val intent = Intent(this, UpdateUserInfoActivity::class.java)
                intent.putExtra("fragment_flag", 5)
                startActivityForResult(intent, nicknameRequestCode)
            }
            R.id.id_uit_activity_userInfo_updateSex -> {
                TrackingUtils.trackEvent(this, "我的-头像","性别")
                val intent = Intent(this, UpdateUserInfoActivity::class.java)
                intent.putExtra("fragment_flag", 6)
                startActivityForResult(intent, sexRequestCode)

            }
            R.id.id_uit_activity_userInfo_updateBirthday -> {
                TrackingUtils.trackEvent(this, "我的-头像","生日")
                showBirthdayPicker()
            }
            R.id.id_ll_activity_userInfo_userInfoContainer -> {
                TrackingUtils.trackEvent(this, "我的-头像","头像")
                // The three callbacks are upload, choose a default avatar, and cancel.
                avatarDialog = CustomAvatarDialog(this,{
                    TrackingUtils.trackEvent(this, "我的-更改头像","上传头像")
                    avatarDialog!!.dismiss()
                    // If storage permissions are held, Matisse opens for a single image with
                    // camera capture through the packageName.MyFileProvider authority. Otherwise
                    // they are requested with code 112, and no picker opens on this tap.
                    if (PermissionUtils.getInstance().checkPermission(this, arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                        ))
                    ) {
                        Matisse.from(this)
                            .choose(MimeType.ofImage(), true)
                            .countable(true)
                            .capture(true)
                            .captureStrategy(CaptureStrategy(true, "$packageName.MyFileProvider"))
                            .maxSelectable(1)
                            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
                            .restrictOrientation(1)
                            .thumbnailScale(0.85f)
                            .imageEngine(DefaultImageEngine())
                            .forResult(avatarRequestCode)
                    } else {
                        PermissionUtils.getInstance().requestPermissions(
                            this,
                            AppBrand.getAppName(this) + "申请存储权限",
                            112, true,
                            arrayOf(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            )
                        )
                    }
                },{
                    TrackingUtils.trackEvent(this, "我的-更改头像","选择默认头像")
                    avatarDialog?.dismiss()
                    showHeadIconSelectorDialog()
                },{
                    avatarDialog?.dismiss()
                })
                avatarDialog?.show()

            }

            R.id.id_tv_activity_setting_logout -> {
                TrackingUtils.trackEvent(this, "我的-设置","切换账号")
                // newInstance may return null, so the re-login call is made with a safe call.
                val oneKeyLoginUtil = OneKeyLoginUtil.newInstance()
                oneKeyLoginUtil?.outLoginToReLogin(this, this)
            }
            R.id.relative_user_phone -> {
                val userInfo = UserManager.getInstance()
                // With a stored phone the change-phone page opens for a result; without one,
                // BindTelActivity opens and no result is awaited.
                if (!TextUtils.isEmpty(userInfo?.phone)) {
                    //更改手机号
                    val intent = Intent(this, UpdateUserInfoActivity::class.java)
                    intent.putExtra("fragment_flag", 1)
                    startActivityForResult(intent, phoneRequestCode)
                } else {
                    startActivity(Intent(this, BindTelActivity::class.java))
                }
            }
            R.id.relative_change_password -> {
                val intent = Intent(this, UpdateUserInfoActivity::class.java)
                intent.putExtra("fragment_flag", 3)
                startActivityForResult(intent, passwordRequestCode)
            }
            R.id.relative_weChat ->{
                // Starts WeChat binding; wxLoginEvent below submits the received code through
                // bindWithCode, and bindResult reports the outcome.
                this.bindThirdAccountVM.bindWeixin(this)
            }
            R.id.relative_authentication ->{
                // 实名认证
                var intent = Intent(this, RealNameActivity::class.java)
                intent.putExtra("moduleCode", "common_real_name_type")
                // The stored authentication type is passed along; on return,
                // authenticationRequestCode's branch re-reads authTag.
                intent.putExtra("authentication_type", UserManager.getmAuthenticationType())
                startActivityForResult(intent,authenticationRequestCode)
            }
            else -> {
            }
        }
    }



    override fun onDestroy() {
        super.onDestroy()
        // Balances the registration done in initView.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Being sticky, this receives the last LoginComplete even if it was posted before
     * registration; the screen refreshes only when complete is true.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: LoginComplete) {
        if (event.complete) {
            refreshUserInfo()
        }
    }

    /**
     * Redraws each time the screen resumes, so edits made in other activities appear.
     */
    override fun onResume() {
        super.onResume()
        refreshUserInfo()
    }

    @Subscribe
    fun wxLoginEvent(wx: WxLoginEvent) {
        // A null event or empty code shows a failure toast and stops. Example: if the same code is
        // delivered twice, the second event returns early and nothing is resubmitted.
        dismissProgressDialog()
        FileLogger.log("wxLoginEvent")
        if (AppCheckHelpers.isEmpty(wx) || TextUtils.isEmpty(wx.code)) {
            ToastUtils.showShort(this, "绑定失败")
            return
        }
        // Skip a code that has already been submitted
        if (!TextUtils.isEmpty(wxOpenId) && TextUtils.equals(wxOpenId, wx.code)) {
            return
        }
        wxOpenId = wx.code ?: ""
        bindThirdAccountVM.bindWithCode("wechat", wxOpenId)
    }
}
