/*
 * Shows the gift bag bought for one order and lets the user copy its gift code and download the
 * app that comes with it. initView sets up the action bar and a LoadSir layer over the content,
 * and reads the order number from the intent. requestData sends that number to the view model, so
 * the number is only included once initView has stored it. The view model's giftBag and errorCode
 * LiveData then fill the page, or show the fail, error or empty state. Download callbacks from the
 * base class and EventBus events keep the download button and the action bar's download indicator
 * up to date.
 */
package com.torvenix.pellanix.appcenter.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Observer

import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.OneYuanGiftBagEntity
import com.torvenix.pellanix.appcenter.databinding.ActivityOneYuanBoughtBinding
import com.torvenix.pellanix.appcenter.vm.oneyuan.OneYuanBoughtVM
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.EmptyCallback
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.service.BMDownloadService
import com.torvenix.downframework.ui.activity.BaseObserverFragmentActivity
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

import app.core.base.common.ui.click.NoDoubleClickListener
import app.sandbox.Sandbox
import app.common.util.CommonParams
import app.common.util.RouteNavigator
import app.common.util.ToastUtils
import app.dialog.DialogHelper
import app.util.holder.ObjectBox
import app.util.holder.ObjectHolder
import app.event.AppEventMessage
import app.download.install.AppDownloadHelper
import app.download.install.AppInstallChecker
import app.download.install.AppInstallHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class OneYuanBoughtActivity : BaseObserverFragmentActivity<ActivityOneYuanBoughtBinding>() {

    /**
     * Created in initView around contentLayout, and switches the content between the loading,
     * error, empty and success states.
     */
    private var loadService: LoadService<*>? = null
    private var viewModel: OneYuanBoughtVM? = null
    /**
     * Null when the intent has no "bmbOrderNo" extra; requests are then sent without an order
     * number.
     */
    private var orderNo: String? = null

    override fun getClassName(): String? {
        return getString(R.string.page_one_bought)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_one_yuan_bought
    }

    override fun initView() {
        binding?.actionBar?.setMiddleTitle(getString(R.string.page_one_bought),R.color.black_000000)
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener {
            finish()
        }
        binding?.actionBar?.setRightBtnResource(R.drawable.ic_download_black)
        binding?.actionBar?.rightBtn?.setOnClickListener {
            startActivity(Intent(this@OneYuanBoughtActivity,DownloadManagerActivity::class.java))
        }
        // Sets the action bar's download indicator as soon as the page opens, before any download
        // event arrives.
        initDownStatus()
        binding?.vipGift?.hiddenText?.visibility = View.GONE
        binding?.vipGift?.giftLayout?.visibility = View.VISIBLE
        binding?.vipGift?.giftLayout?.background = null
        binding?.vipGift?.giftLayout?.setPadding(0, 2, 0, 2)
        orderNo = intent?.getStringExtra("bmbOrderNo")
        // Tapping the LoadSir error or empty page shows loading again and repeats the request. The
        // lambda reads the loadService field that this statement assigns, which is set by the time
        // a tap can happen.
        loadService = LoadSir.getDefault().register(binding?.contentLayout, Callback.OnReloadListener {
            loadService?.showCallback(LoadingCallback::class.java)
            requestData()
        })
        loadService?.showCallback(LoadingCallback::class.java)
    }

    override fun loadData() {
        requestData()
    }

    private fun requestData() {
        val params = CommonParams.params(this@OneYuanBoughtActivity)
        // A null or empty order number is left out of the parameters entirely, so no empty value
        // is ever sent.
        if (!TextUtils.isEmpty(orderNo)) {
            params["bmbOrderNo"] = orderNo ?: ""
        }
        // The result does not come back here; it arrives through the giftBag or errorCode
        // observers registered in observe.
        viewModel?.getOneYuanGiftBag(params)
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel = getActivityViewModel(OneYuanBoughtVM::class.java)
    }

    override fun observe() {
        super.observe()
        viewModel?.giftBag?.observe(this, Observer {
            bindGiftBag(it)
        })
        // The view is reset to content first. For code 22501040 the LoadSir layer is cleared and
        // the inline fail layout replaces the content, with its retry button wired to
        // GateCoinClickListener. Any other code, null included, shows ErrorCallback when offline
        // and EmptyCallback otherwise.
        viewModel?.errorCode?.observe(this, Observer {
            binding?.contentLayout?.visibility = View.VISIBLE
            binding?.failLayout?.root?.visibility = View.GONE
            if (it != null && it == 22501040) {
                loadService?.showSuccess()
                binding?.contentLayout?.visibility = View.GONE
                binding?.failLayout?.root?.visibility = View.VISIBLE
                binding?.failLayout?.retryButton?.setOnClickListener(GateCoinClickListener)
            } else {
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    loadService?.showCallback(ErrorCallback::class.java)
                } else {
                    loadService?.showCallback(EmptyCallback::class.java)
                }
            }
        })
    }

    /**
     * With a null entity only the visibility reset happens, so whatever LoadSir state was showing,
     * such as loading, stays on screen.
     */
    private fun bindGiftBag(giftBagEntity: OneYuanGiftBagEntity?) {
        binding?.contentLayout?.visibility = View.VISIBLE
        binding?.failLayout?.root?.visibility = View.GONE
        if (giftBagEntity != null) {
            loadService?.showSuccess()
            val appInfoEntity = giftBagEntity.appInfo
            // Without app info, the app row and the download button are left unbound.
            if (appInfoEntity != null) {
                binding?.appInfoItem?.bindAppInfo(appInfoEntity)
                binding?.downloadButton?.let {
                    bindDownloadButton(it, appInfoEntity)
                }
            }
            binding?.vipGift?.nameText?.text = giftBagEntity.name
            binding?.vipGift?.introText?.text = giftBagEntity.introduction
            // String.format turns a null value into the text "null"; for example, a missing end
            // time shows as "截止：null".
            binding?.vipGift?.expireText?.text = String.format("截止：%s", giftBagEntity.validEndTimeStr)
            binding?.remarkText?.text = giftBagEntity.remark
            binding?.vipGift?.cdkText?.text = String.format("礼包码：%s", giftBagEntity.cdk)
            // The clipboard gets the bare cdk value, not the prefixed label text. The confirm
            // dialog shows the remark, or an empty string when the remark is null.
            binding?.vipGift?.copyButton?.setOnClickListener {
                val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.setPrimaryClip(ClipData.newPlainText("text", giftBagEntity.cdk))
                DialogHelper.showConfirm(this@OneYuanBoughtActivity, getString(R.string.gift_code_copy_success), giftBagEntity.remark
                        ?: "", "确定", null).show()
            }
        }
    }

    private fun initDownStatus() {
        val downloadHelper = BMDownloadService.getInstance(applicationContext)
        var downCount = 0
        val downList = downloadHelper.appInfoList
        if (downList != null) {
            for (i in downList.indices) {
                // Because && binds tighter than ||, an entry counts when its state is 0 to 4 or
                // its appstatus is 3. For example, states 2, 5 and -1 with appstatus 0, 3 and 0
                // count the first two entries, giving 2.
                if (downList[i].state >= 0 && 4 >= downList[i].state ||
                        downList[i].appstatus == 3) {
                    // These two package names are never counted, whatever their state.
                    if (!TextUtils.equals("com.google.android.gms", downList[i].apppackagename)
                            && !TextUtils.equals("com.android.vending", downList[i].apppackagename)
                    ) {
                        ++downCount
                    }
                }
            }
        }
        // Any count above zero turns the download indicator on.
        if (downCount != 0) {
            binding?.actionBar?.setHasDownload(true)
        } else {
            binding?.actionBar?.setHasDownload(false)
        }
    }

    /**
     * Each ObjectHolder event recounts the downloads; no thread mode is set, so this runs on the
     * thread that posts the event.
     */
    @Subscribe
    override fun onEvent(objectHolder: ObjectHolder?) {
        initDownStatus()
    }

    /**
     * Runs after the base class handling. Anything that is not an AppInfo is ignored; otherwise
     * progress is applied before status.
     */
    override fun handleAppDelete(`object`: Any?) {
        super.handleAppDelete(`object`)
        if (`object` !is AppInfo) return
        if (binding?.downloadButton != null) {
            binding?.downloadButton?.updateProgress(`object`.progress)
            binding?.downloadButton?.updateStatus(`object`)
        }
    }

    /**
     * The base class result is always returned; the button is refreshed only for AppInfo objects.
     */
    override fun updateProgress(`object`: Any?): Int {
        if (`object` !is AppInfo) return super.updateProgress(`object`)
        if (binding?.downloadButton != null) {
            binding?.downloadButton?.updateProgress(`object`.progress)
            binding?.downloadButton?.updateStatus(`object`)
        }
        return super.updateProgress(`object`)
    }

    /**
     * On an exception only the button's status is refreshed, not its progress.
     */
    override fun handleExcption(`object`: Any?) {
        super.handleExcption(`object`)
        if (`object` !is AppInfo) return
        binding?.downloadButton?.updateStatus(`object`)
    }

    /**
     * Runs on the main thread, so it can touch the action bar directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AppEventMessage?) {
        initDownStatus()
    }

    /**
     * Returns early, leaving the button without a listener, if either the app or its package
     * entity is missing. Otherwise it builds a download bean, lets AppInstallHelper check it
     * against the sandbox install state, then shows the initial progress and status.
     */
    private fun bindDownloadButton(button: BmDetailProgressNewButton, appInfoEntity: AppInfoEntity) {
        if (appInfoEntity.app == null || appInfoEntity.androidPackage == null) {
            return
        }
        val appDownloadBean = AppDownloadHelper.createFromPackageEntity(
                appInfoEntity.androidPackage,
                appInfoEntity.app?.name, appInfoEntity.app?.icon,
                appInfoEntity.app?.startMode ?: 0
        )
        AppInstallHelper.checkAndInstall(this,
                appDownloadBean, Sandbox.isAppInstalled(appDownloadBean.apppackagename))
        button.updateProgress(appDownloadBean.progress)
        button.updateStatus(appDownloadBean)
        button.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                //如果是已安装需做额外的判断
                if (appDownloadBean.appstatus == 2) {
                    // For an app marked as installed, it checks both the device and the sandbox.
                    // If neither has it, the user gets a toast, appstatus is reset to 0, and a
                    // sticky ObjectBox is posted so listeners can refresh. The click then ends
                    // without starting a download.
                    val notice = AppInstallChecker.isInstalled(this@OneYuanBoughtActivity,
                            appDownloadBean.apppackagename)
                    val sandboxInstalled =
                            Sandbox.isAppInstalled(appDownloadBean.apppackagename)
                    if (!notice && !sandboxInstalled) {
                        ToastUtils.showToast(this@OneYuanBoughtActivity,
                                "发现您已经卸载该应用，请重新安装")
                        //手动设置应用的状态
                        appDownloadBean.appstatus = 0
                        EventBus.getDefault().postSticky(ObjectBox(appDownloadBean))
                        return
                    }
                }
                // A download starts only when storage write permission is already granted. Without
                // it, a settings dialog with request code 125 is shown and no download happens on
                // this click.
                if (EasyPermissions.hasPermissions(this@OneYuanBoughtActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    AppDownloadHelper.openDownload(this@OneYuanBoughtActivity,
                            appDownloadBean, button, appInfoEntity.jumpUrl)
                } else {
                    AppSettingsDialog.Builder(this@OneYuanBoughtActivity)
                            .setTitle(getString(R.string.permission_requirements))
                            .setRationale(getString(R.string.permission_requirements_hint))
                            .setPositiveButton(getString(R.string.setting))
                            .setNegativeButton(getString(R.string.no)).setRequestCode(125).build()
                            .show()
                }
            }
        })
    }

    /**
     * A single shared listener with no state, so the same instance can be set on the retry button
     * each time an error arrives.
     */
    object GateCoinClickListener : View.OnClickListener {
        override fun onClick(v: View?) {

            RouteNavigator.navigation("/userCenter/MyEightGateCoinActivity")

        }
    }
}
