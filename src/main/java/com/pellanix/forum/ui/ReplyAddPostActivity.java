/*
 * Lets the user pick a post and returns it to the caller: tapping a row sets RESULT_OK with
 * post_id and post_name and finishes. With an empty keyword it pages through a default post list
 * for the current user; with a keyword it pages through search results. Both modes fetch PAGE_SIZE
 * items at a time starting from offset pageStart. search restarts from offset 0, while the
 * adapter's load-more listener advances the offset unless the last load failed, so a failed page
 * is requested again. ReplyAddPostPresenter answers through the ReplyAddPostView callbacks, which
 * fill the list, end or fail load-more, or swap in loading, empty and error views.
 */
package com.pellanix.forum.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.http.bean.forum.ReplyAddPostBean;
import com.pellanix.forum.ui.adapter.AddPostsAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.R;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import app.forum.comment.ReplyAddPostPresenter;
import app.forum.view.ReplyAddPostView;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import app.common.util.CommonParams;
import app.common.util.ToastUtils;
import app.ui.transform.LoadMoreView;
import app.prefs.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@Route(path = "/forum/ReplyAddPostActivity")
public class ReplyAddPostActivity extends BaseAppCompatActivity implements OnItemClickListener, ReplyAddPostView {

    public ImageButton backButton;
    public EditText searchEdit;
    public ImageButton cleanButton;
    public TextView searchButton;

    public RecyclerView recyclerView;
    public AddPostsAdapter adapter;

    public static final int PAGE_SIZE = 10;
    /**
     * Offset of the page being requested; search resets it to 0, and each load-more step raises it
     * by PAGE_SIZE unless the last load failed.
     */
    public int pageStart = 0;
    /**
     * Null or empty selects the default list; it is set only when a search is submitted, not while
     * the user types.
     */
    public String keyword;
    public ReplyAddPostPresenter presenter;
    /**
     * Set by hideLoadingView and cleared by the success and no-data callbacks; while true, the
     * next load-more repeats the same offset.
     */
    public boolean loadFailed;


    @Override
    public int getLayoutId() {
        return R.layout.activity_reply_add_post;
    }

