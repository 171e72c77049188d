/*
 * Hosts the search screen, which has one input box and a single fragment container whose content
 * changes with what the user does. On start it shows a keyword fragment: history for normal
 * searches, local for H5 mini-game searches. Typing swaps in a fuzzy-match fragment, and
 * submitting from the keyboard, the search button or an EventBus ReplaceFragment event swaps in
 * AppSearchListFragment. The flags fromSuggestion and skipTextChange are shared between the text
 * watcher and the submit paths, and they decide whether a text change rebuilds the fuzzy list. The
 * activity registers with EventBus in initView and unregisters in onDestroy, so the two calls must
 * stay paired.
 */
package com.torvenix.pellanix.appcenter.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteException
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.pellanix.greendaolib.bean.SearchEntity
import com.pellanix.greendaolib.db.BamenDBManager
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.search.ReplaceFragment
import com.torvenix.pellanix.appcenter.databinding.ActivityBmSearchBinding
import com.torvenix.pellanix.appcenter.ui.fragment.AppSearchListFragment
import com.torvenix.pellanix.appcenter.ui.fragment.SearchKeyFragment
import com.torvenix.pellanix.appcenter.vm.search.BmSearchVM
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.utils.CommonDataRefreshUtil
import com.torvenix.pellanix.basecommons.utils.setClickNoRepeat
import app.appcenter.BR2
import app.core.common.base.config.DataBindingConfig
import app.shared.core.view.keyboard.KeyboardUtils
import app.common.util.CommonParams
import app.common.util.EventReporter
import app.common.util.RouteNavigator
import app.common.util.ToastUtils
import app.constants.AppConstants
import app.prefs.ApiRequests
import app.prefs.UserManager
import java.util.Random
import java.util.regex.Pattern
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 搜索页面
 */
@Route(path = "/appCenter/BmSearchActivity")
class BmSearchActivity : BmBaseActivity<ActivityBmSearchBinding>() {

    override fun getClassName(): String? {
        return getString(R.string.bm_search_page)
    }

    /**
     * Assigned in initViewModel, and observe reads hotWords from it; every call on it is
     * null-safe, so it does nothing while unset.
     */
    var viewModel: BmSearchVM? = null

    override fun getDataBindingConfig(): DataBindingConfig? {
        return DataBindingConfig(getLayoutId(), viewModel)
            .addBindingParam(BR2.viewModel, viewModel)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bm_search
    }

