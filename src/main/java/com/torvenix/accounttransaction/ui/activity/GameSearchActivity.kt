/*
 * Lets the user pick a game for a trade by browsing a full game list, filtering it by typed text
 * or pinyin prefix, or tapping a recently played app, and posts the chosen game over EventBus
 * before closing. The view model's searchResults fill searchAdapter, which backs the
 * side-bar-indexed main list and is the source that filterData narrows into searchResultAdapter.
 * Text changes in the search box are debounced and sent to doSearch, which also adds new keywords
 * to an in-memory history shown as tags. That history is stored as one '#'-joined string under
 * KEY_ACCOUNT_SEARCH, read back in initRecyclerViews and written on clear and in onDestroy.
 * initSideBar must run before initRecyclerViews, because it creates the layout manager that the
 * main list uses.
 */
package com.torvenix.accounttransaction.ui.activity

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.github.promeg.pinyinhelper.Pinyin
import com.google.android.material.appbar.AppBarLayout
import com.torvenix.accounttransaction.bean.AtSearchEntity
import com.torvenix.accounttransaction.ui.rvadapter.SearchAdapter
import com.torvenix.accounttransaction.viewModel.GameSearchViewModel
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.accounttransaction.databinding.ActivityGameSearchBinding
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.forum.view.LoadingCallback
import com.torvenix.pellanix.forum.view.TimeoutCallback
import com.torvenix.pellanix.forum.widget.SideBar
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.noober.background.drawable.DrawableCreator

import com.jakewharton.rxbinding2.widget.RxTextView
import com.shared.trade.event.GameSelectEvent
import com.shared.trade.util.KeywordHelper
import app.shared.common.binding.BindingIds
import app.core.common.base.config.DataBindingConfig
import app.common.util.EventReporter
import app.common.util.RouteNavigator
import app.common.util.ToastUtils
import app.lib.common.base.media.MatisseCallback
import app.core.common.data.check.AppCheckHelpers
import app.prefs.ApiRequests
import app.prefs.NumberUtils
import app.common.base.utils.page.EmptyPageHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern

import org.greenrobot.eventbus.EventBus

/**
 * 搜索游戏
 */
class GameSearchActivity : BmBaseActivity<ActivityGameSearchBinding>(), MatisseCallback {
    /**
     * Created in initSideBar and reused by the side-bar jump, so the scroll acts on the same
     * manager that the main list holds.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Stays null until stored history is loaded or the first search runs; saveHistory does nothing
     * while it is null.
     */
    private var historyKeywords: MutableList<String>? = null
    /**
     * Holds the last search text with spaces removed, since doSearch overwrites it from the edit
     * box.
     */
    private var keyword: String? = null
    private var loadService: LoadService<Any>? = null
    /**
     * Holds the full game list from searchResults; filterData reads its data as the unfiltered
     * source.
     */
    private val searchAdapter = SearchAdapter()
    /**
     * Shows only the filtered matches, in the overlay list that is made visible during a search.
     */
    private val searchResultAdapter = SearchAdapter()
    private var keywordHelper: KeywordHelper? = null

    private val viewModel: GameSearchViewModel by viewModels()

    override fun getClassName() = getString(R.string.bm_search_transaction_game_page)

    override fun getDataBindingConfig(): DataBindingConfig? {
        val config = DataBindingConfig(getLayoutId(), viewModel)
        // Passing the activity as the click listener sends the layout's clicks to onClick.
        config.addBindingParam(BindingIds.clickListener, this)
        return config
    }

    override fun getLayoutId() = R.layout.activity_game_search

