/*
 * Shows the user's bean total above one list at a time, chosen by a radio group: video earnings,
 * rewards received or rewards given. initView builds the three adapters, creates the presenter,
 * asks for the total and shows the first tab. Every load goes through loadPage, which records
 * pageStart and sends page_start and page_max to the presenter method for the current tab. The
 * presenter answers through the show callbacks, whose flag says whether to replace the rows or
 * append them. currentTab and pageStart are the state those callbacks share.
 */
package com.torvenix.forum.user.earnings.ui.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torvenix.forum.find.concerns.ui.adapter.ExpensesRewardAdapter;
import com.torvenix.forum.find.concerns.ui.adapter.VideoEarningsAdapter;
import com.torvenix.forum.user.earnings.bean.EarningsData;
import com.torvenix.forum.user.earnings.bean.RewardData;
import com.torvenix.forum.user.earnings.bean.VideoEarningsEntity;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.base.BmBaseForumActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.common.util.CommonParams;

import forum.user.earnings.contract.EarningsContract;
import forum.user.earnings.model.EarningsRemoteModel;
import forum.user.earnings.presenter.EarningsPresenterImpl;

import java.util.Map;

/**
 * 我的收益: the user's bean total over three lists, ten rows a page: what the user's videos
 * earned, the rewards received and the rewards given.
 */
public class EarningsActivity extends BmBaseForumActivity implements EarningsContract.EarningsView {
    /**
     * Rows per request, and also the step from one page's start to the next. page_start therefore
     * runs 0, 10, 20 and so on.
     */
    public static final int PAGE_SIZE = 10;

    public BamenActionBar actionBar;
    public TextView amountView;
    public TextView emptyView;
    public RecyclerView recyclerView;
    public EarningsContract.EarningsPresenter presenter;
    public VideoEarningsAdapter videoAdapter;
    public ExpensesRewardAdapter incomeAdapter;
    public ExpensesRewardAdapter expensesAdapter;
    /** The list shown: R.id of its tab. */
    public int currentTab = R.id.rb_earnings_video;
    /**
     * Offset of the last page requested. loadPage moves it forward and showLoadMoreErrorView moves
     * it back, so all three tabs share it.
     */
    public int pageStart;

