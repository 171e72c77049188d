package com.torvenix.pellanix.mvp.ui.activity.download

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.torvenix.downframework.ui.adapter.SectionsPagerAdapter
import com.torvenix.downframework.ui.fragments.BmDownloadManagerFragment
import com.torvenix.downframework.ui.fragments.DownlodUpdateFragment
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar

/**
 * The download manager: the download list (BmDownloadManagerFragment) and the updatable apps
 * (DownlodUpdateFragment) in a pager under two tabs that show their counts, which the fragments
 * report. The starting intent's extras go to both fragments as their arguments.
 */
class DownloadManagerActivity : AppCompatActivity() {

    private var pager: ViewPager? = null
    private var tabs: List<TextView> = emptyList()
    private var downloadCount = 0
    private var updateCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_manager)
        val actionBar = findViewById<BamenActionBar>(R.id.action_bar)
        actionBar.setBackBtnResource(R.drawable.back_black)
        actionBar.setMiddleTitle(getString(R.string.download_manager_title), R.color.black_000000)
        actionBar.backBtn?.setOnClickListener { finish() }
        tabs = listOf(findViewById(R.id.tv_tab_download), findViewById(R.id.tv_tab_update))
        val adapter = SectionsPagerAdapter(supportFragmentManager)
        pager = findViewById(R.id.view_pager)
        pager?.adapter = adapter
        adapter.setFragments(listOf(
            BmDownloadManagerFragment.createInstance(intent.extras),
            DownlodUpdateFragment.newInstance(intent.extras)
        ))
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { pager?.currentItem = index } }
        pager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectTab(position)
            }
        })
        selectTab(0)
        showCounts()
    }

    /** The number of tasks in the download list. */
    fun updateDownloadCount(count: Int) {
        downloadCount = count
        showCounts()
    }

    /** The number of installed apps that have an update. */
    fun setUpdateCount(count: Int) {
        updateCount = count
        showCounts()
    }

    /** A deleted task leaves the download list one shorter. */
    fun onTaskDeleted() {
        updateDownloadCount(maxOf(downloadCount - 1, 0))
    }

    private fun showCounts() {
        tabs.getOrNull(0)?.text = getString(R.string.download_manager_tab_download, downloadCount)
        tabs.getOrNull(1)?.text = getString(R.string.download_manager_tab_update, updateCount)
    }

    private fun selectTab(index: Int) {
        tabs.forEachIndexed { i, tab ->
            tab.setTextColor(ContextCompat.getColor(this, if (i == index) R.color.main_color else R.color.color_909090))
        }
    }
}