    override fun initView() {
        val loadSir = LoadSir.getDefault()
        // The reload action shows the loading page, then either refetches the full list or reruns
        // the current search, depending on whether the box is empty.
        loadService = loadSir.register(binding?.statusContainer
        ) {
            loadService?.showCallback(LoadingCallback::class.java)
            if (TextUtils.isEmpty(binding?.searchHead?.searchEdit?.text)) viewModel.fetchAllSearch() else doSearch()
        }
        // Must come before initRecyclerViews, which assigns layoutManager to the main list; in the
        // other order the list would get a null manager.
        initSideBar()
        initRecyclerViews()
        // The full list and the recent plays arrive later through the observers in observe.
        viewModel.fetchAllSearch()
        viewModel.fetchRecentPlays()
        // Both lists act the same way: a tap on search_click posts the game id, parsed to 0 if it
        // is not a number, and the name, then closes the screen.
        searchAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.search_click) {
                EventReporter.trackEvent(this, "", searchAdapter.getItem(position).appName ?: "")
                EventBus.getDefault()
                    .post(GameSelectEvent(NumberUtils.parseInt(searchAdapter.getItem(position).gameId, 0), searchAdapter.getItem(position).appName ?: ""))
                finish()
            }
        }
        searchResultAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.search_click) {
                EventReporter.trackEvent(this, "", searchResultAdapter.getItem(position).appName ?: "")
                EventBus.getDefault()
                    .post(GameSelectEvent(NumberUtils.parseInt(searchResultAdapter.getItem(position).gameId, 0), searchResultAdapter.getItem(position).appName ?: ""))
                finish()
            }
        }

        binding?.searchHead?.searchEdit?.let {
            // Emits on every edit, including the setText calls from the clear button and the
            // history tags, so those also reach this handler after 500 ms of quiet.
            RxTextView.textChanges(it)
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { charSequence ->
                    if (TextUtils.isEmpty(charSequence)) {
                        // An empty box resets the search state only when the full list has already
                        // loaded; otherwise the status page is left as it is.
                        if (searchAdapter.data
                                .size != 0
                        ) {
                            loadService?.showSuccess()
                            binding?.searchHead?.searchClear?.visibility = View.GONE
                            searchAdapter.keyword = ""
                            binding?.searchResultView?.visibility = View.GONE
                        }
                    } else {
                        doSearch()
                        binding?.searchHead?.searchClear?.visibility = View.VISIBLE
                    }
                }
        }
    }

    override fun loadData() {

    }

    override fun onClick(v: View?) {
        binding?.also {binding ->
            when (v?.id) {
                R.id.iv_search_clear -> {
                    loadService?.showSuccess()
                    // Clearing the text also fires the debounced watcher, which repeats this reset
                    // through its empty-text branch.
                    binding.searchHead
                        .searchEdit
                        .setText("")
                    binding.searchHead.searchClear.visibility = View.GONE
                    searchAdapter.keyword = ""
                    binding.searchResultView.visibility = View.GONE
                }
                // The search button checks the raw text for emptiness, and doSearch then re-reads
                // it with spaces removed.
                R.id.tv_search -> if (!TextUtils.isEmpty(binding.searchHead
                        .searchEdit
                        .text)
                ) {
                    keyword = binding.searchHead
                        .searchEdit
                        .text
                        .toString()
                    doSearch()
                } else {
                    ToastUtils.show("搜索内容不能为空")
                }
                R.id.id_ib_include_viewSearch_back -> finish()
                // Clearing writes an empty history string at once, so the tags stay gone after a
                // restart.
                R.id.icon_search_close -> if (historyKeywords != null && historyKeywords!!.size != 0) {
                    historyKeywords?.clear()
                    saveHistory()
                    binding.tagContainer.removeAllViews()
                    searchAdapter.notifyDataSetChanged()
                }
            }
        }


    }

    override fun onDestroy() {
        // Persists keywords added during this visit, because doSearch only changes the in-memory
        // list.
        saveHistory()
        super.onDestroy()
    }

    /**
     * 添加历史标签
     */
    private fun addHistoryTag(keyword: String) {
        val tagView = TextView(this)
        tagView.background = createTagBackground("#F5F5F5")
        val linearParam = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UIUtil.dip2px(this, 27.0))
        linearParam.leftMargin = 0
        linearParam.bottomMargin = UIUtil.dip2px(this, 8.0)
        linearParam.topMargin = UIUtil.dip2px(this, 8.0)
        linearParam.rightMargin = UIUtil.dip2px(this, 16.0)
        tagView.layoutParams = linearParam
        tagView.setSingleLine()
        tagView.setPadding(resources.getDimensionPixelOffset(R.dimen.dp10), 0, resources.getDimensionPixelOffset(R.dimen.dp10), 0)
        tagView.textSize = 12f
        tagView.text = keyword
        tagView.gravity = Gravity.CENTER
        tagView.setTextColor(resources.getColor(R.color.color_505050))
        // Tapping a tag only fills the edit box; the search itself runs through the debounced text
        // watcher.
        tagView.setOnClickListener {
            binding?.searchHead
                ?.searchEdit
                ?.setText(tagView.text.toString())
        }
        // Inserting at index 0 puts the newest tag first, so after loadHistory the last stored
        // keyword leads the row.
        binding?.tagContainer?.addView(tagView, 0)
    }

    private fun createTagBackground(colorString: String): Drawable {
        return DrawableCreator.Builder()
            .setCornersRadius(UIUtil.dip2px(this, 16.0))
            .setSolidColor(Color.parseColor(colorString))
            .build()
    }

    private fun loadHistory() {
        // A missing or empty stored value leaves historyKeywords null and shows no tags.
        val history: String? = ApiRequests.getInstance(this).getString(KEY_ACCOUNT_SEARCH)
        if (history == null || TextUtils.isEmpty(history)) {
            return
        }
        // Splitting on '#' reverses saveHistory, so "a#b#c" yields three tags; a keyword that
        // itself held '#' comes back as separate entries.
        val itemString = history.split("#").toTypedArray()
        historyKeywords = ArrayList()

        historyKeywords!!.addAll(listOf(*itemString))
        binding?.tagContainer?.removeAllViews()
        for (keyword in historyKeywords!!) {
            addHistoryTag(keyword)
        }
    }

    private fun initRecyclerViews() {
        binding?.apply {
            keywordHelper = KeywordHelper()
            // Uses the manager from initSideBar, which is why the side-bar jump can scroll this
            // list.
            searchRecyclerview.layoutManager = layoutManager
            searchAdapter.addChildClickViewIds(R.id.search_click)
            searchRecyclerview.adapter = searchAdapter
            searchResultView.layoutManager = LinearLayoutManager(this@GameSearchActivity)
            searchResultAdapter.addChildClickViewIds(R.id.search_click)
            searchResultView.adapter = searchResultAdapter
            loadHistory()
        }
    }

    private fun initSideBar() {
        binding?.let { binding ->
            binding.sideBar.setTextView(this.binding?.sideBarTextView)
            layoutManager = LinearLayoutManager(this)
            layoutManager?.orientation = LinearLayoutManager.VERTICAL
            binding.sideBar.setOnTouchingLetterChangedListener(object : SideBar.OnTouchingLetterChangedListener {
                override fun onTouchingLetterChanged(s: String) {
                    // The section key is the letter's character code, so touching "B" looks up
                    // section 66; -1 means no entry starts with that letter.
                    val position = searchAdapter.getPositionForSection(s[0].code)
                    if (position != -1) {
                        val appbarlayout = binding.appbarlayout
                        val params = appbarlayout.layoutParams
                        if (params is CoordinatorLayout.LayoutParams) {
                            val behavior = params.behavior
                            if (behavior is AppBarLayout.Behavior) {
                                val baseBehavior = behavior
                                // 修改Behavior参数即可
                                baseBehavior.topAndBottomOffset
                                // Setting the offset to minus the app bar's height collapses the
                                // bar fully, so the row scrolled to next lands at the top of the
                                // visible list.
                                baseBehavior.topAndBottomOffset = -binding.appbarlayout.height
                            }
                        }
                        // 滚动到指定位置
                        layoutManager?.scrollToPositionWithOffset(position, 0)
                    }
                }
            })
        }
    }

    private fun doSearch() {
        // Spaces are removed before matching and storing, so "ab c" is searched and saved as
        // "abc".
        keyword = binding?.searchHead
            ?.searchEdit
            ?.text
            ?.toString()
            ?.replace(" ", "")
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast(this, "")
            return
        }
        // A match anywhere in the keyword rejects the search before the result list or history
        // changes.
        val emojiFinder: Matcher = emojiPattern.matcher(keyword!!)
        if (emojiFinder.find()) {
            ToastUtils.showText(this, R.string.emoji_is_search)
            return
        }
        binding?.searchResultView?.visibility = View.VISIBLE
        // Filtering works only on the list already held by searchAdapter; no request is made here.
        filterData(keyword!!)
        if (historyKeywords == null) {
            historyKeywords = ArrayList()
        }
        // The contains check keeps the same keyword from being stored or tagged twice.
        if (!historyKeywords!!.contains(keyword)) {
            historyKeywords?.add(keyword!!)
            addHistoryTag(keyword!!)
        }
    }

    private fun saveHistory() {
        if (historyKeywords == null) {
            return
        }
        // Joins entries in list order with '#' between them, so ["a", "b"] becomes "a#b"; an empty
        // list is stored as an empty string, which loadHistory skips.
        val count: Int = historyKeywords?.size ?: 0
        val builder = StringBuilder()
        for (i in 0 until count) {
            builder.append(historyKeywords?.get(i))
            if (i != count - 1) {
                builder.append("#")
            }
        }
        ApiRequests.getInstance(this).putString(KEY_ACCOUNT_SEARCH, builder.toString())
    }

    private fun filterData(filterStr: String) {
        // Setting the keyword on the main adapter as well lets it react to the current filter
        // text; the clear paths reset it to "".
        searchAdapter.keyword = filterStr
        var filterDataList: MutableList<AtSearchEntity> = ArrayList()
        if (TextUtils.isEmpty(filterStr)) {
            filterDataList = searchAdapter.data
        } else {
            filterDataList.clear()
            val dataBeans = searchAdapter.data
            for (atSearchEntity in dataBeans) {
                val name: String = atSearchEntity.appName ?: ""
                // A name matches if it contains the text as is, or if its pinyin string, joined
                // with no separator, starts with the text in its original, lower or upper case
                // form; "abc" therefore matches a name whose lowercased pinyin begins with "abc".
                if (name.contains(filterStr)
                    || Pinyin.toPinyin(name, "")
                        .startsWith(filterStr)
                    || Pinyin.toPinyin(name, "")
                        .lowercase(Locale.getDefault())
                        .startsWith(filterStr)
                    || Pinyin.toPinyin(name, "")
                        .uppercase(Locale.getDefault())
                        .startsWith(filterStr)
                ) {
                    filterDataList.add(atSearchEntity)
                }
            }
        }
        // keywordHelper is the comparator that orders the matches before they are shown.
        Collections.sort(filterDataList, keywordHelper)
        // 无搜索结果时展示兜底内容
        if (filterDataList.isEmpty()) {
            // With no matches the empty page replaces the content, and searchResultAdapter is not
            // given a new list.
            EmptyPageHelper.showEmpty(loadService, View.GONE)
        } else {
            loadService?.showSuccess()
            searchResultAdapter.setNewInstance(filterDataList)
        }
    }

    override fun observe() {
        viewModel.apply {
            // An empty or null list shows the timeout page when the network is down, and the empty
            // page otherwise; a filled list replaces the main adapter's data.
            searchResults.observe(this@GameSearchActivity, { searchEntityList ->
                // 列表数据为空时展示兜底内容。网络不可用展示超时兜底
                if (searchEntityList.isNullOrEmpty()) {
                    if (!BmNetWorkUtils.isNetworkAvailable()) {
                        loadService?.showCallback(TimeoutCallback::class.java)
                    } else {
                        EmptyPageHelper.showEmpty(loadService, View.GONE)
                    }
                } else {
                    loadService?.showSuccess()
                    searchAdapter.setNewInstance(searchEntityList.toMutableList())
                }
            })
            recentPlays.observe(this@GameSearchActivity, {
                binding?.playingGame?.let { playingGame ->
                    val clPlaying: View? = playingGame.root
                    val linearPlayingRecently: LinearLayout = playingGame.linearPlayingRecently
                    // An empty recent-plays list hides the whole section instead of showing an
                    // empty row.
                    if (!AppCheckHelpers.isEmpty(it)) {
                        clPlaying?.visibility = View.VISIBLE
                        //刷新视图
                        linearPlayingRecently.removeAllViews()
                        // The row is rebuilt from scratch on each emission: every card gets a 15dp
                        // left margin and only the last card also gets a right margin, so both
                        // ends have equal padding.
                        it?.forEachIndexed { index, bean ->
                            val rlAppInfoInflate = LayoutInflater.from(this@GameSearchActivity).inflate(R.layout.item_playing_recently_app_info, null) as ConstraintLayout
                            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                            layoutParams.leftMargin = resources.getDimensionPixelOffset(R.dimen.dp_15)
                            if (index == it.size -1) {//最后一条数据
                                layoutParams.rightMargin = resources.getDimensionPixelOffset(R.dimen.dp_15)
                            }
                            rlAppInfoInflate.layoutParams = layoutParams
                            val bmRoundCardImageView = rlAppInfoInflate.findViewById<View>(R.id.iv_playing_recently_app_icon) as BmRoundCardImageView
                            // Without an app or an icon URL, the card falls back to the bundled
                            // default icon.
                            if (!AppCheckHelpers.isEmpty(bean.app) && !TextUtils.isEmpty(bean.app?.icon)) {
                                bmRoundCardImageView.setIconImage(bean.app?.icon)
                            } else {
                                bmRoundCardImageView.setIconImage(R.drawable.default_icon)
                            }
                            bmRoundCardImageView.setTagImage(bean.appCornerMarks)
                            val tvAppName = rlAppInfoInflate.findViewById<View>(R.id.tv_playing_recently_app_name) as TextView
                            // With no app name, the inflated layout's own text is left in place.
                            if (!AppCheckHelpers.isEmpty(bean.app) && !TextUtils.isEmpty(bean.app?.name)) {
                                tvAppName.text = bean.app?.name
                            }
                            linearPlayingRecently.addView(rlAppInfoInflate)
                            // The id is captured per card, so each click handler opens the detail
                            // page for its own app, passing "" when the id is null.
                            val id = bean.app?.id
                            rlAppInfoInflate.setOnClickListener {
                                RouteNavigator.navigate(Bundle().apply {
                                    putString(
                                        "appId",
                                        id?.toString() ?: ""
                                    )
                                }, "/appCenter/BmAppDetailActivity")
                            }
                        }
                    } else {
                        clPlaying?.visibility = View.GONE
                    }
                }
            })
        }
    }

    companion object {
        private const val KEY_ACCOUNT_SEARCH = "accountSearch"

        /**
         * The search is refused if this pattern matches any part of the keyword; the case flags do
         * not change which characters match.
         */
        private val emojiPattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]", Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE)
    }
}
