/*
 * Shows a two-tab promotional region page whose region key ("zero-region" or "one-region") comes
 * from the fragment arguments. The key picks the tab labels, the "type" request parameter (0 or 1)
 * and which child page classes fill the container. On lazy init, initView reads the arguments and
 * wraps the container in LoadSir. request then fetches tab status through the view model, and its
 * observer sets the tab bar's visibility and passes the list to handleTabList, which stores ids
 * and opens the first page. Tab clicks reuse those stored ids, which stay 0 until a response
 * supplies them.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat

import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.ZeroYuanTabStatus
import com.torvenix.pellanix.appcenter.databinding.FragmentZeroYuanZoneBinding
import com.torvenix.pellanix.appcenter.vm.oneyuan.ZeroYuanZoneVM
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.EmptyCallback
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir

import app.common.util.CommonParams
import app.common.util.EventReporter

class ZeroYuanZoneFragment : LazyVmFragment<FragmentZeroYuanZoneBinding>(), View.OnClickListener {
    /**
     * Any value other than the two region constants leaves the labels, the request "type" and the
     * child page all unset.
     */
    private var type: String? = null
    private var title: String? = null
    /**
     * Zero-region fills tagId and columnId, and one-region fills oneTagId and oneColumnId. Each
     * stays 0 until a matching list entry arrives, and handleTabList treats 0 or less as absent.
     */
    private var tagId = 0
    private var columnId = 0
    private var oneTagId = 0
    private var oneColumnId = 0
    private var loadService: LoadService<*>? = null
    private var viewModel: ZeroYuanZoneVM? = null

    private fun initView() {
        type = arguments?.getString(KEY_TYPE)
        title = arguments?.getString(KEY_TITLE)
        baseBinding?.apply {
            tvTabFirst?.setOnClickListener(this@ZeroYuanZoneFragment)
            tvTabSecond?.setOnClickListener(this@ZeroYuanZoneFragment)
        }
        // Loading, empty and error views cover the fragment container. A reload shows loading
        // again and repeats the whole request.
        loadService = LoadSir.getDefault().register(baseBinding?.fragmentContainer, object : Callback.OnReloadListener {
            override fun onReload(v: View?) {
                loadService?.showCallback(LoadingCallback::class.java)
                request()
            }
        })
        if (TextUtils.equals(ZERO_REGION, type)) {
            baseBinding?.tvTabFirst?.text = getString(R.string.get_card_have_fun)
            baseBinding?.tvTabSecond?.text = getString(R.string.game_card_have_fun)
        } else if (TextUtils.equals(ONE_REGION, type)) {
            baseBinding?.tvTabFirst?.text = getString(R.string.vip_gift)
            baseBinding?.tvTabSecond?.text = getString(R.string.one_yuan_have_fun)
        }
    }

    // Collects the tag and column ids for the current region, then shows the first available page
    private fun handleTabList(dataList: List<ZeroYuanTabStatus.DataListBean>?) {
        if (dataList.isNullOrEmpty()) return
        // Each matching entry overwrites the stored id, so if two entries share a targetType, the
        // later entry's id is kept.
        dataList.forEach {
            if ("tag" == it.targetType) {
                if (TextUtils.equals(ZERO_REGION, type)) {
                    tagId = it.id
                } else if (TextUtils.equals(ONE_REGION, type)) {
                    oneTagId = it.id
                }
            } else if ("column" == it.targetType) {
                if (TextUtils.equals(ZERO_REGION, type)) {
                    columnId = it.id
                } else if (TextUtils.equals(ONE_REGION, type)) {
                    oneColumnId = it.id
                }
            }
        }
        // The regions prefer opposite pages: zero-region tries the tag page first, while
        // one-region tries the column page first. For example, zero-region with tagId 5 and
        // columnId 8 opens ZeroYuanTagFragment with 5. If no id is positive, no child page is
        // added.
        if (TextUtils.equals(ZERO_REGION, type)) {
            if (tagId > 0) {
                childFragmentManager.beginTransaction().replace(R.id.fragment_container, ZeroYuanTagFragment.newInstance(tagId)).commit()
            } else if (columnId > 0) {
                childFragmentManager.beginTransaction().replace(R.id.fragment_container, ZeroYuanColumnFragment.newInstance(columnId)).commit()
            }
        } else if (TextUtils.equals(ONE_REGION, type)) {
            if (oneColumnId > 0) {
                childFragmentManager.beginTransaction().replace(R.id.fragment_container, OneYuanColumnFragment.createWithDataId(oneColumnId)).commit()
            } else if (oneTagId > 0) {
                childFragmentManager.beginTransaction().replace(R.id.fragment_container, OneYuanTagFragment.createWithDataId(oneTagId)).commit()
            }
        }
    }

    private fun request() {
        // The shared public parameters get a "type" key only for the two known regions.
        val params = CommonParams.instance.getPublicParams(context)
        if (TextUtils.equals(ZERO_REGION, type)) {
            params["type"] = 0
        } else if (TextUtils.equals(ONE_REGION, type)) {
            params["type"] = 1
        }
        // A non-null result shows the content. A null result shows the empty view when the network
        // is up and the error view otherwise, and either view offers reload.
        viewModel?.getZeroYuanTabStatus(params)?.observe(this) {
            if (it != null) {
                loadService?.showSuccess()
                // A showOrHide of 1 shows the tab bar and any other value hides it. handleTabList
                // still runs either way, so a page can appear with no tabs.
                if (it.showOrHide == 1) {
                    baseBinding?.llTab?.visibility = View.VISIBLE
                } else {
                    baseBinding?.llTab?.visibility = View.GONE
                }
                handleTabList(it.dataList)
            } else if (BmNetWorkUtils.isNetworkAvailable()) {
                loadService?.showCallback(EmptyCallback::class.java)
            } else {
                loadService?.showCallback(ErrorCallback::class.java)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_zero_yuan_zone
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel = getFragmentViewModel(ZeroYuanZoneVM::class.java)
    }

    /**
     * initView must run first, because it reads type and creates loadService, and request and its
     * observer use both.
     */
    override fun lazyInit() {
        initView()
        loadService?.showCallback(LoadingCallback::class.java)
        request()
    }

    override fun onClick(v: View?) {
        // The selected tab gets the white rounded background and the other tab's background is
        // cleared.
        if (v == null) return
        when (v.id) {
            // The first tab opens the tag page in zero-region but the column page in one-region,
            // matching the labels set in initView. The stored id is passed as it is, even when it
            // is still 0.
            R.id.tv_tab_first -> {
                baseBinding?.tvTabFirst?.background = ContextCompat.getDrawable(v.context, R.drawable.bm_shape_bg_color_white_r4)
                baseBinding?.tvTabSecond?.background = null
                if (TextUtils.equals(ZERO_REGION, type)) {
                    childFragmentManager.beginTransaction().replace(R.id.fragment_container, ZeroYuanTagFragment.newInstance(tagId)).commit()
                    // The event is reported with the title, or an empty string if there is none,
                    // and the label of the tapped tab.
                    EventReporter.tracker.trackEvent(v.context, title
                            ?: "", getString(R.string.get_card_have_fun))
                } else if (TextUtils.equals(ONE_REGION, type)) {
                    childFragmentManager.beginTransaction().replace(R.id.fragment_container, OneYuanColumnFragment.createWithDataId(oneColumnId)).commit()
                    EventReporter.tracker.trackEvent(v.context, title
                            ?: "", getString(R.string.vip_gift))
                }
            }
            // The second tab mirrors the first: the column page for zero-region and the tag page
            // for one-region.
            R.id.tv_tab_second -> {
                baseBinding?.tvTabSecond?.background = ContextCompat.getDrawable(v.context, R.drawable.bm_shape_bg_color_white_r4)
                baseBinding?.tvTabFirst?.background = null
                if (TextUtils.equals(ZERO_REGION, type)) {
                    childFragmentManager.beginTransaction().replace(R.id.fragment_container, ZeroYuanColumnFragment.newInstance(columnId)).commit()
                    EventReporter.tracker.trackEvent(v.context, title
                            ?: "", getString(R.string.game_card_have_fun))
                } else if (TextUtils.equals(ONE_REGION, type)) {
                    childFragmentManager.beginTransaction().replace(R.id.fragment_container, OneYuanTagFragment.createWithDataId(oneTagId)).commit()
                    EventReporter.tracker.trackEvent(v.context, title
                            ?: "", getString(R.string.one_yuan_have_fun))
                }
            }
        }
    }

    companion object {
        internal const val KEY_TYPE = "type"
        internal const val KEY_TITLE = "title"
        const val ZERO_REGION = "zero-region"
        const val ONE_REGION = "one-region"
        /**
         * Type and title go into the arguments Bundle, which initView reads back later, so the
         * fragment must be built here rather than with its bare constructor.
         */
        fun newInstance(type: String?, title: String?): ZeroYuanZoneFragment {
            val fragment = ZeroYuanZoneFragment()
            val bundle = Bundle().apply {
                putString(KEY_TYPE, type)
                putString(KEY_TITLE, title)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
