/*
 * Hosts an AppCommonListFragment under a title passed in the intent, and forwards the caller's
 * list parameters to it in a Bundle. Except for the "h5Game" code, the action bar also gets a
 * download button that opens the download manager, plus a marker showing whether any download is
 * in progress. That marker is computed on start and recomputed on every AppEventMessage or
 * ObjectHolder posted on EventBus. The activity is registered with EventBus in initView and
 * unregistered in onDestroy.
 */
package com.torvenix.pellanix.appcenter.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.ActivityBmMoreBinding
import com.torvenix.pellanix.appcenter.ui.fragment.AppCommonListFragment
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.service.BMDownloadService
import app.core.base.common.ui.click.NoDoubleClickListener
import app.util.holder.ObjectHolder
import app.event.AppEventMessage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/appCenter/BmMoreActivity")
class BmMoreActivity : BmBaseActivity<ActivityBmMoreBinding>() {

    /**
     * Read from the "title" extra; it serves as the action bar title, the fragment's "tdCodeName"
     * and the value of getClassName, and it may be null.
     */
    var pageTitle: String? = null

    override fun getClassName(): String? {
        return pageTitle
    }

    override fun getLayoutId(): Int = R.layout.activity_bm_more

    override fun initView() {
        EventBus.getDefault().register(this)
        pageTitle = intent.extras?.getString("title")
        binding?.actionBar?.setMiddleTitle(pageTitle, R.color.black_000000)
        val bundle = Bundle()
        // A missing "manage_dataid" extra is forwarded as 0; the other values are forwarded as
        // they are, null included.
        bundle.putInt("manage_dataid", intent.getIntExtra("manage_dataid", 0))
        bundle.putString("jump_common_list_filter",
            intent.getStringExtra("jump_common_list_filter"))
        bundle.putString("tdCodeName", pageTitle)
        bundle.putString("code", intent.getStringExtra("code"))
        bundle.putString("jump_common_ohter_list_http",
            intent.getStringExtra("jump_common_ohter_list_http"))
        val fragment = AppCommonListFragment.newInstance(bundle)
        // 初始化Fragment事务
        val fragmentManager = supportFragmentManager.beginTransaction()
        fragmentManager.replace(R.id.bmmore_activity_framelayout, fragment)
        // The transaction commits even if the state has already been saved, so it may be lost when
        // the activity is restored.
        fragmentManager.commitAllowingStateLoss()
        binding?.actionBar?.setBackBtnResource(R.drawable.back_black)
        binding?.actionBar?.backBtn?.setOnClickListener {
            finish()
        }
        // For "h5Game" no download button is set, but the event handlers below still call
        // initDownStatus, which sets the marker on the action bar.
        if ("h5Game" != intent.getStringExtra("code")) {
            binding?.actionBar?.setRightBtnResource(R.drawable.ic_download_black)
            binding?.actionBar?.rightBtn?.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    this@BmMoreActivity.startActivity(
                        Intent(this@BmMoreActivity, DownloadManagerActivity::class.java)
                    )
                }
            })
            initDownStatus()
        }
    }

    override fun loadData() {}

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initDownStatus() {
        val downloadManager = BMDownloadService.getDownloadManager(applicationContext)
        var hasDownloading = false
        val appinfo = downloadManager.getDownloadInfoList()
        if (appinfo != null) {
            for (i in appinfo.indices) {
                // Counts as active if state is between 0 and 4 inclusive, or appstatus is 3,
                // unless the package is one of the two excluded names. A single match is enough to
                // show the marker.
                if ((appinfo[i].state >= 0 && 4 >= appinfo[i].state || appinfo[i].appstatus == 3) && !TextUtils.equals("com.google.android.gms", appinfo[i].apppackagename) && !TextUtils.equals("com.android.vending", appinfo[i].apppackagename)) {
                    hasDownloading = true
                }
            }
        }
        if (hasDownloading) {
            binding?.actionBar?.setHasDownload(true)
        } else {
            binding?.actionBar?.setHasDownload(false)
        }
    }


    /**
     * Runs on the main thread, since initDownStatus updates the action bar views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AppEventMessage?) {
        initDownStatus()
    }

    /**
     * This subscription sets no thread mode, so EventBus delivers it on the posting thread, and
     * the views are updated from whichever thread posted the holder.
     */
    @Subscribe
    fun onEvent(holder: ObjectHolder?) {
        initDownStatus()
    }
}
