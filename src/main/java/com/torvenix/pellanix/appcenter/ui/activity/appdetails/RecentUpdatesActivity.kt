/*
 * Lists an app's version history, built from one of two serialized record lists passed in the
 * intent, and keeps the rows in step with download events. initView reads the start mode, jump URL
 * and both lists. loadData then converts them with buildUpdateList into
 * AppCurrencyVersionRecordsEntity rows, each carrying an AppPackageEntity, and hands them to a
 * RecentUpdatesAdapter. Download callbacks from the base class are forwarded to that adapter, and
 * updateProgress also records some entries in PrefsCache.
 */
package com.torvenix.pellanix.appcenter.ui.activity.appdetails

import androidx.recyclerview.widget.LinearLayoutManager

import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.AppCurrencyVersionRecordsEntity
import com.torvenix.pellanix.appcenter.databinding.ActivityRecentUpdatesBinding
import com.torvenix.pellanix.appcenter.ui.adapter.RecentUpdatesAdapter
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.bean.AppVersionRecordsEntity
import com.torvenix.pellanix.basecommons.bean.BiuAppUpgradeRecordEntity
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.ui.activity.BaseObserverFragmentActivity

import app.common.util.PrefsCache

import java.util.ArrayList

class RecentUpdatesActivity : BaseObserverFragmentActivity<ActivityRecentUpdatesBinding>() {
    /************************************************************************
     * 从详情页传过来的数据
     */

    // App最近更新记录列表
    private var versionRecords: MutableList<AppVersionRecordsEntity>? = null
    /**
     * Second possible source of rows; it is read only when versionRecords is null.
     */
    private var shareVersionRecords: MutableList<BiuAppUpgradeRecordEntity>? = null

    // APP启动模式
    private var startMode = 0
    /**
     * Copied onto every built row together with startMode.
     */
    private var jumpUrl: String? = null

    /**
     * Held so the progress and status callbacks below can reach the adapter after loadData creates
     * it; it is null before that, so earlier callbacks do nothing.
     */
    private var adapter: RecentUpdatesAdapter? = null

    override fun getClassName(): String {
        return getString(R.string.recent_updates)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_recent_updates
    }

    override fun initView() {
        initActionBar()
        this.startMode = intent.getIntExtra("startMode", 0)
        this.jumpUrl = intent.getStringExtra("jumpUrl")
        // The safe casts leave a field null when the extra is missing or not a list, which decides
        // the branch buildUpdateList takes.
        this.versionRecords = intent.getSerializableExtra("versionRecords") as? MutableList<AppVersionRecordsEntity>
        this.shareVersionRecords = intent.getSerializableExtra("shareVersionRecords") as? MutableList<BiuAppUpgradeRecordEntity>
    }

    override fun loadData() {
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(this@RecentUpdatesActivity)
            adapter = RecentUpdatesAdapter(null).also {
                // Inside apply, the bare name adapter is the RecyclerView's property, so the
                // activity field needs the qualified receiver.
                this@RecentUpdatesActivity.adapter = it
                // Relies on initView having filled the source fields; if both lists are null, the
                // adapter receives null.
                it.setNewInstance(buildUpdateList())
            }
        }
    }


    /**
     * 构建更新历史记录数据
     */
    private fun buildUpdateList(): MutableList<AppCurrencyVersionRecordsEntity>? {
        // versionRecords wins whenever it is non-null, even when empty: an empty list returns an
        // empty result, and shareVersionRecords is never consulted.
        versionRecords?.let { temp ->
            val currencyRecords = ArrayList<AppCurrencyVersionRecordsEntity>()
            for (i in temp.indices) {
                val versionRecord = AppCurrencyVersionRecordsEntity().apply {
                    icon = temp[i].icon // App图标url
                    name = temp[i].name
                    publishTime = temp[i].publishTime
                    updateContent = temp[i].content // 更新内容
                    jumpUrl = this@RecentUpdatesActivity.jumpUrl
                    startMode = this@RecentUpdatesActivity.startMode // 启动模式
                    id = temp[i].id
                }
                val appPackageEntity = AppPackageEntity().apply {
                    appId = temp[i].appId
                    packageName = temp[i].packageName
                    downloadUrl = temp[i].downloadUrl
                    signature = temp[i].signature
                    version = temp[i].version
                    versionCode = temp[i].versionCode
                    size = temp[i].size
                    downloadUrlMd5 = temp[i].downloadUrlMd5
                }
                versionRecord.androidPackage = appPackageEntity
                currencyRecords.add(versionRecord)
            }
            return currencyRecords
        }
        // Same mapping for shared records, except the time comes from createTime and the text from
        // updateContent. stateStr is copied too, and appId is converted with toInt().
        shareVersionRecords?.let { temp ->
            val currencyRecords = ArrayList<AppCurrencyVersionRecordsEntity>()
            for (i in temp.indices) {
                val versionRecord = AppCurrencyVersionRecordsEntity().apply {
                    icon = temp[i].icon // App图标url
                    name = temp[i].name
                    publishTime = temp[i].createTime
                    updateContent = temp[i].updateContent // 更新内容
                    stateStr = temp[i].stateStr
                    jumpUrl = this@RecentUpdatesActivity.jumpUrl
                    startMode = this@RecentUpdatesActivity.startMode // 启动模式
                    id = temp[i].id
                }
                val appPackageEntity = AppPackageEntity().apply {
                    appId = temp[i].appId.toInt()
                    packageName = temp[i].packageName
                    downloadUrl = temp[i].downloadUrl
                    signature = temp[i].signature
                    version = temp[i].version
                    versionCode = temp[i].versionCode
                    size = temp[i].size
                    downloadUrlMd5 = temp[i].downloadUrlMd5
                }
                versionRecord.androidPackage = appPackageEntity
                currencyRecords.add(versionRecord)
            }
            return currencyRecords
        }
        return null
    }

    private fun initActionBar() {
        binding?.run {
            // actionBar标题@标题颜色
            actionBar?.setMiddleTitle(R.string.recent_updates, "#000000")
            // actionBar背景色
            actionBar?.setActionBarBackgroundColor("#ffffff")
            // actionBar返回按钮背景
            actionBar?.setBackBtnResource(R.drawable.back_black)
            // 返回点击事件
            actionBar?.backBtn?.setOnClickListener { finish() }
        }

    }


    override fun updateProgress(obj: Any): Int {
        val appInfo = obj as AppInfo
        adapter?.updateProgress(appInfo)
        // Only when appstatus is 2 and state is 5 is anything stored: for historyId 17 and appid
        // 42, the keys are "17history" (holding 42) and "42versionName" (holding the version).
        if (appInfo.appstatus == 2) {
            when (appInfo.state) {
                5 -> {
                    PrefsCache.putLong(appInfo.historyId.toString() + "history", appInfo.appid)
                    PrefsCache.putString(appInfo.appid.toString() + "versionName", appInfo.version)
                }
            }
        }
        return 0

    }

    /**
     * A deletion and a failure both just make the adapter refresh the status of the given app,
     * which may be null.
     */
    override fun handleAppDelete(obj: Any?) {
        adapter?.refreshAppStatus(obj as AppInfo?)
    }

    override fun handleExcption(obj: Any?) {
        adapter?.refreshAppStatus(obj as AppInfo?)
    }
}
