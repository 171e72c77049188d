/*
 * Lets the user pick up to five people to @-mention in a reply. A paged list of users, or of
 * keyword search results, fills a RecyclerView through ReplyAddUserPresenter, which calls back
 * into the ReplyAddUserView methods here to show rows, a loading page, an empty page or an error
 * page. Ticking a row's checkbox adds that user's avatar to a strip and records them in
 * selectedUsers, keyed by numeric id; unticking removes both. initView must run first, because it
 * creates the map, adapter and presenter and wires every listener before it starts the first
 * unfiltered load.
 */
package com.pellanix.forum.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.http.bean.forum.ReplyAddUserBean;
import com.pellanix.forum.ui.adapter.AITUsersAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.AddUserBean;

import app.forum.core.mvp.presenter.impl.ReplyAddUserPresenter;
import app.forum.view.ReplyAddUserView;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import app.common.util.CommonParams;
import app.common.util.ToastUtils;
import app.common.util.ImageHelper;
import app.ui.transform.LoadMoreView;
import app.prefs.NumberUtils;
import app.prefs.UserManager;
import braroria.media.RequestParams;
import app.base.media.util.DensityUtil2;
import app.common.util.DensityUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/*
 * @Description: 回复列表的@功能
 */
@Route(path = "/forum/ReplyAddUserActivity")
public class ReplyAddUserActivity extends BaseAppCompatActivity implements OnItemChildClickListener, ReplyAddUserView {

    /**
     * Rows requested per call for both sources; a first page shorter than this ends load-more at
     * once.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * Row offset for the unfiltered list (0, 10, 20, …), sent as page_start; search resets it to
     * 0.
     */
    public int userPageStart = 0;

    /**
     * Page number for keyword search (1, 2, 3, …), also sent as page_start; search resets it to 1,
     * so the two sources count pages differently.
     */
    public int searchPageStart = 1;

    public AITUsersAdapter adapter;

    public EditText searchEditText;

    public ImageButton cleanButton;

    public ImageButton backButton;
    
    /**
     * Keyword of the last committed search, or null for the unfiltered list; it picks the loader
     * for load-more and for retry, and it is independent of the live text in the box.
     */
    public String searchKeyword;

    public RecyclerView recyclerView;

    public ReplyAddUserPresenter presenter;

    public LinearLayout addUserLayout;

    public TextView searchButton;

    /**
     * Set only by hideLoadingView, when a load-more is marked failed, and cleared by the other
     * view callbacks; while it is true the next load-more keeps the same page counter, so the
     * failed page is requested again.
     */
    public boolean loadStopped;

    public LinearLayout userIconLayout;

    public Button selectCountButton;

    /**
     * Avatars currently in the strip, kept between 0 and 5 by addSelectedUser; it drives the
     * "完成(n/5)" label and the list's bottom margin.
     */
    public int selectedCount;

    /**
     * Keyed by the parsed user id, which is also the id given to that user's avatar ImageView. A
     * HashMap, so the returned users do not keep the order in which they were picked.
     */
    public Map<Integer, AddUserBean> selectedUsers;

