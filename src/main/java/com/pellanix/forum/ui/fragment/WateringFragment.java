/*
 * Shows one forum board's topics in a paged RecyclerView, with a header row built from the board
 * info. A PagingHelper asks for pages through a callback: page 1 goes to the presenter's
 * loadFirstPage, and each later page n asks loadTopics for ten topics at offset (n-2)*10. The
 * presenter answers through the ForumTopicView callbacks, which turn the results into
 * ForumTempsInfo rows or show one of four status views. The shared page field ties each answer to
 * its request, so it must still hold the requested page when the reply arrives. EventBus events
 * and activity results remove a topic or reload from the top, and jumpToPosition with
 * ScrollSyncListener brings a chosen row to the top.
 */
package com.pellanix.forum.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.ui.adapter.BoradDetailAdapter;
import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.FooterStatusView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.torvenix.pellanix.forum.bean.TopicInfo;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;

import app.core.base.ui.callback.ActivityCallback;
import app.common.util.ToastUtils;
import app.common.core.rx.SimpleSubscriber;
import app.forum.core.mvp.presenter.impl.BoardDetailPresenter;
import app.forum.core.mvp.view.ForumTopicView;
import app.forum.core.widget.list.paging.PagingHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WateringFragment extends Fragment implements ForumTopicView, ActivityCallback {

    public Unbinder unbinder;
    public View rootView;
    @BindView(R.id.csv)
    public ContentStatusView csv;
    @BindView(R.id.recyclerView)
    public PageRecyclerView forum_recycle;
    @BindView(R.id.swipeRefreshLayout)
    public PageSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.id_activity_offline)
    public LinearLayout offline;
    @BindView(R.id.id_activity_loadlose)
    public LinearLayout loadlose;
    @BindView(R.id.id_activity_emptyView)
    public LinearLayout emptyView;
    @BindView(R.id.view_default_page_permission)
    public LinearLayout permission;

    /**
     * Created in onViewCreated before initRecyclerView, which hands it to the adapter, so those
     * two calls must keep that order.
     */
    public BoardDetailPresenter presenter;
    public BoradDetailAdapter boardAdapter;
    public String forumId;
    /**
     * Holds the last topic list received, and showError takes a non-null value to mean content has
     * already been shown.
     */
    public TopicListInfo topicList;

    public LinearLayoutManager layoutManager;
    public PagingHelper<ForumTempsInfo, PageViewHolder> pageLoader;

    /**
     * Stores the id under "b_forum_id", which onCreateView reads back. A fragment created without
     * these arguments has null getArguments there.
     */
    public static WateringFragment getInstance(String forumId) {
        WateringFragment fragment = new WateringFragment();
        Bundle bundle = new Bundle();
        bundle.putString("b_forum_id", forumId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The page currently requested or being answered. 1 is the loadFirstPage request, and 2 and up
     * are topic pages fetched by offset.
     */
    public int page = 1;

    /*帖子排序关键字*/

    public String sortField = "1";
    public String  sortOrder = "0";

    /**
     * Set when the target row was off screen. ScrollSyncListener consumes it on the next scroll
     * callback to line up scrollTarget's row with the top.
     */
    public boolean pendingScroll = false;
    public int scrollTarget = 0;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        rootView = inflater.inflate(R.layout.dz_layout_watering, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        forumId = getArguments().getString("b_forum_id");
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new BoardDetailPresenter(forumId,"", "", getContext(), this);
        initRecyclerView();
    }

    /**
     * Removes the first row whose TopicInfo id equals the event's topic id. The break stops the
     * loop right after the removal, so no shifted index is visited, and every checked row's id
     * must be non-null. The list is redrawn even when nothing matched.
     */
    @Subscribe
    public void onDelMessage(ForumTempsInfo<TopicInfo> event) {
        List<ForumTempsInfo> datas = boardAdapter.getItems();
        for (int i = 0; i < datas.size(); i++) {
            ForumTempsInfo forumTempsInfo = datas.get(i);
            Object modelData = forumTempsInfo.getModelData();
            if (modelData instanceof TopicInfo) {
                TopicInfo topicInfo = (TopicInfo) modelData;
                if (event != null) {
                    if (topicInfo.id.equals(event.getModelData().id)) {
                        datas.remove(i);
                        break;
                    }
                }
            }
        }
        boardAdapter.notifyDataSetChanged();
    }


    private void initRecyclerView() {
        pageLoader = new PagingHelper<>();
        boardAdapter = new BoradDetailAdapter(getContext());
        boardAdapter.setFilterTag(forumId);
        boardAdapter.init(getContext(), "1", this, presenter);
        layoutManager = new LinearLayoutManager(getContext());
        forum_recycle.addOnScrollListener(new ScrollSyncListener());
        forum_recycle.setup(layoutManager, false, boardAdapter);

        // A null page from the helper is handled as page 1.
        pageLoader.bind(boardAdapter, csv, swipeRefreshLayout, new FooterStatusView(getContext()), integer -> {
            if (integer == null) {
                page = 1;
                presenter.loadFirstPage();
            } else {
                page = integer.intValue();
                if (page == 1) {
                    presenter.loadFirstPage();
                } else {
                    // Page 2 gives offset 0 and page 4 gives offset 20, because page 1 is used by
                    // the loadFirstPage request.
                    int offset = (page - 2) * 10;
                    presenter.loadTopics(sortField,sortOrder, offset, 10, "");
                }
            }
        });

        // Starts the first load at once instead of waiting for the helper to ask for it.
        presenter.loadFirstPage();
        forum_recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = layoutManager.getChildCount();
                int currentItemPosition = layoutManager.findFirstVisibleItemPosition();


            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Wraps the board info as one "water"/"topinfo" row, hides all four status views, and hands
     * the row over as the data of the current page.
     */
    @Override
    public void showForumHeader(ForumsInfo info) {
        ForumTempsInfo<ForumsInfo> forumTempsInfo = new ForumTempsInfo<>();
        forumTempsInfo.setModelStyle("water");
        forumTempsInfo.setModelTitle("topinfo");
        forumTempsInfo.setModelData(info);
        List<ForumTempsInfo> datas = new ArrayList<>();
        datas.add(forumTempsInfo);

        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }
        if (permission != null) {
            permission.setVisibility(View.GONE);
        }
        pageLoader.setPageData(page, datas);
        pageLoader.setFooterTexts(2, "数据加载中...", "正在获取下一页数据", "", "我也是有底线的");
    }

    /**
     * Static, so one value is shared by every instance of this fragment and given to each topic
     * row it builds.
     */
    public static String modelStyle ="water";

    /**
     * Builds one "listitem" row for each of the first topicList.size entries of data, so size must
     * not exceed the data list's length.
     */
    @Override
    public void onTopicListLoaded(TopicListInfo topicList) {
        if(permission!=null) {
            permission.setVisibility(View.GONE);
        }
        this.topicList = topicList;
        List<ForumTempsInfo> datas = new ArrayList<>();
        for (int i = 0; i < topicList.size; i++) {
            ForumTempsInfo forumTempsInfo = new ForumTempsInfo<>();
            forumTempsInfo.setModelStyle(modelStyle);
            forumTempsInfo.setModelTitle("listitem");
            forumTempsInfo.setModelData(topicList.data.get(i));
            datas.add(forumTempsInfo);
        }
        // Page 2 is the first topic page, so the header row at position 0 is redrawn with the
        // total topic count.
        if(page == 2){
            boardAdapter.setTotalSize(topicList.total_size);
            boardAdapter.notifyItemChanged(0);
        }
        pageLoader.addPageData(page, datas);
    }

    /**
     * For a later page, the failure stays in the footer with the code as its message. For page 1,
     * code "101" shows the permission view and any other code shows the empty view. finishLoading
     * is called for the page in both branches.
     */
    @Override
    public void onLoadFailed(String code) {
        if (page > 1) {
            pageLoader.onPageFailed(page);
            pageLoader.setErrorMessage(code);
            pageLoader.finishLoading(page);
        } else {
            if(TextUtils.equals("101", code)){
                if (permission != null) {
                    permission.setVisibility(View.VISIBLE);
                }
            }else {
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
            pageLoader.finishLoading(page);
        }
    }

    /**
     * With no network, a board that already has a list and an id gets only a toast, while a first
     * load shows the offline view. With a network, the load-failed view is shown. finishLoading
     * runs in every case.
     */
    @Override
    public void showError(String msg) {
        if (!BmNetWorkUtils.isNetworkConnected()) {
            if (topicList != null && forumId != null) {
                ToastUtils.showShort(getContext(), "请检查网络连接，然后重试！");
            } else {
                if (offline != null) {
                    offline.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (loadlose != null) {
                loadlose.setVisibility(View.VISIBLE);
            }
        }
        pageLoader.finishLoading(page);
    }

    /**
     * Hides the empty page and reloads the first page on each tap.
     */
    @OnClick(R.id.id_activity_emptyView)
    public void onRetryforEmpty() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        presenter.loadFirstPage();
    }

    @OnClick(R.id.id_activity_loadlose)
    public void onRetryforLoadLose() {
        if (loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }
        // Reset so that replies to this reload are handled as the first page.
        page = 1;
        presenter.loadFirstPage();
    }

    @OnClick(R.id.id_activity_offline)
    public void onRetryforOnffile() {
        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        page = 1;
        presenter.loadFirstPage();
    }

    /**
     * Scrolls to the top and fetches the first ten topics again as page 2. The header row is
     * redrawn only after a 500 ms timer fires on the main thread, not at once.
     */
    @Subscribe
    public void onRefreshList(MsgInfo info) {
        jumpToPosition(0);
        page = 2;
        presenter.loadTopics(sortField,sortOrder, 0, 10, "");
        Flowable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        boardAdapter.notifyItemChanged(0);
                    }
                });
    }

    /**
     * Result 1001 drops the returned topic row, matched through ForumTempsInfo equality, and then
     * needs data to carry a "topicBud" bundle with a "topic" entry. Result 1002 reloads the first
     * topic page like onRefreshList, but redraws the header at once.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1001) {
            Bundle bundle = data.getBundleExtra("topicBud");
            ForumTempsInfo topicInfo = (ForumTempsInfo) bundle.getSerializable("topic");
            List<ForumTempsInfo> datas = boardAdapter.getItems();
            if (datas.contains(topicInfo)) {
                datas.remove(topicInfo);
            }
            boardAdapter.notifyDataSetChanged();
        } else if (resultCode == 1002) {
            jumpToPosition(0);
            page = 2;
            presenter.loadTopics(sortField, sortOrder,0, 10, "");
            boardAdapter.notifyItemChanged(0);
        }
    }
    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void onStatSucceeded(String s) {
        System.out.println("板块页的视频点击的统计-成功了");
    }

    @Override
    public void onStatFailed(String s) {
        System.out.println("板块页的视频点击的统计-失败了");
    }

    @Override
    public void onInfoUpdated(MsgInfo info) {
    }

    @Override
    public void onAuditResult(AuditBean audit) {
    }

    /**
     * Picks one of three ways by where the target stands against the visible range. With rows 5 to
     * 12 visible, target 3 uses scrollToPosition alone. Target 8 is child 3 on screen and is
     * scrolled by its top offset. Target 20 is first brought on screen and then lined up by
     * ScrollSyncListener.
     */
    private void scrollToPosition(int position) {
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();

        if (position <= firstItemPosition) {
            // 如果跳转位置在第一个可见项之前，则直接使用scrollToPosition跳转
            if (forum_recycle != null) {
                forum_recycle.scrollToPosition(position);
            }
        } else if (position <= lastItemPosition) {
            // 跳转位置在第一个可见项之后，且已经显示在了屏幕上，则计算需要滑动的距离
            if (forum_recycle != null) {
                // getChildAt counts from the first visible row, hence the subtraction.
                int top = forum_recycle.getChildAt(position - firstItemPosition).getTop();
                forum_recycle.scrollBy(0, top);
            }
        } else {
            // 跳转位置还没有显示在屏幕上，则先使用scrollToPosition跳转，然后等待列表滚动完毕后再计算出需要滑动的距离
            if (forum_recycle != null) {
                forum_recycle.scrollToPosition(position);
                pendingScroll = true; // 标记需要等待滑动
            }
        }
    }

    // 跳转至指定位置
    public void jumpToPosition(int position) {
        scrollTarget = position;
        // 停止当前的滚动操作
        if (forum_recycle != null) {
            // Stopping a running scroll first keeps the visible range that scrollToPosition reads
            // from changing underneath it.
            forum_recycle.stopScroll();
        }
        // 使用自定义的跳转方法进行目标位置的跳转
        scrollToPosition(position);
    }

    /**
     * Stores the new sort, sets page to 2 and loads from offset 0, so the list restarts at the
     * first topic page in the new order.
     */
    @Override
    public void onSortChanged(String sortTitle, String order, String modelID) {
        this.sortField = sortTitle;
        this.sortOrder = order;
        page = 2;
        // The list's footer asks for no next page (under the same page field) until this one is in.
        pageLoader.loading = true;
        presenter.loadTopics(this.sortField,this.sortOrder,(page - 2) * 10, 10, "");
    }


    /**
     * Finishes a pending jump. Whichever callback first sees pendingScroll set clears the flag and
     * moves scrollTarget's row to the top: smoothly once scrolling is idle, and at once during a
     * scroll. The index check skips the move when that row is not among the attached children.
     */
    public class ScrollSyncListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 如果正在等待滑动并且滚动状态为停止，则计算出需要滑动的距离并进行滑动

                pendingScroll = false; // 取消等待滑动
                // 获取目标位置和实际显示位置之间的距离，并进行滑动
                int childIndex = scrollTarget - layoutManager.findFirstVisibleItemPosition();
                if (childIndex >= 0 && forum_recycle != null && childIndex < forum_recycle.getChildCount()) {
                    int top = forum_recycle.getChildAt(childIndex).getTop();
                    forum_recycle.smoothScrollBy(0, top);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (pendingScroll) {
                pendingScroll = false; // 取消等待滑动

                // 获取目标位置和实际显示位置之间的距离，并进行滑动
                int childIndex = scrollTarget - layoutManager.findFirstVisibleItemPosition();
                if (childIndex >= 0 && forum_recycle != null && childIndex < forum_recycle.getChildCount()) {
                    int top = forum_recycle.getChildAt(childIndex).getTop();
                    forum_recycle.scrollBy(0, top);
                }
            }


        }
    }
}
