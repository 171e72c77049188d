/*
 * Shows the signed-in user's video drafts from the local database, newest first, inside a LoadSir
 * wrapper that switches between empty, timeout and content views. Each query both reads the rows
 * and sets that view, so the wrapper must be registered before the first query: initView finds the
 * list, then initData registers the wrapper, queries and builds the adapter. Tapping a draft opens
 * the release screen, and a confirmed long press deletes it. A release event with status 0
 * re-queries, and the row count is pushed to a GVIssueFragment parent.
 */
package com.torvenix.braroria.mvp.view.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.forum.view.EmptyCallback;
import com.torvenix.pellanix.forum.view.TimeoutCallback;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.ReleaseToMyBus;
import com.torvenix.braroria.bean.VideoUploadBean;
import com.torvenix.braroria.db.VideoUploadBeanDao;
import com.torvenix.braroria.mvp.view.activity.VideoReleaseActivity;
import com.torvenix.braroria.mvp.view.adapter.DraftsContainRvAdapter;
import com.torvenix.braroria.mvp.view.fragment.base.BaseBraroRiaFragment;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import app.common.util.EventReporter;
import app.dialog.CommonDialog;
import app.dialog.DialogFactory;
import app.prefs.UserManager;
import app.core.common.data.check.AppCheckHelpers;
import lib.app.data.dao.DaoProvider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DraftFragment extends BaseBraroRiaFragment {

    public List<VideoUploadBean> drafts;
    public DraftsContainRvAdapter draftsAdapter;
    public RecyclerView recyclerView;
    public LoadService loadService;
    public VideoUploadBeanDao uploadBeanDao;



    /**
     * Registers the wrapper on the list. A reload re-queries and replaces the adapter data only
     * when the check reports rows, while queryDrafts itself sets the empty or timeout view.
     */
    private void onLoadOnClick(){
        loadService = LoadSir.getDefault().register(recyclerView, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                drafts = queryDrafts();
                if(!AppCheckHelpers.AppPackageChecker.isEmpty(drafts)){
                    draftsAdapter.setNewData(drafts);
                }
            }
        });
    }


    /**
     * Keeps rows where IsDraft is true and UserId matches the current user, sorted by CreateTime
     * descending, and never returns null.
     */
    private List<VideoUploadBean> queryDrafts() {
        List<VideoUploadBean> drafts = getUploadBeanDao().queryBuilder()
                .where(VideoUploadBeanDao.Properties.IsDraft.eq(true)
                        ,VideoUploadBeanDao.Properties.UserId.eq(UserManager.getInstance().userId))
                .orderDesc(VideoUploadBeanDao.Properties.CreateTime)
                .list();

        if(drafts==null) {
            // A null result becomes an empty list and shows the empty view without checking the
            // network.
            drafts = new ArrayList<VideoUploadBean>();
            loadService.showCallback(EmptyCallback.class);
        }else if(drafts.size()==0){
            // An empty result shows the timeout view when BmNetWorkUtils.isNetworkAvailable() is false, otherwise
            // the empty view.
            if (!BmNetWorkUtils.isNetworkAvailable()) {
                loadService.showCallback(TimeoutCallback.class);
            } else {
                loadService.showCallback(EmptyCallback.class);
            }
        }else{
            loadService.showSuccess();
        }
        return drafts;
    }

    /**
     * Fetched from the shared DAO session on first use and cached in the field afterwards.
     */
    private VideoUploadBeanDao getUploadBeanDao(){
        if(uploadBeanDao==null){
            uploadBeanDao = DaoProvider.getInstance().getDaoSession().getVideoUploadBeanDao();
        }
        return uploadBeanDao;
    }


    @Override
    public boolean attachToRoot() {
        return false;
    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_drafts;
    }

    /**
     * Passes the adapter's current row count to the parent, but only once the adapter exists, the
     * fragment is attached to an activity and the parent is a GVIssueFragment.
     */
    public void notifyParentCount(){
        if(draftsAdapter!=null&&getActivity()!=null){
            if(getParentFragment() instanceof GVIssueFragment){
                ((GVIssueFragment)getParentFragment()).setDraftCount(draftsAdapter.getData().size());
            }
        }
    }

    @Override
    public void initData() {
        LinearLayoutManager layoutManager =new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        onLoadOnClick();
        drafts = queryDrafts();
        // The adapter is given the same list object the query returned.
        draftsAdapter = new DraftsContainRvAdapter(drafts);
        recyclerView.setAdapter(draftsAdapter);
        notifyParentCount();
        draftsAdapter.setOnItemClickListener((adapter, view, position) -> {
            EventReporter.onEvent(getActivity(), "我的短视频主页", "点击草稿箱内容");
            Intent intent = new Intent(getActivity(), VideoReleaseActivity.class);
            // The draft is reopened from its compressed file, with video_release set to 1.
            intent.putExtra("video_path",draftsAdapter.getItem(position).getCompressPath());
            intent.putExtra("video_release",1);
            startActivity(intent);
        });
        draftsAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            final VideoUploadBean videoUploadBean = draftsAdapter.getItem(position);
            CommonDialog dialog = DialogFactory.create(getContext(), "您确定需要删除此草稿箱", (dialog1, which) -> {
                // deletion confirmed
                if (which == 3) {
                    // The item was fetched at the long press, and its current position is looked
                    // up now, since the list may have been refreshed while the dialog was open.
                    // The row is deleted from the database before the adapter, so the stored data
                    // and the list stay in step.
                    getUploadBeanDao().delete(videoUploadBean);
                    int index = draftsAdapter.getData().indexOf(videoUploadBean);
                    if (index >= 0) {
                        draftsAdapter.remove(index);
                    }
                    // The remaining count is posted on the bus as a String, e.g. "2" after
                    // deleting one of three drafts; the parent count method is not called here.
                    EventBus.getDefault().post(String.valueOf(draftsAdapter.getData().size()));
                }
            });
            dialog.show();
            // Returning true consumes the long press so it is not also handled as a click.
            return true;
        });
    }

    @Override
    public void initView() {
        // EventBus throws if the same subscriber is registered twice, so registration is guarded
        // in case the view is set up again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView = (RecyclerView) findView(R.id.rv_issue_drafts);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRelease(ReleaseToMyBus message) {
        // Only status 0 refreshes drafts; the adapter data is replaced only after initData has
        // created the adapter.
        if(message.status==0) {
            List<VideoUploadBean> newDrafts = queryDrafts();
            if (draftsAdapter != null) {
                draftsAdapter.setNewData(newDrafts);
                notifyParentCount();
            }
        }
    }
}
