/*
 * Shows search suggestions for a search screen: either stored local search history or fuzzy-search
 * results for a keyword, with a two-column grid of popular hot words above them. lazyInit runs
 * initView, which builds the lists and the clear-history button, and then initData, which opens
 * the history table, reads the fragment arguments, asks SearchKeyVM for hot words and calls
 * refreshSearchState to pick the adapter for the current show type. Results come back through the
 * LiveData observers registered in observe, which fill the adapters. Clicks on history, fuzzy or
 * popular items post a ReplaceFragment event on EventBus and save the chosen word back into the
 * SearchEntity table.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.appcenter.BR2
import app.common.util.CommonParams
import app.common.util.EventReporter
import app.common.view.ItemClickListener
import app.common.view.refresh.PullToRefreshListener
import app.core.common.base.config.DataBindingConfig
import com.pellanix.greendaolib.bean.SearchEntity
import com.pellanix.greendaolib.db.BamenDBManager
import com.pellanix.greendaolib.db.SearchEntityDao
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.search.ReplaceFragment
import com.torvenix.pellanix.appcenter.databinding.FragmentSearchKeyBinding
import com.torvenix.pellanix.appcenter.ui.activity.BmSearchActivity
import com.torvenix.pellanix.appcenter.ui.adapter.LocalHistoryAdapter
import com.torvenix.pellanix.appcenter.ui.adapter.search.FuzzySearchAdapter
import com.torvenix.pellanix.appcenter.ui.adapter.search.PopularSearchAdapter
import com.torvenix.pellanix.appcenter.vm.search.SearchKeyVM
import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment
import com.torvenix.pellanix.forum.bean.FuzzySearchInfo
import com.torvenix.pellanix.forum.bean.HotWordsInfo
import org.greenrobot.eventbus.EventBus

class SearchKeyFragment : LazyVmFragment<FragmentSearchKeyBinding>(), PullToRefreshListener, OnItemClickListener {

    /**
     * Set in initViewModel and null before that, so every use goes through a safe call.
     */
    private var viewModel: SearchKeyVM? = null
    private var searchEntityDao: SearchEntityDao? = null
    private var localHistoryAdapter: LocalHistoryAdapter? = null
    private var fuzzySearchAdapter: FuzzySearchAdapter? = null
    /**
     * Distinct stored keywords in the order built by loadLocalHistory; read by index in the
     * history click handler.
     */
    private var localHistory: MutableList<String>? = null
    /**
     * Backing list for the fuzzy adapter; the observer clears it and then adds each new response.
     */
    private var fuzzyResults: MutableList<FuzzySearchInfo>? = null
    /**
     * Filled from the arguments only for the fuzzy and fuzzy H5 types, so it stays null for the
     * history and local types.
     */
    private var keyword: String? = null
    /**
     * Stays 0 until initData reads the arguments; 0 matches no type code, so refreshSearchState
     * then does nothing in its when.
     */
    private var showType = 0
    private var popularAdapter: PopularSearchAdapter? = null
    private var hotWords: MutableList<HotWordsInfo>? = null
    /**
     * Fixed at 1, so the fuzzy observer always takes its refresh-complete and clear-first
     * branches.
     */
    private val pageNum = 1
    /**
     * Cleared when a fuzzy result is clicked, so any later pass through refreshSearchState on this
     * instance skips the fuzzy request.
     */
    private var autoLoad: Boolean = true

    companion object {
        const val SHOW_TYPE_KEY: String = "show_type"
        const val SEARCH_KEY_ARG: String = "search_key"
        /**
         * The type codes are mutable and shared by all instances; changing one through the setters
         * below changes which showType values every fragment's when branches and the H5 check
         * match.
         */
        @JvmStatic
        private var TYPE_HISTORY: Int = 1
        @JvmStatic
        private var TYPE_FUZZY: Int = 2
        @JvmStatic
        private var TYPE_LOCAL: Int = 3
        @JvmStatic
        private var TYPE_FUZZY_H5: Int = 4

        @JvmStatic
        fun getFuzzyType(): Int {
            return TYPE_FUZZY
        }

        @JvmStatic
        fun setFuzzyType(value: Int) {
            TYPE_FUZZY = value
        }

        @JvmStatic
        fun getFuzzyH5Type(): Int {
            return TYPE_FUZZY_H5
        }

        @JvmStatic
        fun setFuzzyH5Type(value: Int) {
            TYPE_FUZZY_H5 = value
        }

        @JvmStatic
        fun getLocalType(): Int {
            return TYPE_LOCAL
        }

        @JvmStatic
        fun setLocalType(value: Int) {
            TYPE_LOCAL = value
        }

        @JvmStatic
        fun getHistoryType(): Int {
            return TYPE_HISTORY
        }

        @JvmStatic
        fun setHistoryType(value: Int) {
            TYPE_HISTORY = value
        }

        /**
         * Any keyword packed here is only read back when showType equals the fuzzy or fuzzy H5
         * code.
         */
        fun newInstance(showType: Int, keyword: String?): SearchKeyFragment {
            val args = Bundle()
            args.putInt(SHOW_TYPE_KEY, showType)
            args.putString(SEARCH_KEY_ARG, keyword)
            return SearchKeyFragment().apply { arguments = args }
        }
    }

    /**
     * Does nothing before initData has set the DAO or when the keyword is null or empty.
     */
    private fun insertHistory(keyword: String?) {
        if (searchEntityDao != null && !TextUtils.isEmpty(keyword)) {
            searchEntityDao?.insertOrReplace(SearchEntity(keyword))
        }
    }

    /**
     * Sends no request while the fragment has no activity. For example, showType 4 with keyword
     * "abc" sends keyword=abc, pageNum=1 and terminal=h5; a null keyword is sent as an empty
     * string.
     */
    private fun fetchFuzzySearch() {
        val ctx = activity ?: return
        val params = CommonParams.getPublicParamsText(ctx)
        params["keyword"] = keyword ?: ""
        params["pageNum"] = pageNum.toString()
        if (showType == TYPE_FUZZY_H5) {
            params["terminal"] = "h5"
        }
        viewModel?.getFuzzySearchList(params)
    }

    /**
     * Reverses the order loadAll returns, then keeps only the first occurrence of each key. For
     * example, loadAll giving [a, b, c, b] becomes [b, c, a]. A null DAO or an empty table gives
     * an empty list.
     */
    private fun loadLocalHistory(): MutableList<String> {
        val all = searchEntityDao?.loadAll()
        all?.reverse()
        val entities = ArrayList<String>()
        if (all != null && all.size > 0) {
            for (entity in all) {
                if (!entities.contains(entity?.key)) {
                    entities.add(entity.key)
                }
            }
        }
        return entities
    }

    @SuppressLint("CheckResult")
    private fun refreshSearchState() {
        when (showType) {
            TYPE_HISTORY, TYPE_LOCAL -> {
                val list = localHistory
                // The history section stays visible only when at least one entry exists.
                if (list != null && list.isNotEmpty()) {
                    baseBinding?.searchHistoryLayout?.visibility = View.VISIBLE
                } else {
                    baseBinding?.searchHistoryLayout?.visibility = View.GONE
                }
                localHistoryAdapter = LocalHistoryAdapter(activity)
                localHistoryAdapter?.setItems(localHistory)
                localHistoryAdapter?.setOnItemClickListener(object : ItemClickListener {
                    override fun onItemClick(view: View?, position: Int) {
                        // Acts only when hosted by BmSearchActivity: it posts the word with code
                        // 4, hides the keyboard and writes the word to the table again.
                        if (localHistory != null && localHistory!![position] != null &&
                            activity is BmSearchActivity
                        ) {
                            EventBus.getDefault().post(
                                ReplaceFragment(
                                    true,
                                    localHistory?.get(position) ?: "",
                                    4
                                )
                            )
                            if (activity != null) {
                                (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
                                    ?.hideSoftInputFromWindow(activity?.window?.decorView?.windowToken, 0)
                            }
                            val keyword = localHistory?.get(position)
                            if (keyword != null) {
                                insertHistory(keyword)
                            }
                        }
                    }

                    override fun onItemLongClick(view: View?, position: Int) {
                    }
                })
                baseBinding?.searchResultList?.adapter = localHistoryAdapter
            }
            TYPE_FUZZY, TYPE_FUZZY_H5 -> {
                baseBinding?.searchHistoryLayout?.visibility = View.GONE
                baseBinding?.hotSearchLayout?.visibility = View.GONE
                // The request is sent before the adapter is built; its results reach
                // fuzzySearchAdapter later through the fuzzy LiveData observer.
                if (autoLoad) fetchFuzzySearch()
                fuzzySearchAdapter = FuzzySearchAdapter(activity)
                fuzzySearchAdapter?.setOnItemClickListener(object : ItemClickListener {
                    override fun onItemClick(view: View?, position: Int) {
                        // Returns quietly if the results list is null.
                        val fuzzyInfo = fuzzyResults?.get(position) ?: return
                        if (activity is BmSearchActivity) {
                            autoLoad = false
                            EventBus.getDefault().post(
                                ReplaceFragment(true, fuzzyInfo.name, 1)
                            )
                            if (!TextUtils.isEmpty(fuzzyInfo.name)) {
                                try {
                                    // Writes through the DB manager rather than the
                                    // searchEntityDao field, and ignores any SQLiteException, so
                                    // the click still finishes.
                                    BamenDBManager.getInstance().daoSession.searchEntityDao
                                        .insertOrReplace(SearchEntity(fuzzyInfo.name))
                                } catch (sqliteException: SQLiteException) {
                                }
                            }
                        }
                    }

                    override fun onItemLongClick(view: View?, position: Int) {
                    }
                })
                baseBinding?.searchResultList?.adapter = fuzzySearchAdapter
            }
        }

        // Hides the button and loads the full hotWords list into the grid, replacing the
        // first-four subset that the observer set.
        baseBinding?.showAllHotWords?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                v!!.visibility = View.GONE
                popularAdapter?.setNewInstance(hotWords)
            }
        })
    }

    @SuppressLint("WrongConstant")
    private fun setupPopularList() {
        val layoutManager = GridLayoutManager(
            context,
            2
        )
        layoutManager.orientation = GridLayoutManager.VERTICAL
        baseBinding?.hotSearchList?.apply {
            setLayoutManager(layoutManager)
            setHasFixedSize(false)
            isNestedScrollingEnabled = false
            popularAdapter = PopularSearchAdapter(hotWords)
            adapter = popularAdapter
        }
        // Pull-refresh and load-more are turned off here, which is why onRefresh and onLoadMore
        // can stay empty.
        baseBinding?.searchResultList?.apply {
            setLayoutManager(LinearLayoutManager(activity))
            setPullRefreshEnabled(false)
            setPullToRefreshListener(this@SearchKeyFragment)
            setLoadingMoreEnabled(false)
        }
        // Popular grid clicks are handled by this fragment's onItemClick.
        popularAdapter?.setOnItemClickListener(this)
    }

    /**
     * The DAO must be set before loadLocalHistory runs, and the arguments must be parsed before
     * the hot-word request and refreshSearchState, because both branch on showType and keyword.
     */
    private fun initData() {
        searchEntityDao = BamenDBManager.getInstance().daoSession.searchEntityDao
        hotWords = ArrayList()
        localHistory = loadLocalHistory()
        fuzzyResults = ArrayList()

        // Parse arguments
        arguments?.let {
            showType = it.getInt(SHOW_TYPE_KEY)
            if (showType == TYPE_FUZZY || showType == TYPE_FUZZY_H5) {
                keyword = it.getString(SEARCH_KEY_ARG)
            }
        }

        // For example, the history type with no keyword asks for hot words, while the fuzzy type
        // with keyword "abc" does not, and the local type never does.
        if (showType != TYPE_LOCAL && TextUtils.isEmpty(keyword)) {
            viewModel?.hotWords(CommonParams.getPublicParamsText(context))
        }
        refreshSearchState()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        setupPopularList()
        // Deletes every stored row, empties the adapter and hides the history section.
        baseBinding?.clearHistory?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                BamenDBManager.getInstance().daoSession.searchEntityDao.deleteAll()
                localHistoryAdapter?.setItems(null)
                baseBinding?.searchHistoryLayout?.visibility = View.GONE
            }
        })
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        // The same view model is passed both as the config's model and as the BR2.viewModel
        // binding variable used by the layout.
        val config = DataBindingConfig(getLayoutId(), viewModel)
        config.addBindingParam(BR2.viewModel, viewModel)
        return config
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_key
    }

    override fun initViewModel() {
        viewModel = getFragmentViewModel(SearchKeyVM::class.java)
    }

    /**
     * initView runs first so that popularAdapter and the result list's layout manager exist before
     * initData assigns adapters and starts the requests.
     */
    override fun lazyInit() {
        initView()
        initData()
    }

    override fun observe() {
        super.observe()
        // A null or empty list leaves the UI unchanged. With 6 words the grid shows the first 4
        // and the show-all button appears; with 3 words it shows all 3 and the button stays
        // hidden.
        viewModel?.getHotWordsLiveData()?.observe(this, Observer { t ->
            @Suppress("UNCHECKED_CAST")
            val hotList = t as MutableList<HotWordsInfo>?
            if (hotList != null && hotList.size > 0) {
                hotWords = hotList
                if (hotList.size >= 4) {
                    popularAdapter?.setNewInstance(hotList.subList(0, 4))
                    baseBinding?.showAllHotWords?.visibility = View.VISIBLE
                } else {
                    popularAdapter?.setNewInstance(hotList)
                    baseBinding?.showAllHotWords?.visibility = View.GONE
                }
                baseBinding?.hotSearchLayout?.visibility = View.VISIBLE
            }
        })

        // A null result is ignored. Because pageNum is always 1, each response replaces the
        // previous results instead of being added to them. The keyword is passed to the adapter
        // along with the data.
        viewModel?.getFuzzySearchLiveData()?.observe(this, Observer { t ->
            @Suppress("UNCHECKED_CAST")
            val resultList = t as List<FuzzySearchInfo>?
            if (resultList != null) {
                baseBinding?.hotSearchLayout?.visibility = View.GONE
                if (pageNum == 1) {
                    baseBinding?.searchResultList?.setRefreshComplete()
                } else {
                    baseBinding?.searchResultList?.setLoadMoreComplete()
                }
                if (fuzzyResults != null) {
                    if (pageNum == 1) {
                        fuzzyResults!!.clear()
                    }
                    fuzzyResults!!.addAll(resultList)
                    fuzzySearchAdapter?.setDatas(fuzzyResults, keyword)
                }
            }
        })

        // The app list value is observed but not used.
        viewModel?.getAppListLiveData()?.observe(this, Observer { t ->
            @Suppress("UNUSED_VARIABLE")
            val searchList = t as List<*>?
        })
    }

    /**
     * The word is read from the data currently in the grid, which is either the first four hot
     * words or the full list. It is reported to EventReporter, posted with code 2, saved to the
     * table, and then the keyboard is hidden.
     */
    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val ctx = context
        if (ctx != null) {
            EventReporter.trackEvent(
                ctx,
                getString(R.string.search_content),
                popularAdapter?.data?.get(position)?.word ?: ""
            )
        }
        EventBus.getDefault().post(ReplaceFragment(true, popularAdapter?.data?.get(position)?.word ?: "", 2))
        val word = popularAdapter?.data?.get(position)?.word
        if (!TextUtils.isEmpty(word)) {
            BamenDBManager.getInstance().daoSession.searchEntityDao.insertOrReplace(SearchEntity(word))
        }
        if (activity != null) {
            (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
                ?.hideSoftInputFromWindow(activity?.window?.decorView?.windowToken, 0)
        }
    }

    /**
     * Left empty because pull-refresh and load-more are disabled on the result list.
     */
    override fun onRefresh() {}

    override fun onLoadMore() {}
}
