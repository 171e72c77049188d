/*
 * Builds one row of a download-manager list as a LinearLayout that inflates its own layout and
 * exposes setters that fill the icon, title, progress bar, status text and expandable operation
 * panel from an AppInfo. Child views are found lazily: each setter calls findViewById the first
 * time it needs its view and caches the result in a nullable field, so setters can run in any
 * order after construction. Progress updates go through setProgressBar and setRate. setRate
 * chooses the status and size HTML from progress, appstatus and state, and formatSpeed derives a
 * speed from successive fakeDownload readings. Action-button clicks go either to a caller's
 * listener or, throttled, to handleClick, which hands the item to AppDownloadHelper.
 */
package com.torvenix.downframework.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.text.format.Formatter
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.common.util.ImageHelper
import app.download.install.AppDownloadHelper
import app.download.install.DownloadFileUtils
import app.download.install.DownloadStateChecker
import app.core.download.manager.DownloadManager
import app.shared.download.manager.AppIdUtils
import com.jakewharton.rxbinding2.view.RxView
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.download.view.BmProgressButton
import com.torvenix.pellanix.download.view.DownloadBar
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downloadframework.R
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

class BmDownloadItem : LinearLayout {
    /**
     * A value of -1 means formatSpeed has no baseline yet. Together with lastSpeedKey, this holds
     * the previous reading that the next speed is measured against.
     */
    private var lastFakeDownload: Long = -1
    private var lastSpeedKey: Any? = null
    var selfContext: Context? = null
    private var iconView: ImageView? = null
    private var arrowUpView: ImageView? = null
    private var arrowDownView: ImageView? = null
    private var progressButton: BmProgressButton? = null
    private var titleView: TextView? = null
    private var downloadBar: DownloadBar? = null
    var operationView: FrameLayout? = null
        private set
    private var redownloadView: TextView? = null
    private var deleteView: TextView? = null
    private var uninstallView: TextView? = null
    private var headLayout: RelativeLayout? = null
    private var headerButton: TextView? = null
    private var headerText: TextView? = null
    var viewHeight: View? = null
        private set
    private var downloadOffset: Long = 0
    var format = DecimalFormat("0.0")

    /**
     * Returns the growth of fakeDownload since the previous call for the same apksavedpath,
     * formatted by Formatter.formatFileSize with "/s" appended. The difference is not divided by
     * elapsed time, so it reads as a per-second rate only when refreshes arrive one second apart.
     * For example, readings of 1,000,000 then 1,524,288 give a delta of 524,288 bytes.
     */
    private fun formatSpeed(info: AppInfo): String {
        val currentTime = info.fakeDownload
        // A first reading, or one from a different download, only sets the baseline.
        var deltaSize = if (lastFakeDownload < 0 || info.apksavedpath != lastSpeedKey) 0L else currentTime - lastFakeDownload
        lastSpeedKey = info.apksavedpath
        lastFakeDownload = currentTime
        // the shown speed is capped at 100 MB/s and never negative
        if (deltaSize > 1024 * 1024 * 100L) {
            deltaSize = 1024 * 1024 * 100L
        }
        // A reading smaller than the previous one, such as a restarted counter, shows as zero.
        val speed = if (deltaSize < 0L) 0L else deltaSize
        return Formatter.formatFileSize(selfContext, speed) + "/s"
    }

    private fun startDownload(info: AppInfo) {
        AppIdUtils.saveApp(info)
        resetDownloadStatus(info)
    }

    /**
     * resolveApp may return null. In that case the button text and status reset are skipped by the
     * safe calls, but startTask still receives the value. appstatus is zeroed before startTask is
     * called.
     */
    private fun resetDownloadStatus(event: AppInfo) {
        val info = AppIdUtils.resolveApp(event)
        progressButton?.setText(info)
        info?.appstatus = 0
        DownloadManager.getInstance().startTask(context, info, true)
    }

    /**
     * Clears the progress bar's status and size text only when the network check fails. After
     * that, the item is always passed to onDownloadStarted, whatever the connectivity.
     */
    fun handleClick(info: AppInfo?) {
        if (!BmNetWorkUtils.isNetworkAvailable()) {
            if (downloadBar == null) {
                downloadBar = findViewById(R.id.item_download_list_progressbar)
            }
            if (downloadBar != null) {
                downloadBar?.setStatus("")
            }
            if (downloadBar != null) {
                downloadBar?.setSize("")
            }
        }
        AppDownloadHelper.onDownloadStarted(selfContext, info, true)
    }

