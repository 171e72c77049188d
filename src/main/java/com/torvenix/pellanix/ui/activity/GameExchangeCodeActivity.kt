/*
 * Shows one gift code for one app and drives that app's download button. initView reads the
 * "appInfo" and "giftInfo" intent extras, binds both to the layout, wires the click streams and
 * sets the first button label. exchangeCode is stored by bindGiftInfo and read by the copy click.
 * getAppInfo rebuilds a download-side AppInfo from mAppInfo on every call. Later labels come from
 * updateProgress, which ignores events for other apps. Closing the screen posts an
 * ExchangePageClosedEvent on the default EventBus.
 */
package com.torvenix.pellanix.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.TagsEntity
import com.torvenix.pellanix.bean.GiftInfoEntity
import com.torvenix.pellanix.databinding.ActivityGameExchangeCodeBinding
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.activity.BaseObserverFragmentActivity
import core.app.common.base.event.ExchangePageClosedEvent
import app.sandbox.Sandbox
import app.core.common.jump.JumpRouter
import app.common.util.ToastUtils
import app.util.holder.ObjectBox
import app.core.common.data.check.AppCheckHelpers
import app.download.install.AppDownloadHelper
import app.download.install.AppInstallChecker
import app.download.install.AppInstallHelper
import com.jakewharton.rxbinding2.view.RxView
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import java.util.concurrent.TimeUnit

/**
 * @Description 礼包码兑换界面
 *
 */
class GameExchangeCodeActivity : BaseObserverFragmentActivity<ActivityGameExchangeCodeBinding>(){

