/*
 * Base for home fragments that show template sections and fill single sections with app lists.
 * Subclasses supply the view model, adapter, refresh layout and the request. loadContent builds
 * parameters and observes requestHomeData, and each emission goes through handleLoadedApps into
 * the adapter at one position. Whole-page results come in through onHomeContentLoaded, which uses
 * pageNum to choose between refresh and load-more and passes non-empty template lists to
 * showTemplates.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.core.common.data.check.AppCheckHelpers
import app.common.util.CommonParams
import app.core.home.callback.HomeCallback
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeNewTemplates
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.adapter.homepage.HomeMultipleItemRvAdapter
import com.torvenix.pellanix.appcenter.vm.homepage.HomeBaseVM
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity
import com.torvenix.downframework.ui.fragments.BaseObserverLazyFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout

abstract class HomeBaseFragment<T : ViewDataBinding> : BaseObserverLazyFragment<T>(), HomeCallback {
	abstract fun getHomeViewModel(): HomeBaseVM?
	abstract fun getHomeAdapter(): HomeMultipleItemRvAdapter?
	abstract fun getRefreshLayout(): SmartRefreshLayout?

	fun loadContent(
		context: Context,
		position: Int,
		pageNum: String,
		pageSize: String,
		dataId: String
	) {
		// Common parameters are fetched first, so the three paging keys below overwrite any
		// entries with the same names.
		val map: MutableMap<String, String> =
			CommonParams.helper.getStringParams(context)
		map["pageNum"] = pageNum
		map["pageSize"] = pageSize
		map["dataId"] = dataId

		// Each call attaches a new observer tied to this fragment's lifecycle, and the callback
		// reads its values back from map.
		requestHomeData(position, map)
			?.observe(this, object : Observer<List<AppInfoEntity>> {
				override fun onChanged(newDatas: List<AppInfoEntity>?) {
					if (newDatas == null) {
						handleLoadedApps(context, position, map["pageNum"], map["pageSize"], map["dataId"], null)
						return
					}
					handleLoadedApps(context, position, map["pageNum"], map["pageSize"], map["dataId"], newDatas)
				}

			} )
	}

	private fun handleLoadedApps(context: Context, position: Int, pageNum: String?, pageSize: String?, dataId: String?, data: List<AppInfoEntity>?) {
		// Non-empty data replaces the section at position. Empty data on page "1" does nothing.
		// Any other page retries from "1": an empty page "3" calls loadContent with "1", pageSize
		// or "10", and dataId or "0".
		if (!AppCheckHelpers.instance.isEmpty(data)) {
			getHomeAdapter()?.refreshPartialItem(position, data)
		} else if (pageNum == null || 1 != pageNum.toInt()) {
			// reset this position and reload it from the first page
			getHomeAdapter()?.positionTypes?.put(position, 0)
			loadContent(
				context,
				position,
				1.toString(),
				pageSize?:10.toString(),
				dataId?:0.toString()
			)
		}
	}

	abstract fun requestHomeData(position: Int, params: Map<String, String>):
					MutableLiveData<List<AppInfoEntity>>?


	@SuppressLint("CheckResult")
	fun showTemplates(isNewData: Boolean, pageSize: Int, data: List<BmHomeNewTemplates>) {
		// Both refresh indicators stop before the data is applied, whichever branch runs.
		setRefreshing(false)
		getRefreshLayout()?.finishRefresh(true)
		var adapterListData: MutableList<HomeMultipleTypeModel>? = null
		if (isNewData) {
			// Only a first-page result is cached by category, and it replaces the whole adapter
			// list.
			activity?.application?.let { getHomeViewModel()?.cacheHomeData(it, getCategoryId(), data) }
			context?.let {
				adapterListData =
					HomeMultipleTypeModel.transformTemplatesDatas(
						it,
						data
					)
			}
			getHomeAdapter()?.setNewData(adapterListData)
		} else {
			if (data.size > 0) {
				context?.let {
					adapterListData =
						HomeMultipleTypeModel.transformTemplatesDatas(
							it,
							data
						)
				}
				adapterListData?.let { getHomeAdapter()?.addData(it) }
			}
		}
		// Load-more is marked complete on both branches.
		getHomeAdapter()?.loadMoreModule?.loadMoreComplete()
	}

	abstract fun getCategoryId(): String
	abstract fun setRefreshing(refreshing: Boolean)
	abstract fun showMessage(msg: String?)
	abstract fun showNoMoreData()
	abstract fun showLoadMoreError()
	abstract fun showNoDataView()

	final override fun onHomeContentLoaded(dataBean: DataHomeContentBean?, pageNum: String) {
		if (null == dataBean) {
			if (TextUtils.equals(1.toString(), pageNum)) {
				showMessage("数据加载失败，请稍后再试~")
			} else {
				//上拉加载时展示加载失败
				showLoadMoreError()
			}
			return
		}
		// Page "1" is a pull-to-refresh, and any other value is a load-more page.
		val isNewData = TextUtils.equals(1.toString(), pageNum)
		if (isNewData) //下拉刷新
		{
			// The list must be non-null and non-empty; the ?: return inside the call only lets the
			// compiler accept a non-null argument.
			if (dataBean.templates?.size?.let { it > 0 } == true) {
				showTemplates(
					true, dataBean.pageSize,
					dataBean.templates ?: return
				)
			} else {
				showNoDataView()
			}
		} else {
			if (dataBean.templates?.size?.let { it > 0 } == true) {
				showTemplates(
					false, dataBean.pageSize,
					dataBean.templates ?: return
				)
			} else {
				showNoMoreData()
			}
		}
	}
}
