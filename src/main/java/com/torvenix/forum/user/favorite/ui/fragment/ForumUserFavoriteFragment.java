/*
 * Shows one user's favorites in a RecyclerView under a pull-to-refresh layout, fed by a
 * FavoriteContract presenter. Refresh and load-more both end in request(), which sends page_start,
 * page_max and user_id. The presenter answers through the show* callbacks, which fill or extend
 * the adapter, close the refresh and load-more states, or show a message in emptyView. pageStart
 * and isLoadFailed are the paging state these paths share.
 */
package com.torvenix.forum.user.favorite.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.forum.find.concerns.ui.adapter.FavoriteAdapter;
import com.torvenix.forum.user.favorite.bean.FavoriteBean;
import com.torvenix.forum.user.ui.activity.ForumUserActivity;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.base.BaseForumStateBarLazyFragment;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.common.util.CommonParams;
import app.prefs.UserManager;
import forum.user.favorite.FavoriteContract;
import forum.user.favorite.FavoritePresenterImpl;
import forum.user.favorite.FavoriteRemoteModel;

import java.util.List;
import java.util.Map;

/**
 * 喜欢: the posts and videos the profile's user liked, ten a page; pull to load them again,
 * reach the end for more.
 */
public class ForumUserFavoriteFragment extends BaseForumStateBarLazyFragment implements FavoriteContract.FavoriteView {
    /**
     * Rows per request; a reply with fewer rows than this is taken as the last page.
     */
    public static final int PAGE_SIZE = 10;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public FavoriteAdapter adapter;
    public FavoriteContract.FavoritePresenter presenter;
    /**
     * Offset sent as page_start: 0 on refresh, then raised by PAGE_SIZE on each load-more, giving
     * 0, 10, 20.
     */
    public int pageStart;
    /** True after a failed load-more, so the next one asks for the same page again. */
    public boolean isLoadFailed;

    public static ForumUserFavoriteFragment newInstance() {
        return new ForumUserFavoriteFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forum_user_favorite;
    }

    @Override
    public void initView(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.rlv_fragment_favorite);
        emptyView = view.findViewById(R.id.tv_favorite_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The new presenter isn't stored here; the presenter field changes only in setPresenter,
        // and the next line passes that field as it stands.
        new FavoritePresenterImpl(this, new FavoriteRemoteModel());
        adapter = new FavoriteAdapter(getActivity(), R.layout.layout_item_forum_post, null, presenter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> refresh());
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first load waits for the fragment's first visibility instead of running in initView.
        refresh();
    }

    private void refresh() {
        showLoadingView();
        pageStart = 0;
        request();
    }

    private void loadMore() {
        // After a failed load-more the offset stays put, so the same page is asked again: at 10, a
        // failure leaves 10 and the retry sends 10 instead of 20.
        if (!isLoadFailed) {
            pageStart += PAGE_SIZE;
        }
        request();
    }

    private void request() {
        Map<String, String> params = CommonParams.INSTANCE.getCommonParams(getContext());
        params.put("page_start", String.valueOf(pageStart));
        params.put("page_max", String.valueOf(PAGE_SIZE));
        // user_id is the profile's id when the host is ForumUserActivity and gives a non-empty
        // one; otherwise it falls back to the signed-in user's id from UserManager.
        String userId = getActivity() instanceof ForumUserActivity ? ((ForumUserActivity) getActivity()).getForumUserId() : null;
        params.put("user_id", TextUtils.isEmpty(userId) ? String.valueOf(UserManager.getInstance().userId) : userId);
        presenter.getFavoritePostList(params);
    }

    @Override
    public void setPresenter(FavoriteContract.FavoritePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Subscriptions converted with this are disposed when the fragment reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void showFavoritePostList(boolean isClearAllItemAndAddNewItems, List<FavoriteBean> favoriteList) {
        // A good reply ends the retry state, so the next load-more advances again.
        isLoadFailed = false;
        refreshLayout.finishRefresh(true);
        emptyView.setVisibility(View.GONE);
        if (isClearAllItemAndAddNewItems) {
            adapter.setList(favoriteList);
        } else {
            adapter.addData(favoriteList);
        }
        // favoriteList must not be null here. Example: 7 rows is under 10, so load-more ends; 10
        // rows leaves it open for another page.
        if (favoriteList.size() < PAGE_SIZE) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showErrorView() {
        refreshLayout.finishRefresh(false);
        showEmpty(getString(R.string.bm_forum_load_failed));
    }

    @Override
    public void showLoadingView() {
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showNoDataView() {
        refreshLayout.finishRefresh(true);
        showEmpty(getString(R.string.bm_forum_favorite_empty));
    }

    @Override
    public void showLoadMoreErrorView() {
        isLoadFailed = true;
        adapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void showNoMoreDataView() {
        adapter.getLoadMoreModule().loadMoreEnd();
    }

    private void showEmpty(String text) {
        // The list is emptied so the message is not shown beside old rows.
        adapter.setList(null);
        emptyView.setText(text);
        emptyView.setVisibility(View.VISIBLE);
    }
}
