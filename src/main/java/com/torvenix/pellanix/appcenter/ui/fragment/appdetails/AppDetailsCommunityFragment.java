/*
 * Shows an app's forum community tab: a header with pinned posts, "all" and "essence" tabs and a
 * sort label, above a paged list of posts. onViewCreated reads appId and the forum model from the
 * arguments and creates the DialogHelper presenter, which at once asks for page 0. It then builds
 * the header and the lists. The presenter answers through the ActivityCallback methods;
 * onTopicsLoaded and onListEnd fill the CommunityAdapter, which is wrapped by a
 * BaseLoadMoreAdapter. The shared fields sortField, filterType, listType, currentPage and loading
 * decide what each later page request asks for. Tab clicks and the sort popup clear the list and
 * ask for page 0 again with new values.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails;

import app.common.util.RouteNavigator;
import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.jakewharton.rxbinding2.view.RxView;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.ui.adapter.CommunityAdapter;
import com.torvenix.pellanix.appcenter.ui.adapter.GameForumAdapter;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.base.BaseLoadMoreAdapter;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;
import com.pellanix.forum.ui.base.BamenFragment;

import app.dialog.DialogHelper;
import app.core.base.ui.callback.ActivityCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 应用详情社区tab的Fragment
 */
public class AppDetailsCommunityFragment extends BamenFragment  implements  ActivityCallback {

    public RecyclerView communityRecycler;//社区更多帖子列表
    public TextView topAllTab;
    public TextView essenceTab;
    public TextView reverseOrderTab;
    public ImageView expandButton;
    public PageRecyclerView topPostRecycler;
    public String appId;
    public ForumsInfo.ForumModel forumModel;//应用论坛bean类
    public DialogHelper presenter;
    public List<TopicInfo> topics;
    public LinearLayoutManager layoutManager;
    public GameForumAdapter topPostAdapter;//置顶帖子适配器
    public CommunityAdapter communityAdapter;
    public BaseLoadMoreAdapter<TopicInfo> loadMoreAdapter;
    public String sortField = "1";//排序方式：1回复时间，0发帖时间
    public String filterType = "0";//过滤类型
    public String listType = "";//应用详情列表参数
    /**
     * Holds the view id of the selected tab; clicking the tab that is already selected does
     * nothing.
     */
    public int currentTab = R.id.tv_topic_all;
    public int currentPage = 0;
    /**
     * Gate for paging: it is set true when a page arrives and false after a tab or sort change or
     * at the end of the list. A load-more request is sent only while it is true.
     */
    public boolean loading = false;
    /**
     * Defers load-more requests to a later message on the looper of the thread that created the
     * fragment.
     */
    public Handler handler = new Handler();
    /**
     * The latest callback handed over by the load-more adapter. It stays null until the first
     * load-more, so onListEnd ignores messages that come before then.
     */
    public BaseLoadMoreAdapter.LoadMoreCallback loadMoreCallback;
    /**
     * Both hints are matched exactly against the message passed to onListEnd to tell an empty list
     * from the end of the list.
     */
    public String emptyHint = "帖子数目为空";
    public String endHint = "我也是有底线的";


    @Override
    public int getLayoutId() {
        return R.layout.fragment_app_details_community;
    }