    /**
     * Rebuilt from selectedUsers on each finish click; this same list instance is posted and put
     * into the result.
     */
    public List<AddUserBean> selectedList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reply_add_user;
    }

    @Override
    public void initView() {

        //搜索栏的返回按钮
        backButton = findViewById(R.id.ib_search_back);

        //输入框
        searchEditText = findViewById(R.id.et_search_content);

        //清除文字按钮
        cleanButton = findViewById(R.id.ib_search_clean);

        //搜索确认按钮
        searchButton = findViewById(R.id.id_ib_include_viewSearch_search);

        recyclerView = findViewById(R.id.rlv_search);

        //用户头像
        addUserLayout = findViewById(R.id.linear_add_user);

        //用户头像列表
        userIconLayout = findViewById(R.id.linear_user_icon);

        //完成按钮
        selectCountButton = findViewById(R.id.btn_select_count);

        // Must exist before any checkbox click or search click, because those handlers read them
        // without null checks.
        selectedUsers = new HashMap<>();

        selectedList = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Starts with no data; rows arrive through showReplyAddUsers. Registering the checkbox id
        // is what routes its clicks to onItemChildClick.
        adapter = new AITUsersAdapter(null);
        adapter.addChildClickViewIds(R.id.checkBox);
        recyclerView.setAdapter(adapter);
        //根据checkbox复选框的点击情况进行用户的添加
        adapter.setOnItemChildClickListener(this);
        //加载更多
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Chooses the source from the last committed keyword, not from whatever is typed in
            // the box now.
            if (TextUtils.isEmpty(searchKeyword))
                loadMoreUsers();
            else
                loadMoreSearch(searchKeyword);
        });
        //自定义加载更多的布局
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());

        if (searchEditText != null)
            searchEditText.setHint("搜索用户");
        // Created before search(null) below, since loadUsers and searchUsers call it directly.
        presenter = new ReplyAddUserPresenter(this);

        onClick();

        //加载 全部更多用户
        search(null);
    }

    /**
     * Does nothing when five users are already selected or the id is already present, so a
     * repeated tick never adds a second avatar. Example: with 2 selected, adding id 42 sets the
     * label to "完成(3/5)" and appends an avatar view whose id is 42.
     */
    @SuppressLint("SetTextI18n")
    public void addSelectedUser(int id, String headUrl, String userName) {
        //添加完成数量最多为5个
        if (selectedCount < 5 && !selectedUsers.containsKey(id)) {
            //当前选中的用户
            selectedCount++;
            //ImageView--点亮
            addUserLayout.setVisibility(View.VISIBLE);
            selectCountButton.setText("完成(" + selectedCount + "/5)");

            ImageView iv = new ImageView(this);
            // A 40dp square avatar.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DensityUtil2.dp2px(this, 40.0), DensityUtil2.dp2px(this, 40.0));
            iv.setLayoutParams(params);
            // The view id is the user id, so removeSelectedUser can find this avatar with
            // findViewById.
            iv.setId(id);
            userIconLayout.addView(iv);
            ImageHelper.INSTANCE.loadImage(this, headUrl, iv);

            // Only the first selection sets the dp_56 bottom margin that sits beside the now
            // visible strip; later additions leave it as it is.
            if(selectedCount == 1){
                //显示完成按钮则修改recycle的margin
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                layoutParams.setMargins(0,0,0, DensityUtils.INSTANCE.getDimensionPixelSize(R.dimen.dp_56));
                recyclerView.setLayoutParams(layoutParams);
            }

            // The id is stored back as a string, together with the nickname.
            AddUserBean addUserBean = new AddUserBean(String.valueOf(id), userName);
            selectedUsers.put(id, addUserBean);
        }
    }

    @Override
    public <T> com.uber.autodispose.AutoDisposeConverter<T> bindAutoDispose() {
        // Streams bound with this converter are disposed when the activity reaches ON_DESTROY.
        return com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    /**
     * Example: with 1 selected, unticking makes the count 0, hides the strip, zeroes the margin
     * and shows "完成(0/5)".
     */
    @SuppressLint("SetTextI18n")
    public void removeSelectedUser(int id) {
        selectedCount--;
        if(selectedCount == 0){
            //取消点亮
            addUserLayout.setVisibility(View.GONE);
            //显示完成按钮则修改recycle的margin
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.setMargins(0,0,0,0);
            recyclerView.setLayoutParams(layoutParams);
        }
        selectCountButton.setText("完成(" + selectedCount + "/5)");
        // Finds the avatar through the user id that addSelectedUser set as its view id.
        ImageView iv = userIconLayout.findViewById(id);
        userIconLayout.removeView(iv);
        selectedUsers.remove(id);
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_search_user_page);
    }

    @SuppressLint("CheckResult")
    public void onClick() {

        // Text changes only toggle the clean button, after 500 ms of quiet typing; a search runs
        // only from the search button or the IME action.
        RxTextView.textChanges(searchEditText)
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> {
                    if (!TextUtils.isEmpty(text)) {
                        cleanButton.setVisibility(View.VISIBLE);
                    } else {
                        cleanButton.setVisibility(View.GONE);
                    }
                });
        //清空搜索内容
        RxView.clicks(cleanButton).observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // Clearing the text does not reload the list, and searchKeyword keeps its old
                    // value until the next search.
                    searchEditText.setText("");
                    cleanButton.setVisibility(View.GONE);
                });

        //返回键
        RxView.clicks(backButton).observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    finish();
                });

        //点击【搜索】按钮, 进行搜索操作
        RxView.clicks(searchButton).observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // With nothing selected, the count and the avatars are reset before the new
                    // query; otherwise the strip stays. The margin is zeroed here, and
                    // showReplyAddUsers puts dp_56 back when selectedCount is above 0.
                    if (selectedUsers != null && selectedUsers.size() > 0) {
                        addUserLayout.setVisibility(View.VISIBLE);
                    } else {
                        selectedCount = 0;
                        userIconLayout.removeAllViews();
                        addUserLayout.setVisibility(View.GONE);
                    }
                    //显示完成按钮则修改recycle的margin
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                    layoutParams.setMargins(0,0,0,0);
                    recyclerView.setLayoutParams(layoutParams);
                    // Blank or whitespace-only text means the unfiltered list; otherwise the
                    // trimmed text is used, e.g. "  tom " becomes "tom".
                    if (TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                        searchKeyword = null;
                        search(searchKeyword);
                    } else {
                        searchKeyword = searchEditText.getText().toString().trim();
                        search(searchKeyword);
                    }

                });
        //点击完成按钮
        RxView.clicks(selectCountButton).observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // Cleared first so that repeated clicks do not stack duplicate entries.
                    selectedList.clear();
                    for (Integer key : selectedUsers.keySet()) {
                        AddUserBean value = selectedUsers.get(key);
                        selectedList.add(value);
                    }

                    //保存到EventBus/或者Activity的结果中
                    EventBus.getDefault().post(selectedList);

                    Intent intent = new Intent();
                    // The caller reads the picked users from the "users" extra.
                    intent.putParcelableArrayListExtra("users", (ArrayList<? extends Parcelable>) selectedList);
                    ReplyAddUserActivity.this.setResult(Activity.RESULT_OK, intent);
                    finish();
                });

        // Does the same as the search button; IME_NULL covers an enter key that reports no action.
        // Returning true consumes the event.
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                if (selectedUsers != null && selectedUsers.size() > 0) {
                    addUserLayout.setVisibility(View.VISIBLE);
                } else {
                    selectedCount = 0;
                    userIconLayout.removeAllViews();
                    addUserLayout.setVisibility(View.GONE);
                }
                //显示完成按钮则修改recycle的margin
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                layoutParams.setMargins(0,0,0,0);
                recyclerView.setLayoutParams(layoutParams);
                if (TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                    searchKeyword = null;
                    search(searchKeyword);
                } else {
                    searchKeyword = searchEditText.getText().toString().trim();
                    search(searchKeyword);
                }
                return true;
            }
            return false;
        });


    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The CheckBox has already toggled by the time this runs, so isChecked is its new state.
        if (view.getId() == R.id.checkBox) {

            ReplyAddUserBean entity = this.adapter.getData().get(position);
            CheckBox checkBox = (CheckBox) view;
            boolean isChecked = checkBox.isChecked();
            // Example: with 5 selected, ticking a sixth box unticks it again and leaves the entity
            // unchanged; the addSelectedUser call below then returns without acting, because the
            // count is not under 5.
            if (selectedCount < 5 || !isChecked) {
                //当前选中的数量<5的时候才可以选中
                entity.setCheck(isChecked);
            } else {
                //当前选中的用户数量>=5
                checkBox.setChecked(false);
            }
            // An id that is not numeric is parsed as 0.
            String userId = entity.getUser_id();
            if (isChecked) {
                if (!TextUtils.isEmpty(userId)) {
                    addSelectedUser(NumberUtils.parseInt(userId, 0),
                            entity.getUser_head_url(), entity.getUser_nick());
                }
            } else {
                if (!TextUtils.isEmpty(userId)) {
                    removeSelectedUser(NumberUtils.parseInt(userId, 0));
                }
            }
        }
    }

    /**
     * Shows the loading page as the adapter's empty view, which also clears the current rows.
     */
    @Override
    public void showLoadingView() {
        if(recyclerView != null){
            View loadingView = getLayoutInflater().inflate(R.layout.view_default_page_loading, (ViewGroup) recyclerView.getParent(), false);
            showEmptyLayout(loadingView);
        }
    }

    @Override
    public void showNoDataView() {
        // Clearing the flag lets the next load-more move to a new page.
        loadStopped = false;
        if(recyclerView != null){
            View noDataView = getLayoutInflater().inflate(R.layout.view_default_page_no_data,
                    (ViewGroup) recyclerView.getParent(), false);
            TextView tvHint = noDataView.findViewById(R.id.id_tv_emptyView_hint);
            if (tvHint != null)
                tvHint.setText("暂无可@用户");
            showEmptyLayout(noDataView);
        }
    }

    @Override
    public void hideLoadingView() {
        // Marks the load-more as failed, so the next load-more retries the same page.
        loadStopped = true;
        if(adapter != null)
            adapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void hideNoDataView() {
        loadStopped = false;
        // Ends load-more, so no further page is requested.
        if(adapter != null)
            adapter.getLoadMoreModule().loadMoreEnd();
    }

    /**
     * Clears the data so the empty view is displayed in its place; load-more is enabled again for
     * the next list.
     */
    private void showEmptyLayout(View emptyLayout){
        if(adapter != null){
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(emptyLayout);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        }
    }

    /**
     * Example: a first page of 7 rows replaces the data and ends load-more because 7 < 10; a full
     * page of 10 completes the load so scrolling can fetch more. Later pages always complete the
     * load, and paging stops only through hideNoDataView.
     */
    @Override
    public void showReplyAddUsers(boolean isRefresh, List<ReplyAddUserBean> data) {
        loadStopped = false;
        if(adapter == null)
            return;
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            if (data.size() > 0)
                adapter.addData(data);
        }
        int size = data == null ? 0 : data.size();
        if (isRefresh && size < PAGE_SIZE) {
            adapter.getLoadMoreModule().loadMoreEnd(true);//第一页如果不够一页就显示没有更多数据布局
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        // Puts back the dp_56 margin that a search set to 0, while users are still selected.
        if(selectedCount > 0 && recyclerView != null){
            //显示完成按钮则修改recycle的margin
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.setMargins(0,0,0, DensityUtils.INSTANCE.getDimensionPixelSize(R.dimen.dp_56));
            recyclerView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Handled exactly like showReplyAddUsers.
     */
    @Override
    public void showMoreReplyAddUsers(boolean isRefresh, List<ReplyAddUserBean> data) {
        loadStopped = false;
        if(adapter == null)
            return;
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            if (data.size() > 0)
                adapter.addData(data);
        }
        int size = data == null ? 0 : data.size();
        if (isRefresh && size < PAGE_SIZE) {
            adapter.getLoadMoreModule().loadMoreEnd(true);//第一页如果不够一页就显示没有更多数据布局
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        if(selectedCount > 0 && recyclerView != null){
            //显示完成按钮则修改recycle的margin
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.setMargins(0,0,0, DensityUtils.INSTANCE.getDimensionPixelSize(R.dimen.dp_56));
            recyclerView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void showReplyAddUserError(String msg) {
        if(recyclerView != null){
            View mRefreshErrorView;
            // The length-rule message (2 to 15 characters) is shown as a toast above a plain
            // no-data page, with no retry button.
            if (!TextUtils.isEmpty(msg) && msg.contains("搜索内容不能小于2个字符或者大于15个字符")) {
                ToastUtils.show(this, msg);
                mRefreshErrorView = getLayoutInflater().inflate(R.layout.view_default_page_no_data,
                        (ViewGroup) recyclerView.getParent(), false);
            } else {
                // Otherwise the network state chooses between the network-error page and the
                // load-failure page; both must contain the retry TextView id used below.
                if (!BmNetWorkUtils.isNetworkAvailable()) {
                    mRefreshErrorView = getLayoutInflater().inflate(R.layout.view_default_page_net_work_error,
                            (ViewGroup) recyclerView.getParent(), false);
                } else {
                    ToastUtils.showError(this, msg);
                    mRefreshErrorView = getLayoutInflater().inflate(R.layout.view_default_page_load_failure,
                            (ViewGroup) recyclerView.getParent(), false);
                }
                TextView tv = (TextView) mRefreshErrorView.findViewById(R.id.id_tv_defaultPage_loadFailure_reTry);
                tv.setOnClickListener(v -> {
                    // A retry goes through search, so it starts again from the first page of the
                    // current source.
                    if (TextUtils.isEmpty(searchKeyword)) {
                        search(null);
                    } else {
                        search(searchKeyword);
                    }
                });
            }
            showEmptyLayout(mRefreshErrorView);
        }
    }

    private void loadMoreUsers() {
        // Example: offset 0 becomes 10 and the next request is rows 10 to 19; after a failure it
        // stays at 10, so the same rows are requested again.
        if (!loadStopped) {
            userPageStart += PAGE_SIZE;
        }
        if(adapter != null)
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        loadUsers();
    }

    private void loadMoreSearch(String name) {
        if (!loadStopped) {
            // Same rule as loadMoreUsers, but the counter steps by whole pages: 1, 2, 3.
            searchPageStart++;
        }
        if(adapter != null)
            adapter.getLoadMoreModule().setEnableLoadMore(true);
        searchUsers(name);
    }

    private void search(String name) {
        // Both counters reset, so a new query always starts at its first page.
        userPageStart = 0;
        searchPageStart = 1;
        // Load-more is off while the first page loads; showEmptyLayout turns it back on.
        if(adapter != null)
            adapter.getLoadMoreModule().setEnableLoadMore(false);
        showLoadingView();

        if (TextUtils.isEmpty(name)) {
            loadUsers();
        } else {
            searchUsers(name);
        }

        // Hides the keyboard after every search, including the initial load.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null)
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }



    private void loadUsers() {
        // Base params come from RequestParams; state "1" and the current user's id are added to
        // the page window.
        Map<String, String> map = RequestParams.getParams(this);
        map.put("state", "1");
        map.put("page_start", String.valueOf(userPageStart));
        map.put("page_max", String.valueOf(PAGE_SIZE));
        map.put("user_id", String.valueOf(UserManager.getInstance().userId));
        presenter.getUsers(map);
    }


    private void searchUsers(String name) {
        // Base params come from CommonParams, unlike loadUsers; the keyword is sent as
        // search_content.
        Map map = CommonParams.INSTANCE.getParams(this);
        map.put("page_max", String.valueOf(PAGE_SIZE));
        map.put("page_start", String.valueOf(searchPageStart));
        map.put("search_content", name);
        presenter.searchUsers(map);
    }
}
