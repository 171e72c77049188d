package com.torvenix.accounttransaction.ui.activity

import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.torvenix.pellanix.BR
import app.core.common.base.config.DataBindingConfig
import app.common.util.EventReporter
import app.shared.transaction.event.AddGameEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.GameEntity
import com.torvenix.accounttransaction.ui.rvadapter.AddGameAdapter
import com.torvenix.accounttransaction.viewModel.AddGameViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.ActivityAddGameBinding
import com.torvenix.pellanix.basecommons.base.activity.BasePageLoadActivity
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.kingja.loadsir.core.LoadSir
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class AddGameActivity : BasePageLoadActivity<GameEntity, ActivityAddGameBinding>(),
    OnRefreshLoadMoreListener, OnItemClickListener {
    @get:JvmName("addGameViewModel") private val viewModel by viewModels<AddGameViewModel>()
    override fun getViewModel() = viewModel
    private val refreshLayoutId = R.id.refreshLayout
    private val recyclerViewId = R.id.recyclerView
    private var addGameAdapter: AddGameAdapter? = null
    private var showEmpty = false
    override fun getRecyclerViewId(): Int {
        return recyclerViewId
    }

    override fun getRefreshLayoutId(): Int {
        return refreshLayoutId
    }

    override fun createAdapter(): BaseQuickAdapter<GameEntity, BaseViewHolder>? {
        addGameAdapter = AddGameAdapter()
        addGameAdapter?.setOnItemClickListener(this)
        return addGameAdapter
    }

    override fun getClassName(): String {
        return getString(R.string.add_game)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

    }


    override fun getDataBindingConfig(): DataBindingConfig? {
        val config = DataBindingConfig(getLayoutId(), viewModel)
        config.addBindingParam(BR.viewModel, viewModel)
        return config
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_game
    }

    override fun initView() {
        super.initView()
        initActionBar()
        loadService = LoadSir.getDefault().register(binding?.contentLayout, { _ ->
            loadService?.showCallback(LoadingCallback::class.java);
            refresh()
        })
        loadService?.showCallback(LoadingCallback::class.java);
        viewModel.applyRecycleMode(intent?.getBooleanExtra("addGame", false) ?: false)
        binding?.let {
            it.searchEdit?.let { editText ->
                RxTextView.textChanges(editText).debounce(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { sequence ->
                        // An empty keyword only triggers a search once the first page has loaded
                        if (!showEmpty && TextUtils.isEmpty(sequence)) {
                            return@subscribe
                        }
                        viewModel.validateKeyword()

                    }
            }
        }
    }


    private fun initActionBar() {
        binding?.let {
            it.actionBar.setBackBtnResource(R.drawable.back_black)
            it.actionBar.setMiddleTitle(getString(R.string.add_game))
            it.actionBar.getBackBtn()?.setOnClickListener { v ->
                finish()
            }
        }
    }

    override fun observe() {
        super.observe()
        viewModel.pageData.observe(this, Observer {
            if (it.isNotEmpty() && it.size < 10) {
                loadNextPage()
            }
            if (viewModel.page == 1) {
                showEmpty = true
            }
            if (it.isNotEmpty()) {
                addGameAdapter?.setKeyword(viewModel.keyword.value ?: "")
            }
        })
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        addGameAdapter?.getItem(position)?.let {
            if (viewModel.recycleMode) {
                EventReporter.tracker.trackEvent(
                    this, "我要卖号-添加游戏",
                    it.gameName ?: ""
                )
            } else {
                EventReporter.tracker.trackEvent(
                    this, "小号回收-添加游戏",
                    it.gameName ?: ""
                )
            }
            EventBus.getDefault().post(AddGameEvent(it.gameId, it.gameName ?: ""))
            finish()
        }
    }

    private fun filterGames(gameEntityList: List<GameEntity>?): List<GameEntity> {
        val result = ArrayList<GameEntity>()
        gameEntityList?.let {
            for (i in 0 until it.size) {
                val item = it[i] ?: continue
                if (!viewModel.recycleMode) {
                    if (item.bindGameId == 0) continue
                    result.add(item)
                } else {
                    if (item.state != 2 || item.showHide != 1) continue
                    result.add(item)
                }
            }
        }
        return result
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refresh()
    }
}