    public BaseLoadMoreAdapter getLoadMoreAdapter() {
        return loadMoreAdapter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            appId = getArguments().getString("appId");
            forumModel = (ForumsInfo.ForumModel) getArguments().getSerializable("bForumInfo");
        }
        communityRecycler = view.findViewById(R.id.rv_community);
        // The presenter must exist before initRecyclerViews, which passes it to the community
        // adapter as the vote listener. initViews must run before initRecyclerViews because it
        // finds topPostRecycler. refreshTopPosts needs topPostAdapter, and bindListeners uses all
        // of these views and adapters.
        initPresenter();
        View inflate = getLayoutInflater().inflate(R.layout.item_community_fragment, null);
        initViews(inflate);
        initRecyclerViews(inflate);
        refreshTopPosts();
        bindListeners();
    }

    public static AppDetailsCommunityFragment newInstance(String appId, ForumsInfo.ForumModel forumModel) {
        AppDetailsCommunityFragment appDetailsCommunityFragment = new AppDetailsCommunityFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bForumInfo", forumModel);
        bundle.putString("appId", appId);
        appDetailsCommunityFragment.setArguments(bundle);
        return appDetailsCommunityFragment;
    }

    /**
     * 刷新置顶帖子列表
     */
    private void refreshTopPosts() {
        if (topPostAdapter != null && forumModel.list_top_post != null) {
            topPostAdapter.getItemList().clear();
            topPostAdapter.getItemList().addAll(forumModel.list_top_post);
            topPostAdapter.notifyDataSetChanged();
        }
    }

    private void initPresenter() {
        // A null or empty appId falls back to "0". The first request is page 0 with 10 items,
        // using the default sort and filter.
        if (appId != null && !TextUtils.isEmpty(appId)) {
            presenter = new DialogHelper(appId, "1", "", getContext(), this);
        } else {
            presenter = new DialogHelper("0", "1", "", getContext(), this);
        }
        presenter.requestTopics(sortField, filterType, 0, 10, listType);
    }

    private void initRecyclerViews(View inflate) {
        topPostAdapter = new GameForumAdapter();
        topPostRecycler.setUp(new LinearLayoutManager(getContext()), false, topPostAdapter);
        topPostRecycler.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(getContext());
        communityRecycler.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) communityRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        communityAdapter = new CommunityAdapter(getActivity());
        communityAdapter.setVoteListener(presenter);
        loadMoreAdapter = new BaseLoadMoreAdapter<>(communityAdapter, "sign");
        // Records the page and callback, then posts the request. loading is checked when the
        // posted message runs, so a tab or sort change in between cancels the request.
        loadMoreAdapter.setOnLoadMoreListener((page, pageSize, callback) -> {
            loadMoreCallback = callback;
            currentPage = page;
            handler.post(() -> {
                if (loading) {
                    presenter.requestTopics(sortField, filterType, currentPage, pageSize, listType);
                }
            });
        });
        communityRecycler.setAdapter(loadMoreAdapter);
        // The header holding the tabs and pinned posts is added to the load-more adapter, so it
        // scrolls as part of the community list.
        loadMoreAdapter.setHeaderView(inflate);
    }

    @SuppressLint("CheckResult")
    private void bindListeners() {
        // throttleFirst drops further clicks within one second. The list is cleared and loading is
        // set false before the new page-0 request. The sort is chosen from the current label text,
        // and listType is set to match the tab: "1" for all, "2" for essence.
        RxView.clicks(topAllTab).throttleFirst(1, TimeUnit.SECONDS).subscribe(click -> {
            if (currentTab != R.id.tv_topic_all) {
                updateTabSelection(R.id.tv_topic_all);
                communityAdapter.getDataList().clear();
                loadMoreAdapter.notifyDataSetChanged();
                loading = false;
                //全部按回复时间排序
                if (reverseOrderTab.getText().equals("回复时间排序")) {
                    sortField = "1";
                    filterType = "1";
                    listType = "1";
                    presenter.requestTopics("1", "1", 0, 10, "1");
                }//全部按发帖时间排序
                else if (reverseOrderTab.getText().equals("发帖时间排序")) {
                    sortField = "0";
                    filterType = "1";
                    listType = "1";
                    presenter.requestTopics("0", "1", 0, 10, "1");
                }
                currentTab = R.id.tv_topic_all;
            }
        });

        RxView.clicks(essenceTab).throttleFirst(1, TimeUnit.SECONDS).subscribe(click -> {
            if (currentTab != R.id.tv_essence) {
                updateTabSelection(R.id.tv_essence);
                communityAdapter.getDataList().clear();
                loadMoreAdapter.notifyDataSetChanged();
                loading = false;
                // 精华按回复时间排序
                if (reverseOrderTab.getText().equals("回复时间排序")) {
                    sortField = "1";
                    filterType = "2";
                    listType = "2";
                    presenter.requestTopics("1", "2", 0, 10, "2");
                } // 精华按发帖时间排序
                else if (reverseOrderTab.getText().equals("发帖时间排序")) {
                    sortField = "0";
                    filterType = "2";
                    listType = "2";
                    presenter.requestTopics("0", "2", 0, 10, "2");
                }
                currentTab = R.id.tv_essence;
            }

        });
        // Tapping the sort label opens the popup anchored at expandButton, and expandButton
        // forwards its own clicks to the label.
        RxView.clicks(reverseOrderTab).throttleFirst(1, TimeUnit.SECONDS).subscribe(click -> showSortPopup(expandButton));
        RxView.clicks(expandButton).throttleFirst(0, TimeUnit.SECONDS).subscribe(click -> reverseOrderTab.callOnClick());

        // topics keeps whatever list getDataList returns at this point. An item click reads the
        // topic id at the clicked position from it and routes to the topic screen.
        topics = communityAdapter.getDataList();
        communityAdapter.setOnItemClickListener((v, position) -> {
            Bundle bundleTemp = new Bundle();
            bundleTemp.putString("topicId", topics.get(position).id);
            RouteNavigator.navigate(bundleTemp, "/forum/TopicActivity");
        });
        communityRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int currentItemCount = layoutManager.getChildCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            }
        });
    }

    /**
     * Clears both tabs first, so an id that matches neither leaves no tab selected.
     */
    private void updateTabSelection(int tabId) {
        topAllTab.setSelected(false);
        essenceTab.setSelected(false);
        if (tabId == R.id.tv_topic_all) {
            topAllTab.setSelected(true);
        } else if (tabId == R.id.tv_essence) {
            essenceTab.setSelected(true);
        }
    }

    private void initViews(View inflate) {
        topAllTab = inflate.findViewById(R.id.tv_topic_all);
        // The "all" tab starts selected, which matches the default value of currentTab.
        topAllTab.setSelected(true);
        essenceTab = inflate.findViewById(R.id.tv_essence);
        reverseOrderTab = inflate.findViewById(R.id.reverse_order);
        expandButton = inflate.findViewById(R.id.tv_expand);
        topPostRecycler = inflate.findViewById(R.id.rv_top_post_recycler);
    }

    /**
     * The loading and error callbacks are empty, so this tab shows no progress or error UI of its
     * own.
     */
    @Override
    public void showLoading(String s) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String s) {

    }


    @Override
    public void onStatFailed(String resultMsg) {
        // The stat results are only printed to standard output.
        System.out.println("应用详情的社区tab的视频点击的统计-失败了");
    }

    @Override
    public void onStatSuccess(String resultMsg) {
        System.out.println("应用详情的社区tab的视频点击的统计-成功了");
    }

    @Override
    public void onForumsLoaded(ForumsInfo forumsInfo) {

    }

    public ArrayList<TopicInfo> topicsData;
    public  ArrayList<TopicInfo> pendingTopics;
    @Override
    public void onTopicsLoaded(TopicListInfo commonContent) {
        // A response that arrives before the adapter exists is dropped.
        if (communityAdapter == null) return;
        loading = true;
        // Pages 0 to 9 replace the adapter's list and page 10 and above append to it: currentPage
        // 3 calls setDataList, while currentPage 12 calls addDataList.
        if ((currentPage >= 0) && (currentPage < 10)) {
            topicsData = commonContent.data;
            communityAdapter.setDataList(topicsData);
        } else {
            pendingTopics = commonContent.data;
            communityAdapter.addDataList(pendingTopics);
        }
        // Reports success so the load-more adapter can leave its loading state.
        if (loadMoreCallback != null) {
            loadMoreCallback.onSuccess();
        }
    }

    @Override
    public void onAuditLoaded(AuditBean Content) {

    }

    @Override
    public void onListEnd(String s) {
        if (communityAdapter == null || loadMoreCallback == null || loadMoreAdapter == null){ return; }
        // loading is cleared so that no posted load-more request goes out after the list has
        // ended.
        loading = false;
        if (s.equals(emptyHint)) {
            //当前列表为空
            communityAdapter.getDataList().clear();
            loadMoreCallback.onEmpty();
            loadMoreAdapter.notifyDataSetChanged();
        } else if (s.equals(endHint)) {
            loadMoreCallback.onNoMoreData();
            loadMoreAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMsgLoaded(MsgInfo msgInfo) {

    }



    /**
     * 排序的弹泡窗
     */
    @SuppressLint("CheckResult")
    private PopupWindow showSortPopup(View view) {
        final View contentView = LayoutInflater.from(view.getContext()).inflate(R.layout.dz_popwindow_sort, null);
        // Measuring with UNSPECIFIED gives the content its natural size, which is then used as the
        // popup's width and height.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        PopupWindow popupWindow = new PopupWindow(contentView,
                contentView.getMeasuredWidth(), contentView.getMeasuredHeight(), false);
        // The offset moves the popup left by its own width plus 80: a width of 200 gives xoff
        // -120, so the popup's right edge sits 80 px to the right of the anchor's left edge.
        int xoff = 80 - contentView.getMeasuredWidth();

        // The back key closes an open popup and consumes the event; other keys pass through.
        contentView.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            return true;
                        }
                }
            }
            return false;
        });
        TextView reply = contentView.findViewById(R.id.reply);
        // The popup offers the opposite of the current sort label as its only choice.
        if (reverseOrderTab.getText().equals("回复时间排序")) {
            reply.setText("发帖时间排序");
        } else if (reverseOrderTab.getText().equals("发帖时间排序")) {
            reply.setText("回复时间排序");
        }
        // Further taps within three seconds are ignored. On the "all" tab filterType becomes "0"
        // and on the "essence" tab it becomes "1", while listType keeps its current value. Each
        // branch clears the list, sets loading false and requests page 0.
        RxView.clicks(reply).throttleFirst(3, TimeUnit.SECONDS).subscribe(click -> {
            popupWindow.dismiss();
            //全部
            if (currentTab == R.id.tv_topic_all) {
                communityAdapter.getDataList().clear();
                loadMoreAdapter.notifyDataSetChanged();
                //设置全部+回复时间排序
                loading = false;
                if (reply.getText().equals("回复时间排序")) {
                    reverseOrderTab.setText("回复时间排序");
                    sortField = "1";
                    filterType = "0";
                    presenter.requestTopics("1", "0", 0, 10, listType);
                } else if (reply.getText().equals("发帖时间排序")
                        ) {
                    reverseOrderTab.setText("发帖时间排序");
                    //设置全部+发帖时间排序
                    sortField = "0";
                    filterType = "0";
                    presenter.requestTopics("0", "0", 0, 10, listType);
                }
            }
            //精华
            else if (currentTab == R.id.tv_essence) {
                communityAdapter.getDataList().clear();
                loadMoreAdapter.notifyDataSetChanged();
                //设置精华+回复时间排序
                loading = false;
                if (reply.getText().equals("回复时间排序")) {
                    reverseOrderTab.setText("回复时间排序");
                    sortField = "1";
                    filterType = "1";
                    presenter.requestTopics("1", "1", 0, 10, listType);
                }
                //设置精华+发帖时间排序
                else if (reply.getText().equals("发帖时间排序")) {
                    reverseOrderTab.setText("发帖时间排序");
                    sortField = "0";
                    filterType = "1";
                    presenter.requestTopics("0", "1", 0, 10, listType);
                }
            }
        });

        // 设置好参数之后再show
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // 设置外部可点击
        popupWindow.setOutsideTouchable(true);
        // 让popupView在Touch时获得焦点
        popupWindow.setTouchable(true);
        // Focusable lets the popup take key events such as back, and with the background set,
        // touches outside close it.
        popupWindow.setFocusable(true);
        // Returning false lets every touch reach the popup's own views as usual.
        popupWindow.setTouchInterceptor((v, event) -> false);
        popupWindow.showAsDropDown(view, xoff, 0);
        return popupWindow;
    }


}
