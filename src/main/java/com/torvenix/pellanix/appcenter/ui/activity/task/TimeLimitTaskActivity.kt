/*
 * Shows a list of time-limited tasks, with LoadSir switching the list area between loading,
 * no-data, error, timeout and success states. loadData registers that wrapper once, attaches the
 * adapter and starts the first fetch through refresh. observe responds to the view model's two
 * LiveData streams, one for the task list and one for errors. Each retry from a LoadSir state page
 * shows loading again and calls refresh.
 */
package com.torvenix.pellanix.appcenter.ui.activity.task

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.task.LimitTaskInfo
import com.torvenix.pellanix.appcenter.databinding.ActivityTimeLimitTaskBinding
import com.torvenix.pellanix.appcenter.ui.adapter.TaskCenterAdapter
import com.torvenix.pellanix.appcenter.vm.task.TimeLimitTaskVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.ErrorCallback
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.torvenix.pellanix.BR
import app.core.common.base.config.DataBindingConfig
import app.common.util.CommonParams
import app.common.base.utils.page.EmptyPageHelper

@Route(path = "/appCenter/TimeLimitTaskActivity")
class TimeLimitTaskActivity : BmBaseActivity<ActivityTimeLimitTaskBinding>() {

    private val viewModel: TimeLimitTaskVM by viewModels()

    private var loadService: LoadService<*>? = null

    private var adapter: TaskCenterAdapter? = null

    /**
     * The adapter starts from this empty list; later results arrive through setNewInstance, not by
     * changing this list.
     */
    private var taskList = mutableListOf<LimitTaskInfo>()

    override fun getClassName(): String {
        return getString(R.string.sending_tickets)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_time_limit_task
    }

    override fun getDataBindingConfig(): DataBindingConfig? {
        // This exposes the view model to the layout as its viewModel binding variable.
        val dataBindingConfig = DataBindingConfig(getLayoutId(), viewModel)
        dataBindingConfig.addBindingParam(BR.viewModel, this.viewModel)
        return dataBindingConfig
    }

    override fun initView() {
        initActionBar()
    }

    override fun loadData() {
        // The null check registers the LoadSir wrapper around rvContent only once, even if
        // loadData runs again. The lambda is its retry handler.
        if (loadService == null) {
            loadService = LoadSir.getDefault().register(binding?.rvContent) {
                loadService?.showCallback(LoadingCallback::class.java)
                refresh()
            }
        }
        binding?.rvContent?.let {
            adapter = TaskCenterAdapter(taskList)
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }

        loadService?.showCallback(LoadingCallback::class.java)

        refresh()
    }

    override fun observe() {
        viewModel.limitTasks.observe(this) {
            // An empty result shows the no-data page instead of an empty list, so the adapter
            // keeps whatever it held before.
            if (it.isEmpty()) {
                EmptyPageHelper.showNoDataView(loadService, "暂无限时任务", R.drawable.no_data_page)
            } else {
                loadService?.showSuccess()
                // A mutable copy is handed over, so later adapter changes never touch the list
                // held by the LiveData.
                adapter?.setNewInstance(it.toMutableList())
            }
        }

        viewModel.errorMessage.observe(this) {
            // Any error message is mapped to one of two pages: the timeout page when there is no
            // network, the generic error page otherwise.
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                loadService?.showCallback(TimeoutCallback::class.java)
            } else {
                loadService?.showCallback(ErrorCallback::class.java)
            }
        }
    }

    private fun initActionBar() {
        binding?.run {
            abActionBar?.setMiddleTitle(getString(R.string.sending_tickets), R.color.black_000000)
            abActionBar?.setActionBarBackgroundColor("#ffffff")
            abActionBar?.setBackBtnResource(R.drawable.back_black)
            abActionBar?.backBtn?.setOnClickListener {
                finish()
            }
        }
    }

    private fun refresh() {
        // Each request is built from the shared common parameter map. The result comes back
        // through limitTasks or errorMessage, not as a return value.
        val params = CommonParams.getCommonMap(this)
        viewModel.limitTask(params)
    }
}