    /**
     * Because setRate can call formatSpeed, every call here also moves the speed baseline.
     */
    fun refreshProgressWithRate(info: AppInfo) {
        setProgressBar(info.progress)
        setRate(info)
        progressButton?.setText(info)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    /**
     * With a null context, initView is skipped, so no layout is inflated and every lazy lookup
     * finds nothing.
     */
    constructor(context: Context?) : super(context) {
        if (context != null) {
            initView(context)
        }
    }

    /**
     * The stored context is reused by formatSpeed and setIcon. viewHeight is looked up eagerly
     * here, unlike the other children.
     */
    private fun initView(context: Context) {
        this.selfContext = context
        inflate(context, R.layout.item_download_manager, this)
        viewHeight = this.findViewById(R.id.view_height)
    }

    /**
     * Each call toggles the panel. isUninstall only decides which action views show, and those
     * views are changed only after their listener setters have looked them up.
     */
    fun setOperationViewVisibility(isUninstall: Boolean) {
        // The three views are fetched together, so operationView being non-null means both arrows
        // have been looked up too.
        if (operationView == null) {
            operationView = this.findViewById(R.id.item_download_opration)
            arrowUpView = this.findViewById(R.id.item_arrow_up)
            arrowDownView = this.findViewById(R.id.item_arrow_down)
        }

        // With the panel hidden, a first call shows it with the up arrow and hides the down arrow;
        // a second call reverses this.
        if (operationView?.visibility == View.VISIBLE) {
            operationView?.visibility = View.GONE
            arrowDownView?.visibility = View.VISIBLE
            arrowUpView?.visibility = View.GONE

        } else {
            operationView?.visibility = View.VISIBLE
            arrowDownView?.visibility = View.GONE
            arrowUpView?.visibility = View.VISIBLE
        }
        if (isUninstall) {
            if (deleteView != null && deleteView != null) {
                deleteView!!.visibility = View.GONE
            }
            if (redownloadView != null && redownloadView != null) {
                redownloadView!!.visibility = View.GONE
            }
            if (uninstallView != null && uninstallView != null) {
                uninstallView?.visibility = View.VISIBLE
            }
        } else {
            if (deleteView != null && deleteView != null) {
                deleteView?.visibility = View.VISIBLE
            }
            if (redownloadView != null && redownloadView != null) {
                redownloadView?.visibility = View.VISIBLE
            }
            if (uninstallView != null && uninstallView != null) {
                uninstallView?.visibility = View.GONE
            }
        }
    }

    /**
     * Branches first on progress == 100, then on status. When no case in the completed branch
     * matches, size stays empty and the bar's size text is cleared.
     */
    fun setRate(info: AppInfo) {
        val progress = info.progress
        val status = info.appstatus
        val state = info.state
        var size = ""
        if (progress == 100) {
            if (downloadBar == null) {
                downloadBar = findViewById(R.id.item_download_list_progressbar)
            }
            val appStatus = info.appstatus
            val downloadState = info.state
            if (DownloadStateChecker.isWaiting(downloadState, appStatus)) {
                 // A missing file rewrites info's appstatus to 0 and state to 8. Later calls with
                 // the same object then take the next branch directly, without checking the file
                 // again.
                 if (DownloadFileUtils.pathExists(info.apksavedpath)){
                     size = "<font color='#323232'>已下载完成,期待您的安装!</font>"
                 }else{
                     info.appstatus = 0
                     info.state = 8
                     size = "<font color='#E63946'>安装包已删除，请重新下载!</font>"
                 }
            } else if (downloadState == 8 && appStatus == 0) {
                size = "<font color='#E63946'>安装包已删除，请重新下载!</font>"
            } else if (appStatus == 2 || downloadState == 5) {
                // The literal string "null" is treated like an empty version.
                val version = if (TextUtils.isEmpty(info.version) || info.version == "null") "" else info.version
                val gameSize = DownloadFileUtils.formatSize(info.gameSize)
                // The total size is left out when formatting yields an empty string or "0M".
                size = ("<font color='#323232'>" + version + " </font><font color='#9E9E9E'>"
                        + (if (TextUtils.isEmpty(gameSize) || TextUtils.equals("0M", gameSize)) "" else gameSize)
                        + "</font>")
            } else if (downloadState == 4 || downloadState == 3) {
                // Only this completed-download branch replaces the status text. The other
                // completed branches leave whatever status was shown before.
                downloadBar?.setStatus("下载失败")
                size = ("<font color='#323232'>" + DownloadFileUtils.formatSize(info.fakeDownload) + "/</font><font color='#9E9E9E'>"
                        + DownloadFileUtils.formatSize(info.gameSize) + "</font>")
            }
            downloadBar?.setSize(size)
        } else if (status != 2) {
            if (downloadBar == null) {
                downloadBar = findViewById(R.id.item_download_list_progressbar)

            }
            val size = "<font color='#323232'>" + DownloadFileUtils.formatSize(info.fakeDownload) +
                    "/</font><font color='#9E9E9E'>" + DownloadFileUtils.formatSize(info.gameSize)+ "</font>"
            downloadBar?.setSize(size)
            if (state != 2) {
                downloadBar?.setStatus("已暂停")
            } else {
                val speed = formatSpeed(info)
                downloadBar?.setStatus(speed)
            }
        } else if (status == 2) {
            if (downloadBar == null) {
                downloadBar = findViewById(R.id.item_download_list_progressbar)
            }

            val version = if (TextUtils.isEmpty(info.version) || info.version == "null") "" else info.version
            val downloadedSize = DownloadFileUtils.formatSize(info.fakeDownload)
            val size = when {
                !TextUtils.isEmpty(downloadedSize) && !TextUtils.equals("0M", downloadedSize) -> downloadedSize
                else -> ""
            }

            downloadBar?.setSize("<font color='#323232'>" + version + " </font><font color='#9E9E9E'>"
                    + size + "</font>")
        }
    }

    /**
     * Unlike refreshProgressWithRate, this neither changes the size or status text nor moves the
     * speed baseline.
     */
    fun refreshProgress(refreshEventProgress: AppInfo) {
        setProgressBar(refreshEventProgress.progress)
        progressButton?.setText(refreshEventProgress)
    }

    /**
     * Each click is passed to handleClick with the appInfo captured at subscription time.
     * throttleFirst drops further clicks for two seconds after an accepted one.
     */
    @SuppressLint("CheckResult")
    fun setButtonListener(appInfo: AppInfo?) {
        if (progressButton == null) {
            progressButton = findViewById(R.id.item_download_list_action)
        }
        progressButton?.setText(appInfo)
        progressButton?.run {
            RxView.clicks(this)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    handleClick(appInfo)
                }
        }
    }

