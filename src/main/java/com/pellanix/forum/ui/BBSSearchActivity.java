/*
 * Runs the forum search screen. It has a text box, a history list kept in a local database table,
 * and a two-tab pager of topic and user result fragments that is revealed once a search runs.
 * doSearch is the single path for every trigger: the keyboard search action, the search button and
 * a tapped history item. It validates the input, toggles a hint on the user fragment, hides the
 * history, posts the keyword as a sticky StringWrapper event on the default EventBus, and stores
 * the keyword in history. initView opens the DAO before initHistory uses it, and initPager must
 * run before any search because doSearch uses searchUserFragment.
 */
package com.pellanix.forum.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.ui.adapter.SearchHistoryAdapter;
import com.pellanix.forum.ui.adapter.SectionsForumPagerAdapter;
import com.pellanix.forum.ui.fragment.SearchTopicFragment;
import com.pellanix.forum.ui.fragment.SearchUserFragment;
import com.pellanix.forum.widget.NoScrollViewPager;
import com.pellanix.greendaolib.bean.BBSSearchTable;
import com.pellanix.greendaolib.db.BBSSearchTableDao;
import com.pellanix.greendaolib.db.BamenDBManager;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;
import com.tendcloud.tenddata.TCAgent;

import app.common.util.EventReporter;
import app.common.util.ToastUtils;
import app.model.StringWrapper;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索贴子
 */

public class BBSSearchActivity extends BaseAppCompatActivity {


    /**
     * Set in initView; every history read and write goes through this DAO.
     */
    public BBSSearchTableDao searchTableDao;
    public static final int REQUEST_CODE_ONE = 1001;
    public static final int REQUEST_CODE_TWO = 1002;
    @BindView(R.id.ib_bbs_back)
    public ImageButton mInBbsBack;
    @BindView(R.id.et_bbs_input_key)
    public EditText mEtBbsInputKey;
    @BindView(R.id.layout_bbs_clear)
    public FrameLayout mLayoutBbsClear;
    @BindView(R.id.ib_bbs_search)
    public ImageButton mIbBbsSearch;
    @BindView(R.id.view_magic_search)
    public MagicIndicator mViewMagic;
    @BindView(R.id.recycler_bbs_history)
    public PageRecyclerView mRecyclerBbsHistory;
    @BindView(R.id.iv_bbs_clear)
    public ImageView mIvBbsClear;
    @BindView(R.id.layout_bbs_clear_history)
    public LinearLayout mLayoutBbsClearHistory;
    @BindView(R.id.view_pager_search)
    public NoScrollViewPager mViewPager;
    @BindView(R.id.layout_search_magic)
    public LinearLayout mLayoutSearchMagic;
    public List<String> titles;
    public SearchHistoryAdapter historyAdapter;
    /**
     * Kept as a field because doSearch toggles its hint; the topic fragment is not referenced
     * after initPager.
     */
    public SearchUserFragment searchUserFragment;

    private void initPager() {
        List<Fragment> fragments = new ArrayList<>();
        SectionsForumPagerAdapter pagerAdapter = new SectionsForumPagerAdapter(getSupportFragmentManager());
        SearchTopicFragment searchTopicFragment = SearchTopicFragment.newInstance();
        fragments.add(searchTopicFragment);
        searchUserFragment = SearchUserFragment.newInstance();
        fragments.add(searchUserFragment);
        pagerAdapter.setFragments(fragments);
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setScroll(false);

    }

    /**
     * 判断字符串是否含有数字
     */
    public boolean containsDigit(String str) {
        // True if a digit occurs anywhere: "bm1" gives true and "bm" gives false. The leading and
        // trailing .* let matches() accept the whole string around that digit.
        boolean flag = false;
        //含有数字
        String regex = ".*\\d+.*";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        if (m.matches())
            flag = true;
        return flag;
    }