    @Override
    public int layoutId() {
        return R.layout.activity_forum_earnings;
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_forum_earnings_page);
    }

    @Override
    public void initView() {
        actionBar = findViewById(R.id.actionBar);
        actionBar.setBackBtnResource(R.drawable.back_black);
        actionBar.setMiddleTitle(getString(R.string.bm_forum_earnings));
        actionBar.getBackBtn().setOnClickListener(v -> finish());
        amountView = findViewById(R.id.tv_earnings_amount);
        emptyView = findViewById(R.id.tv_earnings_empty);
        recyclerView = findViewById(R.id.rv_earnings);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        videoAdapter = new VideoEarningsAdapter(this, R.layout.item_forum_video_earnings, null);
        incomeAdapter = new ExpensesRewardAdapter(this, R.layout.item_forum_reward_record, null);
        expensesAdapter = new ExpensesRewardAdapter(this, R.layout.item_forum_reward_record, null);
        // The listeners read pageStart when they fire, not when they are registered. At pageStart
        // 20, the next scroll asks for offset 30.
        videoAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadPage(pageStart + PAGE_SIZE));
        incomeAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadPage(pageStart + PAGE_SIZE));
        expensesAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadPage(pageStart + PAGE_SIZE));
        RadioGroup tabs = findViewById(R.id.rg_earnings_tabs);
        tabs.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId));
        // The presenter field is filled only through setPresenter, so this constructor must call
        // it before the next line uses presenter.
        new EarningsPresenterImpl(this, new EarningsRemoteModel());
        // The total is requested once here, not per tab, so switching tabs leaves it unchanged.
        presenter.getEarningsAmount(CommonParams.INSTANCE.getCommonParams(this));
        // Shows the default tab directly rather than waiting for the radio group to report a
        // change.
        showTab(currentTab);
    }

    /**
     * Swaps the adapter before loading, so the callbacks, which find the list through
     * currentAdapter, fill the tab now shown. The tab then reloads from offset 0.
     */
    public void showTab(int tab) {
        currentTab = tab;
        recyclerView.setAdapter(currentAdapter());
        loadPage(0);
    }

    /**
     * Any id other than income or expenses, including the video tab's id, falls through to
     * videoAdapter.
     */
    private BaseQuickAdapter<?, ?> currentAdapter() {
        if (currentTab == R.id.rb_earnings_income) {
            return incomeAdapter;
        }
        return currentTab == R.id.rb_earnings_expenses ? expensesAdapter : videoAdapter;
    }

    /**
     * The tab decides which presenter method receives the map. For example, the second page of
     * rewards received sends page_start 10 and page_max 10 to getIncomeList.
     */
    public void loadPage(int start) {
        pageStart = start;
        Map<String, String> params = CommonParams.INSTANCE.getCommonParams(this);
        params.put("page_start", String.valueOf(start));
        params.put("page_max", String.valueOf(PAGE_SIZE));
        if (currentTab == R.id.rb_earnings_income) {
            presenter.getIncomeList(params);
        } else if (currentTab == R.id.rb_earnings_expenses) {
            presenter.getExpensesList(params);
        } else {
            presenter.getVideoEarningsList(params);
        }
    }

    @Override
    public void setPresenter(EarningsContract.EarningsPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Lets the presenter bind its subscriptions to this activity through AutoDispose. They are
     * disposed at the lifecycle event that matches the one in which they subscribed.
     */
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this));
    }

    /**
     * A null answer or null data both show "0". Otherwise the String the server sent is shown as
     * it is, unparsed.
     */
    @Override
    public void showEarningsAmount(EarningsData earningsData) {
        amountView.setText(getString(R.string.bm_forum_earnings_amount,
                earningsData == null || earningsData.getData() == null ? "0" : earningsData.getData()));
    }

    /**
     * The flag chooses between replacing the rows and appending them. Either way, the load-more
     * footer is marked complete so the next scroll can request again.
     */
    @Override
    public void showIncomeList(boolean isClearAllItemAndAddNewItems, RewardData rewardData) {
        emptyView.setVisibility(View.GONE);
        if (isClearAllItemAndAddNewItems) {
            incomeAdapter.setList(rewardData.getData());
        } else {
            incomeAdapter.addData(rewardData.getData());
        }
        incomeAdapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void showExpensesList(boolean isClearAllItemAndAddNewItems, RewardData rewardData) {
        emptyView.setVisibility(View.GONE);
        if (isClearAllItemAndAddNewItems) {
            expensesAdapter.setList(rewardData.getData());
        } else {
            expensesAdapter.addData(rewardData.getData());
        }
        expensesAdapter.getLoadMoreModule().loadMoreComplete();
    }

    /**
     * The rows sit in getData().getList(), one level deeper than in the reward lists.
     */
    @Override
    public void showVideoEarningsList(boolean isClearAllItemAndAddNewItems, VideoEarningsEntity videoEarningsEntity) {
        emptyView.setVisibility(View.GONE);
        if (isClearAllItemAndAddNewItems) {
            videoAdapter.setList(videoEarningsEntity.getData().getList());
        } else {
            videoAdapter.addData(videoEarningsEntity.getData().getList());
        }
        videoAdapter.getLoadMoreModule().loadMoreComplete();
    }

    /**
     * A failure reported here empties the current list and shows the failure text. Load-more
     * failures go to showLoadMoreErrorView instead.
     */
    @Override
    public void showErrorView() {
        showEmpty(getString(R.string.bm_forum_load_failed));
    }

    /**
     * Undoes loadPage's step forward. After a failed request for offset 20, pageStart returns to
     * 10, so a retry asks for 20 again.
     */
    @Override
    public void showLoadMoreErrorView() {
        pageStart -= PAGE_SIZE;
        currentAdapter().getLoadMoreModule().loadMoreFail();
    }

    /**
     * Only hides the empty text. No progress view is shown here.
     */
    @Override
    public void showLoadingView() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showNoDataView() {
        showEmpty(getString(R.string.bm_forum_earnings_empty));
    }

    /**
     * Marks only the current tab's list as finished. The other two adapters keep their own
     * load-more state.
     */
    @Override
    public void showNoMoreDataView() {
        currentAdapter().getLoadMoreModule().loadMoreEnd();
    }

    /**
     * Clears the current adapter before showing the text, so old rows are not left under the
     * message.
     */
    private void showEmpty(String text) {
        currentAdapter().setList(null);
        emptyView.setText(text);
        emptyView.setVisibility(View.VISIBLE);
    }
}