    /**
     * Set once in initView and read by the icon click, the download click, getAppInfo and
     * updateProgress; nothing works with the app unless it holds both app and androidPackage.
     */
    private var mAppInfo: AppInfoEntity? = null
    /**
     * Written only by bindGiftInfo and read by the copy click, so it stays null until a non-empty
     * gift extra has been bound.
     */
    private var exchangeCode: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_game_exchange_code
    }

    override fun getClassName(): String {
        return getString(R.string.bm_free_activity_page)
    }

    /**
     * Order matters: the views are bound first, then listeners are attached, and setAppStatus runs
     * last so the first label matches the current install state.
     */
    override fun initView() {
        initActionBar()
        mAppInfo = this.intent.getSerializableExtra("appInfo") as AppInfoEntity
        if (AppCheckHelpers.AppPackageChecker.isNotEmpty(mAppInfo)){
            bindAppInfo(mAppInfo)
        }

        val giftInfo = this.intent.getSerializableExtra("giftInfo") as GiftInfoEntity
        if (AppCheckHelpers.AppPackageChecker.isNotEmpty(giftInfo)){
            bindGiftInfo(giftInfo)
        }

        onClick()
        setAppStatus()
    }

    override fun loadData() {
    }

    private fun initActionBar() {
        binding?.actionBar?.setMiddleTitle(R.string.bm_free_activity_page, "#000000")
        binding?.actionBar?.setActionBarBackgroundColor("#ffffff")
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener { finish() }
    }

    @SuppressLint("CheckResult")
    private fun onClick() {
        // throttleFirst passes the first click and drops the others inside a 2-second window; taps
        // at 0 s, 1 s and 2.5 s run the handler at 0 s and 2.5 s only.
        binding?.tvCopy?.let {
            RxView.clicks(it)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe {
                        (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip = ClipData.newPlainText(null,exchangeCode)
                        ToastUtils.show(this@GameExchangeCodeActivity, "复制成功~")
                    }
        }

        binding?.tvDownload?.let {
            RxView.clicks(it)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe {
                        // Without a bound app, taps on the download button do nothing.
                        if(AppCheckHelpers.AppPackageChecker.isNotEmpty(mAppInfo)){
                            startOrDownloadApp()
                        }
                    }
        }

        binding?.includeAppInfo?.ivAppIcon?.let {
            RxView.clicks(it)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe {
                        if(AppCheckHelpers.AppPackageChecker.isNotEmpty(mAppInfo)){
                            val bundle = Bundle()
                            // Kotlin's toString on a null receiver yields "null", so a missing app
                            // or id reaches the router as that text.
                            bundle.putString("appId", mAppInfo?.app?.id.toString())
                            JumpRouter.jumpByUrl(this@GameExchangeCodeActivity,mAppInfo?.app?.jumpUrl, bundle)
                        }
                    }
        }
    }

    private fun startOrDownloadApp() {
        // A true result from shouldIntercept stops the flow before the permission check;
        // getAppInfo then runs again, building a second object with freshly refreshed install
        // status.
        val intercepted = AppCheckHelpers.AppPackageChecker.shouldIntercept(getAppInfo())
        if (intercepted) {
            return
        }
        val appInfo = getAppInfo()

        val perms = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (EasyPermissions.hasPermissions(this, *perms)) {
            // A status of 2 for a package that is not installed is reset to 0 and posted as a
            // sticky ObjectBox so other subscribers see the corrected status; every other case
            // goes to onDownloadStarted.
            if (appInfo != null && appInfo.appstatus == 2 && !AppInstallChecker.isInstalled(this, appInfo.apppackagename)) {
                ToastUtils.show(this, "发现您已经卸载该应用，请重新安装")
                appInfo.appstatus = 0
                EventBus.getDefault().postSticky(ObjectBox(appInfo))
            } else {
                AppDownloadHelper.onDownloadStarted(this, appInfo,true)
            }
        } else {
            // Without the storage permission, the user is sent towards the system settings; the
            // result comes back under request code 125.
            val dialog = AppSettingsDialog.Builder(this)
                .setTitle(getString(R.string.permission_requirements))
                .setRationale(getString(R.string.permission_requirements_hint))
                .setPositiveButton(getString(R.string.setting))
                .setNegativeButton(getString(R.string.no))
                .setRequestCode(125)
                .build()
            dialog.show()
        }
    }

    /**
     * Builds the download-side view of the app from the package entity, then refreshes its install
     * status through the Sandbox check.
     */
    private fun getAppInfo(): AppInfo? {
        var appInfo: AppInfo? = null
        if(AppCheckHelpers.AppPackageChecker.isNotEmpty(mAppInfo?.androidPackage) &&
                AppCheckHelpers.AppPackageChecker.isNotEmpty(mAppInfo?.app)
        ){
            mAppInfo?.app?.let {
                // The let block runs only when app is non-null, and the enclosing check already
                // requires that, so appInfo is assigned here.
                appInfo = AppDownloadHelper.createFromPackageEntity(
                        mAppInfo?.androidPackage,
                        mAppInfo?.app?.name,
                        mAppInfo?.app?.icon,
                        it.startMode
                )
            }
            AppInstallHelper.updateAppStatus(this, appInfo,
                    Sandbox.isAppInstalled(mAppInfo?.androidPackage?.packageName))
            return appInfo
        }
        // Returns an empty AppInfo rather than null, so callers' null checks pass and
        // updateStatusText goes by that object's default field values.
        return AppInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted after super.onDestroy, so subscribers hear of the close once this screen's own
        // teardown has run.
        EventBus.getDefault().post(ExchangePageClosedEvent())
    }

    fun setAppStatus() {
        updateStatusText(getAppInfo())
    }

    /**
     * Only events whose appid equals the bound app's id widened to Long relabel the button; for
     * example, id 42 matches appid 42L. Every event is still passed to super, whose result is
     * returned.
     */
    override fun updateProgress(obj: Any): Int {
        val appInfo = obj as AppInfo
        val appId = appInfo.appid
        mAppInfo?.app?.let {
            if (appId == it.id.toLong()) {
                updateStatusText(appInfo)
            }
        }
        return super.updateProgress(obj)
    }

    /**
     * 绑定游戏信息
     */
    fun bindAppInfo(appInfo: AppInfoEntity?) {
        // Name and icon need app to be non-null, while corner marks, tags and keywords are bound
        // even when it is absent.
        if (null != appInfo?.app) {
            binding?.includeAppInfo?.tvAppName?.setText(appInfo.app?.name)
            binding?.includeAppInfo?.ivAppIcon?.setIconImage(appInfo.app?.icon)
        }
        binding?.includeAppInfo?.ivAppIcon?.setTagImage(appInfo?.appCornerMarks)
        val strSize = appInfo?.androidPackage?.sizeStr
        binding?.includeAppInfo?.tvTags?.let { setTagsText(appInfo?.tags, it, strSize) }
        binding?.includeAppInfo?.llKeywords?.let { showKeywords(appInfo, it) }

    }

    /**
     * 关键字
     */
    private fun showKeywords(appInfo: AppInfoEntity?, rowFlowKeywords: LinearLayout) {
        // An empty or missing keyword list collapses the whole row instead of leaving blank slots.
        val keywords = appInfo?.appKeywords
        if (keywords == null || keywords.isEmpty()) {
            rowFlowKeywords.visibility = View.GONE
        } else {
            rowFlowKeywords.visibility = View.VISIBLE
            fillKeywordViews(keywords, rowFlowKeywords)
        }
    }

    /**
     * 往标签上填关键字
     */
    private fun fillKeywordViews(keywords: List<AppKeywordsEntity?>?, rowFlowKeywords: LinearLayout) {
        if (null != keywords && keywords.size > 0) {
            val size = keywords.size
            var textView: TextView
            val childCount = rowFlowKeywords.childCount
            // The loop is bounded by the child views in the layout, not by the list. With 3
            // children and 2 keywords the third child is hidden, and keywords beyond the child
            // count are never shown.
            for (i in 0 until childCount) {
                // Each child of the row must be a TextView, or this cast throws.
                textView = rowFlowKeywords.getChildAt(i) as TextView
                if (i < size) {
                    textView.visibility = View.VISIBLE
                    val word = keywords[i]?.word
                    // A null or blank word hides its slot instead of showing empty text.
                    if (!TextUtils.isEmpty(word)) {
                        textView.text = word
                    } else {
                        textView.visibility = View.GONE
                    }
                } else {
                    textView.visibility = View.GONE
                }
            }
        }
    }

    private fun setTagsText(tags: List<TagsEntity?>?, tvTags: TextView, strSize: String?) {
        val builder = StringBuilder()
        // Only the first two tag names are used. For tags [A, B, C] and size "12M" the text is "A
        // · B  12M"; with no tags it is just "12M".
        if (tags == null || tags.size == 0) {
            tvTags.text = builder.append(strSize).toString()
        } else {
            var i = 0
            val size = tags.size
            while (i < size) {
                if (i != 0) {
                    if (i == 1) {
                        builder.append(" · ")
                        builder.append(tags[i]?.name)
                    }
                } else {
                    builder.append(tags[i]?.name)
                }
                i++
            }
            builder.append("  ")
            builder.append(strSize)
            tvTags.text = builder.toString()
        }
    }

    /**
     * 绑定礼包信息
     */
    fun bindGiftInfo(giftInfo:GiftInfoEntity) {
        exchangeCode = giftInfo.cdk
        binding?.tvGiftName?.text = giftInfo.name
        // The code and the instructions are inserted into format resources, so the surrounding
        // wording comes from the strings file.
        binding?.tvExchangeCode?.text = String.format(getString(R.string.gift_exchange_code),giftInfo.cdk)
        binding?.tvInstructions?.text = String.format(getString(R.string.gift_instructions),giftInfo.instructions)

        binding?.tvGiftName?.visibility = View.VISIBLE
        binding?.tvExchangeCode?.visibility = View.VISIBLE

        // These views become visible only after a gift is bound, so the copy button appears only
        // once there is gift data.
        binding?.tvCopy?.visibility = View.VISIBLE
        binding?.tvInstructions?.visibility = View.VISIBLE
    }

    fun updateStatusText(appInfo: AppInfo?) {
        if (appInfo == null) {
            return
        }

        // appstatus takes priority over state: status 1 or 2 sets a fixed label and returns before
        // state is read.
        if (appInfo.appstatus == 1) {
            setButtonText("安装中")
            return
        }

        if (appInfo.appstatus == 2) {
            setButtonText("启动")
            return
        }

        // A state value not listed here leaves the current label unchanged.
        when (appInfo.state) {
            -1, 8 -> setButtonText("下载游戏")
            0 -> setButtonText("等待")
            1 -> setButtonText("暂停")
            // The label is the raw progress number plus a percent sign; for example, progress 37
            // shows "37%".
            2 -> setButtonText(appInfo.progress.toString() + "%")
            3, 6 -> setButtonText("重试")
            4 -> setButtonText("继续")
            5 -> setButtonText("安装")
            7 -> setButtonText("更新游戏")
        }


    }

    private fun setButtonText(text: String) {
        binding?.tvDownload?.text = text
    }
}