    /**
     * 判读字符串是否全部为数字
     */
    public boolean isNumeric(String str) {
        // Needs at least two digits, and an optional '.' may sit between them.
        // "12", "1.5" and "-30" match; "7" does not.
        Pattern pattern = Pattern.compile("-?[0-9]+\\.?[0-9]+");
        // matches() needs the entire string to fit the pattern, so "12a" fails, and so does " 12"
        // with a leading space.
        Matcher match = pattern.matcher(str);
        if (match.matches() == false) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dz_activity_bbs_serarch;
    }

    @Override
    public void initView() {
        // The DAO must exist before initHistory queries it.
        searchTableDao = BamenDBManager.getInstance().getDaoSession().getBBSSearchTableDao();
        initHistory();
        initPager();
        initTabs();
    }

    /**
     * 收起键盘
     */
    public void hideKeyboard() {
        // The focused view only supplies a window token; if nothing has focus, the keyboard is
        // left as it is.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @SuppressLint("CheckResult")
    public void initHistory() {
        // 查询搜索历史
        List<BBSSearchTable> lists = searchTableDao.queryBuilder().orderDesc(BBSSearchTableDao.Properties.Id).list();
        // The query above sorts by descending Id, so the row with the highest Id comes first. The
        // adapter also receives the DAO.
        historyAdapter = new SearchHistoryAdapter(this, searchTableDao);
        mRecyclerBbsHistory.setUp(new LinearLayoutManager(this), false, historyAdapter);
        // With no stored history, the clear-history section is hidden; otherwise the stored rows
        // replace the adapter's data.
        if (lists != null && lists.size() > 0) {
            historyAdapter.getData().clear();
            historyAdapter.getData().addAll(lists);
            historyAdapter.notifyDataSetChanged();
        } else {
           mLayoutBbsClearHistory.setVisibility(View.GONE);
        }

        historyAdapter.setListener(new SearchHistoryAdapter.SearchHistoryListener() {
            @Override
            public void onClear() {
                mLayoutBbsClearHistory.setVisibility(View.GONE);
            }

            @Override
            public void onSearch(String key) {
                // A tapped history key is put into the box with the cursor at its end and searched
                // at once, going through the same checks as typed input.
                EventReporter.trackEvent(BBSSearchActivity.this, "社区-搜索内容",key);
                mEtBbsInputKey.setText(key);
                mEtBbsInputKey.setSelection(key.length());
                doSearch();
            }
        });

        mEtBbsInputKey.setOnEditorActionListener((textView, i, keyEvent) -> {
            // IME_ACTION_UNSPECIFIED is accepted too, so keyboards whose enter key sends no
            // specific action still start a search; returning true consumes the event.
            if (i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_ACTION_UNSPECIFIED) {
                doSearch();
                return true;
            }
            return false;
        });


        // 绑定输入框
        RxTextView.textChanges(mEtBbsInputKey)
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(charSequence -> {
            // Runs 500 ms after typing stops. The clear-input button shows only while the box
            // holds text; for example, after typing "ab" and pausing it appears, and it hides once
            // the box is emptied.
            if (charSequence != null && !TextUtils.isEmpty(charSequence.toString())) {
                mLayoutBbsClear.setVisibility(View.VISIBLE);
            } else {
                mLayoutBbsClear.setVisibility(View.GONE);
            }
        });


        // throttleFirst passes the first click and drops any further clicks for the next 2
        // seconds.
        RxView.clicks(mIbBbsSearch)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(view -> {
                    // Only this button reports a TCAgent event; history taps report through
                    // EventReporter, and the keyboard action reports nothing.
                    TCAgent.onEvent(BBSSearchActivity.this,"社区-搜索按钮点击");
                    doSearch();
                });

    }


    public void initTabs() {
        // 设置切换标题
        titles = new ArrayList<>();
        // The tab order matches initPager: 0 is the topic fragment and 1 is the user fragment.
        titles.add("帖子");
        titles.add("用户");
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 80));
                indicator.setColors(ContextCompat.getColor(BBSSearchActivity.this, R.color.main_color));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int position) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles.get(position));
                titleView.setTextSize(15);
                titleView.setNormalColor(ContextCompat.getColor(BBSSearchActivity.this, R.color.black_000000));
                titleView.setSelectedColor(ContextCompat.getColor(BBSSearchActivity.this, R.color.main_color));
                // Every tab click is tracked, but tab 1 only shows a toast and never calls
                // setCurrentItem, so only clicks on tab 0 change the page.
                titleView.setOnClickListener(view -> {
                    EventReporter.trackEvent(BBSSearchActivity.this,"社区搜索",titles.get(position));
                    if (position == 1) {
                        ToastUtils.showShort(BBSSearchActivity.this,getString(R.string.bbs_search));
                    }else {
                        mViewPager.setCurrentItem(position);
                    }
                });

                badgePagerTitleView.setInnerPagerTitleView(titleView);
                return badgePagerTitleView;
            }
        });
        mViewMagic.setNavigator(navigator);
        LinearLayout titleContainer = navigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        ViewPagerHelper.bind(mViewMagic, mViewPager);
    }

    public void doSearch() {
        // 先对输入进行校验
        if (TextUtils.isEmpty(mEtBbsInputKey.getText())) {
            ToastUtils.showShort(BBSSearchActivity.this, "请输入要搜索的内容");
            return;
        }
        // Length is checked on the trimmed text: "  a " trims to "a", length 1, and is rejected,
        // and a 16-character entry is rejected too.
        if (mEtBbsInputKey.getText().toString().trim().length() < 2
                || mEtBbsInputKey.getText().toString().trim().length() > 15) {
            ToastUtils.showShort(BBSSearchActivity.this, "搜索内容不能小于2个字符或者大于15个字符");
            return;
        }

        // 输入校验通过开始判断展示
        // 根据输入类型展示搜索界面
        String inputStr = mEtBbsInputKey.getText().toString().toLowerCase();
        // Compared in lower case: "bm" alone, a numeric value such as "12345", or text holding
        // both "bm" and a digit, such as "BM99", turns the user fragment's hint on.
        if (TextUtils.equals(inputStr, "bm") || isNumeric(inputStr) || (inputStr.contains("bm") && containsDigit(inputStr))) {
            searchUserFragment.setHintVisible(true);
        } else {
            searchUserFragment.setHintVisible(false);
        }

        hideKeyboard();
        mLayoutBbsClearHistory.setVisibility(View.GONE);
        mLayoutSearchMagic.setVisibility(View.VISIBLE);
        // The event and the history row keep the original case and untrimmed text, unlike the
        // lowercased copy used for the hint check.
        String inputKey = mEtBbsInputKey.getText().toString();
        //发送搜索内容
        EventBus.getDefault().postSticky(new StringWrapper(inputKey));
        // 去重保存
        BBSSearchTable bbsSearch = new BBSSearchTable();
        bbsSearch.setInputKey(inputKey);
        List<BBSSearchTable> lists = searchTableDao.queryBuilder().list();
        // The duplicate check runs after the event is posted, so a repeated key still searches but
        // returns before a second row is saved. The comparison is exact and case-sensitive.
        for (BBSSearchTable bases : lists) {
            if (bases.getInputKey().equals(mEtBbsInputKey.getText().toString())) {
                return;
            }
        }
        // When exactly 10 rows are stored, the first row of the list above is deleted before
        // saving, so a table of 10 stays at 10 after the save.
        if (lists.size() == 10) {
            searchTableDao.delete(lists.get(0));
        }
        searchTableDao.save(bbsSearch);
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_search_post);
    }

    @OnClick(R.id.ib_bbs_back)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.iv_bbs_clear)
    public void onClickClearHistory() {
        mLayoutBbsClearHistory.setVisibility(View.GONE);
        // Clears the table and the adapter's in-memory list together, so the screen and the
        // storage agree.
        searchTableDao.deleteAll();
        historyAdapter.getData().clear();
        historyAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.layout_bbs_clear)
    public void onClickClearInput() {
        // Empty text also makes the debounced watcher hide this clear button 500 ms later.
        mEtBbsInputKey.setText("");
    }

}