    @Override
    public void initView() {
        backButton = (ImageButton) findViewById(R.id.ib_search_back);
        searchEdit = (EditText) findViewById(R.id.et_search_content);
        cleanButton = (ImageButton) findViewById(R.id.ib_search_clean);
        searchButton = (TextView) findViewById(R.id.id_ib_include_viewSearch_search);

        recyclerView = findViewById(R.id.rlv_search);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Starts with no data; the first content shown is the loading view from search(null)
        // below.
        adapter = new AddPostsAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Load-more follows the last submitted keyword, not the current text of the field.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (TextUtils.isEmpty(keyword)) {
                loadMoreDefault();
            } else {
                loadMore(keyword);
            }
        });
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());

        if (searchEdit != null) {
            searchEdit.setHint("搜索帖子");
        }

        // The presenter must exist before search(null), which issues the first request for the
        // default list.
        presenter = new ReplyAddPostPresenter(this);
        onClick();
        search(null);


    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_search_post);
    }

    //--------------------------搜索栏------------------------------
    @SuppressLint("CheckResult")
    public void onClick() {

        // Debounced by 500 ms, so the clear button appears or hides only after typing pauses;
        // typing alone never starts a search.
        RxTextView.textChanges(searchEdit).debounce(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(charSequence -> {
                    if (!TextUtils.isEmpty(charSequence)) {
                        cleanButton.setVisibility(View.VISIBLE);
                    } else {
                        cleanButton.setVisibility(View.GONE);
                    }
                });

        RxView.clicks(cleanButton).observeOn(AndroidSchedulers.mainThread()).subscribe(unit -> {
            searchEdit.setText("");
            cleanButton.setVisibility(View.GONE);
        });

        RxView.clicks(backButton).observeOn(AndroidSchedulers.mainThread()).subscribe(unit -> finish());
        RxView.clicks(searchButton).observeOn(AndroidSchedulers.mainThread()).subscribe(unit -> {
            // The trimmed text decides the mode, so input of only spaces becomes null and loads
            // the default list.
            if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                keyword = null;
            } else {
                keyword = searchEdit.getText().toString().trim();
            }
            search(keyword);
        });
        searchEdit.setOnEditorActionListener((textView, i, keyEvent) -> {
            // IME_NULL covers the hardware Enter key; returning true consumes the action.
            if (i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_NULL) {
                if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                    keyword = null;
                } else {
                    keyword = searchEdit.getText().toString().trim();
                }
                search(keyword);
                return true;
            }
            return false;
        });
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider
                .from(this, Lifecycle.Event.ON_DESTROY));
    }

    //--------------------------------数据加载--------------------------------------
    private void search(String keyword) {
        // Starts at the first page and disables load-more, so scrolling cannot trigger another
        // request while the first page is pending.
        pageStart = 0;
        if (adapter != null) {
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        }
        // The loading view replaces the current rows through showEmptyView.
        showLoadingView();
        if (TextUtils.isEmpty(keyword)) {
            requestDefault();
        } else {
            requestSearch(keyword);
        }
        // Hides the soft keyboard after every search, including the initial one.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            //隐藏键盘
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    private void loadMore(String keyword) {
        //加载失败了重新加载同样的数据，否则加载下一页数据
        if (!loadFailed) {
            // Example: after the pages at 0 and 10, pageStart becomes 20; if that request fails,
            // loadFailed keeps it at 20 for the retry.
            pageStart = pageStart + PAGE_SIZE;
        }
        if (adapter != null) {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        requestSearch(keyword);
    }

    private void requestSearch(String keyword) {
        Map<String, String> params = CommonParams.INSTANCE.getParams(this);
        params.put("page_max", String.valueOf(PAGE_SIZE));
        params.put("page_start", String.valueOf(pageStart));
        // The keyword is sent as query_content; the default list instead sends list_state and
        // user_id.
        params.put("query_content", keyword);
        presenter.searchPosts(params);
    }

    private void requestDefault() {
        Map<String, String> params = CommonParams.INSTANCE.getParams(this);
        params.put("page_max", String.valueOf(PAGE_SIZE));
        params.put("page_start", String.valueOf(pageStart));
        params.put("list_state", "2");
        params.put("user_id", String.valueOf(UserManager.getInstance().userId));
        presenter.getPostList(params);
    }

    private void loadMoreDefault() {
        //加载失败了重新加载同样的数据，否则加载下一页数据
        if (!loadFailed) {
            pageStart = pageStart + PAGE_SIZE;
        }
        if (adapter != null) {
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
        requestDefault();
    }

    //---------------------------------数据加载成功--------------------------------------
    @Override
    public void showReplyAddPosts(boolean isRefresh, List<ReplyAddPostBean> dataList) {
        // Any success clears the failure mark, so the next load-more advances.
        loadFailed = false;
        if (adapter == null) {
            return;
        }
        if (isRefresh) {
            adapter.setNewData(dataList);
        } else {
            if (dataList.size() > 0) {
                adapter.addData(dataList);
            }
        }
        // Example: a first page of 7 rows is below PAGE_SIZE 10, so load-more ends with the
        // no-more footer hidden; a full first page, or any later page, just completes and leaves
        // load-more active.
        int size = dataList == null ? 0 : dataList.size();
        //第一页如果不够一页就不显示没有更多数据布局
        if (isRefresh && size < PAGE_SIZE) {
            adapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showMoreReplyAddPosts(boolean isRefresh, List<ReplyAddPostBean> dataList) {
        // Handles its results the same way as showReplyAddPosts.
        loadFailed = false;
        if (adapter == null) {
            return;
        }
        if (isRefresh) {
            adapter.setNewData(dataList);
        } else {
            if (dataList.size() > 0) {
                adapter.addData(dataList);
            }
        }
        int size = dataList == null ? 0 : dataList.size();
        //第一页如果不够一页就不显示没有更多数据布局
        if (isRefresh && size < PAGE_SIZE) {
            adapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }

    }

    @Override
    public void showLoadingView() {
        if (recyclerView != null) {
            // Shown as the adapter's empty view, which also clears any existing rows.
            View emptyView = getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) recyclerView.getParent(), false);
            showEmptyView(emptyView);
        }
    }

    @Override
    public void showNoDataView() {
        loadFailed = false;
        if (recyclerView != null) {
            View emptyView = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) recyclerView.getParent(), false);
            TextView textView = emptyView.findViewById(R.id.id_tv_emptyView_hint);
            if (textView != null) {
                textView.setText("暂无可选择帖子");
            }
            showEmptyView(emptyView);
        }
    }

    @Override
    public void hideLoadingView() {
        // Records a failed page: loadFailed makes the next load-more retry the same offset, and
        // loadMoreFail shows the failure footer.
        loadFailed = true;
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void hideNoDataView() {
        loadFailed = false;
        if (adapter != null) {
            // Ends load-more with the no-more footer shown, unlike loadMoreEnd(true) for a short
            // first page.
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }

    @Override
    public void showReplyAddPostError(String msg) {
        if (recyclerView != null) {
            View emptyView = null;
            //查询条件不符合规范
            if (!TextUtils.isEmpty(msg) && msg.contains("搜索内容不能小于2个字符或者大于15个字符")) {
                ToastUtils.showShort(this, msg);
                emptyView = getLayoutInflater().inflate(R.layout.view_default_page_no_data, (ViewGroup) recyclerView.getParent(), false);
            } else {
                //接口失败展示loadFailure页面
                if (!BmNetWorkUtils.isNetworkConnected()) {
                    emptyView = getLayoutInflater().inflate(R.layout.view_default_page_net_work_error, (ViewGroup) recyclerView.getParent(), false);
                } else {
                    ToastUtils.show(this, msg);
                    emptyView = getLayoutInflater().inflate(R.layout.view_default_page_load_failure, (ViewGroup) recyclerView.getParent(), false);
                }
                // The retry text view is looked up in whichever of the two error layouts was
                // inflated.
                TextView reTryText = emptyView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
                reTryText.setOnClickListener(view -> {
                    if (TextUtils.isEmpty(keyword)) {
                        search(null);
                    } else {
                        search(keyword);
                    }
                });
            }
            showEmptyView(emptyView);
        }
    }

    //----------------------------数据加载失败---------------------------------------------

    private void showEmptyView(View emptyView) {
        if (adapter != null) {
            // Rows are cleared first so that the empty view is what appears; load-more is then
            // re-enabled for the next request.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(emptyView);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Intent intent = new Intent();
        // position indexes the adapter data, so each row maps to one ReplyAddPostBean.
        intent.putExtra("post_id", adapter.getData().get(position).getPost_id());
        intent.putExtra("post_name", adapter.getData().get(position).getPost_name());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