    /**
     * isH5Game is read from the intent before either branch runs, because both the first fragment
     * and every later fuzzy or result bundle depend on it.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        if (intent != null) {
            isH5Game = intent.getBooleanExtra("search_h5_game", false)
        }
        if (!isH5Game) {
            val hashMap = CommonParams.getHashMaps(this)
            viewModel?.getKeyWord(hashMap)
            // The first fragment is added (true) because the container is empty; later swaps pass
            // false to replace it.
            putFragmentInActivity(R.id.fl_layout, SearchKeyFragment.newInstance(SearchKeyFragment.getHistoryType(), null), true)
        } else {
            binding?.searchInclude?.searchInput?.hint = getString(R.string.search_h5_game)
            putFragmentInActivity(R.id.fl_layout, SearchKeyFragment.newInstance(SearchKeyFragment.getLocalType(), null), true)
        }

        binding?.searchInclude?.searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // skipTextChange is set just before submitSearch from the keyboard action and
                // cleared once submitSearch returns, so text edits in between do not swap
                // in the fuzzy list.
                if (!skipTextChange) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        binding?.searchInclude?.clearButton?.visibility = View.VISIBLE
                        // fromSuggestion is set only by onResponse, so a suggestion's setText
                        // skips the fuzzy list exactly once. Spaces are stripped first, so "ab c"
                        // queries "abc".
                        if (!fromSuggestion) {
                            putFragmentInActivity(R.id.fl_layout, SearchKeyFragment.newInstance(if (isH5Game) SearchKeyFragment.getFuzzyH5Type() else SearchKeyFragment.getFuzzyType(), s.toString().replace(" ", "")), false)
                        }
                        fromSuggestion = false
                    } else {
                        binding?.searchInclude?.clearButton?.visibility = View.GONE
                    }
                }
            }
        })

        binding?.searchInclude?.searchInput?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override
            fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_NULL) {
                    // With a key event, only ACTION_DOWN submits and the matching key-up is
                    // consumed, so one Enter press searches once; a null event (soft keyboard
                    // action) always submits.
                    if (event != null && event.action != KeyEvent.ACTION_DOWN) {
                        return true
                    }
                    skipTextChange = true
                    submitSearch()
                    skipTextChange = false
                    return true
                }
                return false
            }
        })


        binding?.searchInclude?.clearButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                binding?.searchInclude?.searchInput?.let {
                    // Clearing the text fires afterTextChanged with empty text, which hides this
                    // clear button.
                    it.setText("")
                    KeyboardUtils.hideSoftInput(it)
                }
            }
        })

        binding?.searchInclude?.backButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        // Runs outside any lifecycle scope, so it can outlive the activity; each URL is fetched
        // only while its cached value is empty.
        GlobalScope.launch {
            // 重新刷下缓存
            if (TextUtils.isEmpty(AppConstants.onlinePlayUrl)) {
                CommonDataRefreshUtil.refreshOnlinePlayUrl()
            }
            if (TextUtils.isEmpty(AppConstants.miniGameUrl)) {
                CommonDataRefreshUtil.refreshMiniGameUrl()
            }

        }
    }

    /**
     * Stays null until hotWords delivers a non-empty list; submitSearch falls back to it for blank
     * input.
     */
    private var defaultHint: String? = null
    private var isH5Game = false //是否搜索H5小游戏
    override fun initViewModel() {
        viewModel =  getActivityViewModel(BmSearchVM::class.java)
        viewModel?.binding = binding
    }

    private var fromSuggestion = false

    override
    fun observe() {
        super.observe()
        // Picks one hot word at random as the placeholder, e.g. with 5 words nextInt(5) gives an
        // index from 0 to 4.
        viewModel?.hotWords?.observe(this, androidx.lifecycle.Observer { t ->
            if (t != null && t.isNotEmpty()) {
                val rand = Random()
                val randHint: Int = rand.nextInt(t.size)
                defaultHint = t[randHint].word
                binding?.searchInclude?.searchInput?.hint =defaultHint
            }
        })
        binding?.searchInclude?.searchButton?.setClickNoRepeat(2000) {
            submitSearch()
        }
    }


    private var skipTextChange = false
    /**
     * The shown code sets it to 1 for typed text and 3 for the hint fallback; onResponse copies
     * ReplaceFragment.source into it.
     */
    private var searchSource = 0 //搜索来源 搜索框输入&联想&输入框提示