    /**
     * Plain listener alternative to the Rx version. Setting it replaces any earlier
     * OnClickListener on the button.
     */
    fun setButtonListener(listener: OnClickListener?, appInfo: AppInfo?) {
        if (progressButton == null) {
            progressButton = findViewById(R.id.item_download_list_action)
        }
        progressButton?.setText(appInfo)
        progressButton?.setOnClickListener(listener)
    }

    fun setTitle(text: String?) {
        if (titleView == null) {
            titleView = this.findViewById(R.id.item_download_list_title)
        }
        titleView?.text = text
    }

    /**
     * At 100 the bar's progress is hidden rather than updated, so its last drawn value is kept.
     */
    fun setProgressBar(progress: Int) {
        if (downloadBar == null) {
            downloadBar = this.findViewById(R.id.item_download_list_progressbar)
        }
        if (progress == 100) {
            downloadBar?.setmProgressBarVisibility(false)
        } else {
            downloadBar?.setmProgressBarVisibility(true)
            downloadBar?.setProgressBar(progress)
        }

    }

    /**
     * Raw status text. A later setRate(AppInfo) call can overwrite it.
     */
    fun setRate(text: String?) {
        if (downloadBar == null) {
            downloadBar = this.findViewById(R.id.item_download_list_progressbar)
        }

        downloadBar?.setStatus(text)
    }

    /**
     * Raw size text, overwritten by the next setRate(AppInfo) call that reaches setSize.
     */
    fun setSize(text: String?) {
        if (downloadBar == null) {
            downloadBar = this.findViewById(R.id.item_download_list_progressbar)
        }

        downloadBar?.setSize(text)
    }

    /**
     * The icon lookup is shared with setIconListener, so either method may run first.
     */
    fun setIcon(url: String?) {
        if (iconView == null) {
            iconView = this.findViewById(R.id.item_download_list_icon)
        }
        ImageHelper.displayImage(selfContext, url, iconView)
    }

    /**
     * The layout and both header views are looked up together and cached. The layout is made
     * visible on every call.
     */
    fun setHead(head: String, listener: OnClickListener?) {
        if (headLayout == null) {
            headLayout = this.findViewById(R.id.down_app_item_head_layout)
            headerButton = this.findViewById(R.id.down_app_item_header_button)
            headerText = this.findViewById(R.id.down_app_item_header_text)
        }
        headLayout?.visibility = View.VISIBLE
        // Only this exact header text shows the button and attaches the listener. Otherwise the
        // button is hidden, but a listener attached earlier stays on it.
        if (head == "已安装") {
            headerButton?.visibility = View.VISIBLE
            headerButton?.setOnClickListener(listener)
        } else  {
            headerButton?.visibility = View.GONE
        }
        headerText?.text = head

    }

    fun setIconListener(listener: OnClickListener?) {
        if (iconView == null) {
            iconView = this.findViewById(R.id.item_download_list_icon)
        }

        iconView?.setOnClickListener(listener)
    }

    /**
     * Calling this before setOperationViewVisibility lets the toggle show or hide the delete view.
     * Without it, deleteView stays null and the toggle skips it.
     */
    fun setButtonDeleteListener(listener: OnClickListener?) {
        if (deleteView == null) {
            deleteView = this.findViewById(R.id.item_download_delete)
        }

        deleteView?.setOnClickListener(listener)
    }

    /**
     * The same ordering applies here: the redownload view joins the toggle only after this lookup.
     */
    fun setRedownloadListener(listener: OnClickListener?) {
        if (redownloadView == null) {
            redownloadView = this.findViewById(R.id.item_download_redownload)
        }

        redownloadView?.setOnClickListener(listener)
    }

    /**
     * The uninstall view is likewise controlled by setOperationViewVisibility only once this
     * setter has run.
     */
    fun setUninstallListener(listener: OnClickListener?) {
        if (uninstallView == null) {
            uninstallView = this.findViewById(R.id.item_download_uninstall)
        }

        uninstallView?.setOnClickListener(listener)
    }
}