    /**
     * Input made only of spaces counts as blank and uses defaultHint instead. Non-blank input
     * keeps its inner spaces, so "a b" is searched as "a b", while the fuzzy list used "ab".
     */
    fun submitSearch() {
        val content: CharSequence = binding?.searchInclude?.searchInput?.getText().toString()
        var keyWord: String = content.toString()
        if (TextUtils.isEmpty(keyWord.replace(" ", ""))) {
            //输入为空时搜索提示词
            keyWord = defaultHint ?: ""
            searchSource = 3
        } else {
            // find() matches anywhere in the text, so one matching character rejects the whole
            // keyword before searchSource or history change.
            if (emojiPattern.matcher(keyWord).find()) {
                ToastUtils.showText(this, R.string.emoji_is_search)
                return
            }
            searchSource = 1
        }
        // Empty here means blank input before any hot word has loaded.
        if (TextUtils.isEmpty(keyWord)) {
            ToastUtils.showToast(this, getString(R.string.search_content_cannot_empty))
        } else {
            EventReporter.tracker.trackEvent(this,getString(R.string.search_content),keyWord)
            val bundle = Bundle()
            // These keys must match the ones onResponse writes, since both feed the same list
            // fragment.
            bundle.putString("jump_common_list_keyword", keyWord)
            bundle.putInt("source", searchSource)
            if (!isH5Game) {
                //游戏搜索
                bundle.putString("jump_common_ohter_list_http", "search")
                bundle.putString("code", "tabSearch")
            } else {
                //H5小游戏搜索
                bundle.putString("jump_common_ohter_list_http", "search_h5_game")
                bundle.putString("code", "searchH5Game")
            }
            if (!TextUtils.isEmpty(keyWord)) {
                try {
                    // Failures writing the history row are swallowed so the results still open.
                    BamenDBManager.getInstance().daoSession.searchEntityDao.insertOrReplace(SearchEntity(keyWord))
                } catch (e: SQLiteException) {
                }
            }
            putFragmentInActivity(R.id.fl_layout, AppSearchListFragment.newInstance(bundle), false)
            //Hide soft keyboard
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(
                    window.decorView.windowToken,
                    0
                )
            }
            // Clears the flag again for the search-button path; the editor-action path also clears
            // it after this returns.
            skipTextChange = false
        }
    }


    /**
     * When paramBoolean is true the fragment is added on top of the container; when false it
     * replaces whatever is there. commitAllowingStateLoss avoids a throw after state is saved, and
     * any other exception is ignored, so a failed swap leaves the old fragment showing.
     */
    private fun putFragmentInActivity(containerViewId: Int, fragment: Fragment, paramBoolean: Boolean) {
        try {
            val transaction = supportFragmentManager.beginTransaction()
            if (!paramBoolean) {
                transaction.replace(containerViewId, fragment)
            } else {
                transaction.add(containerViewId, fragment)
            }
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 5001 with RESULT_OK is handled; other results are ignored.
        if (requestCode == 5001) {
            if (resultCode == Activity.RESULT_OK) {
                val bundle = Bundle()
                // The preference key ends in the current user's id, and with no user Kotlin string
                // concatenation appends "null". An empty value opens the web page with type "vow",
                // and any other value opens BmVowActivity.
                if (TextUtils.isEmpty(ApiRequests.getInstance(this).getPrefString("vow_is_exam" + UserManager.currentUser()?.userId))) {
                    bundle.putString("type", "vow")
                    RouteNavigator.navigate(bundle, "/webModule/WebViewActivity")
                } else {
                    RouteNavigator.navigate("/forum/BmVowActivity")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    override fun loadData() {

    }

    /**
     * Receives ReplaceFragment events posted while registered, i.e. between initView and
     * onDestroy.
     */
    @Subscribe
    fun onResponse(replace: ReplaceFragment) {
        if (replace.replace) {
            val searchKey = replace.searchKey
            searchSource = replace.source
            binding?.searchInclude?.searchInput?.apply {
                // Set before setText so the watcher skips the fuzzy list for this change and
                // resets the flag itself.
                fromSuggestion = true
                setText(searchKey);
                setSelection(searchKey.length);//将光标移至文字末尾
            }
            // Opens results like submitSearch does but without the emoji check, the history insert
            // or event tracking.
            val bundle = Bundle()
            bundle.putString("jump_common_list_keyword", searchKey)
            bundle.putInt("source", searchSource)
            if (!isH5Game) {
                bundle.putString("code", "tabSearch")
                bundle.putString("jump_common_ohter_list_http", "search")
            } else {
                bundle.putString("code", "searchH5Game")
                bundle.putString("jump_common_ohter_list_http", "search_h5_game")
            }
            putFragmentInActivity(R.id.fl_layout, AppSearchListFragment.newInstance(bundle), false)
        }
    }

    /**
     * A property initializer, so it is compiled during construction, before submitSearch can use
     * it despite being declared last.
     */
    private val emojiPattern: Pattern = Pattern.compile("[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]", Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE)

}
