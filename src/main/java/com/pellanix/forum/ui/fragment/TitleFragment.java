/*
 * Shows two three-column grids of titles in the dress-up screen: titles the user owns and titles
 * they do not own yet. HeadItemOperator loads both lists and answers through showDressUp and
 * showTitles. Selection changes in either adapter are pushed into the other adapter and into the
 * host DressUpActivity through updateTitleList. An IntWrapper event with value 0 reloads both
 * lists, and the initialLoad flag makes that reload replace the rows instead of appending them.
 */
package com.pellanix.forum.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellanix.forum.http.bean.forum.DressUpBean;
import com.pellanix.forum.ui.DressUpActivity;
import com.pellanix.forum.ui.adapter.TitleAdapter;
import com.pellanix.forum.ui.adapter.TitleNewAdapter;
import com.pellanix.forum.ui.base.BamenFragment;
import com.pellanix.forum.widget.common.GridDividerItemDecoration;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.TitleInfo;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;

import app.model.IntWrapper;
import app.constants.AppConstants;
import app.forum.comment.HeadItemOperator;
import app.forum.view.DressUpView;
import app.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TitleFragment extends BamenFragment implements DressUpView {
    @BindView(R.id.recycler_title_own)
    public PageRecyclerView mRecyclerTitleOwn;
    @BindView(R.id.recycler_title_new)
    public PageRecyclerView mRecyclerTitleNew;
    @BindView(R.id.iv_title_shrink)
    public ImageView mIvTitleShrink;
    public HeadItemOperator presenter;
    public boolean initialLoad;//为 true 时用新数据替换列表，而不是追加

    public TitleAdapter ownAdapter;
    public TitleNewAdapter newAdapter;

    /**
     * The host activity, cast in onViewCreated. The fragment only works when hosted by
     * DressUpActivity, because the cast throws otherwise.
     */
    public DressUpActivity dressUpActivity;


    public static TitleFragment newInstance() {
        Bundle args = new Bundle();
        TitleFragment fragment = new TitleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //初始化
        presenter = new HeadItemOperator(context, this);
        dressUpActivity = (DressUpActivity) getActivity();
        initView();
        initData();
    }

    private void initData() {
        presenter.loadDressUp("0");
    }

    @Override
    public int getLayoutId() {
        return R.layout.dz_fragment_title;
    }


    private void initView() {
        // One decoration object is shared by both grids.
        GridDividerItemDecoration dividerItemDecoration = new GridDividerItemDecoration(2, 0xffF1F1F1);
        GridLayoutManager layoutManagerOwn = new GridLayoutManager(context, 3);
        mRecyclerTitleOwn.setLayoutManager(layoutManagerOwn);
        mRecyclerTitleOwn.removeItemDecoration(dividerItemDecoration);
        mRecyclerTitleOwn.addItemDecoration(dividerItemDecoration);
        ownAdapter = new TitleAdapter(context, presenter);
        mRecyclerTitleOwn.setAdapter(ownAdapter);
        // A change of selection among owned titles is mirrored into the other adapter and reported
        // to the activity, so both grids show the same selection.
        ownAdapter.setCallback(new TitleAdapter.SelectionCallback() {
            @Override
            public void onSelectionChanged(Map<Integer, CheckBox> selectedCheckBoxesMap, ArrayList<TitleInfo> selectedHeads) {
                newAdapter.setSelections(selectedCheckBoxesMap, selectedHeads);
                dressUpActivity.updateTitleList(selectedHeads, 0, 1);
            }

            @Override
            public void onCheckBoxesChanged(Map<Integer, CheckBox> checkBoxes) {

            }
        });

        GridLayoutManager layoutManagerNew = new GridLayoutManager(context, 3);
        mRecyclerTitleNew.setLayoutManager(layoutManagerNew);
        mRecyclerTitleNew.removeItemDecoration(dividerItemDecoration);
        mRecyclerTitleNew.addItemDecoration(dividerItemDecoration);
        newAdapter = new TitleNewAdapter(context, this);
        mRecyclerTitleNew.setAdapter(newAdapter);
        // The reverse direction passes the check-status flag to ownAdapter.setData and reports to
        // the activity with different trailing arguments.
        newAdapter.setSelectionListener(new TitleNewAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(Map<Integer, CheckBox> selectedCheckBoxesMap, ArrayList<TitleInfo> selectedHeads, boolean isCheckStatusChanged) {
                ownAdapter.setData(selectedCheckBoxesMap, selectedHeads, isCheckStatusChanged);
                dressUpActivity.updateTitleList(selectedHeads, 0, 0);
            }

            @Override
            public void onCheckBoxesChanged(Map<Integer, CheckBox> checkBoxes) {

            }
        });
    }

    @Subscribe
    public void informUpdateTitle(IntWrapper intWrapper) {
        // Only value 0 triggers a reload; other values are ignored. Setting initialLoad first
        // makes the answer replace both lists.
        if (intWrapper.getValue() == 0) {
            initialLoad = true;
            initData();
        }
    }

    /**
     * 收起或展开已拥有的称号列表
     */
    @OnClick(R.id.iv_title_shrink)
    public void onClickIvHeadShrink() {
        // Toggles the owned grid. The arrow sits at 0 degrees while the grid is shown and is
        // turned 180 degrees while it is hidden.
        if (mRecyclerTitleOwn.getVisibility() == View.GONE) {
            mRecyclerTitleOwn.setVisibility(View.VISIBLE);
            mIvTitleShrink.setRotation(0);
        } else {
            mRecyclerTitleOwn.setVisibility(View.GONE);
            mIvTitleShrink.setRotation(180);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 返回装扮中心我们的装扮列表
     *
     * @param dressUpBean 装扮数据
     */
    @Override
    public void showDressUp(DressUpBean dressUpBean) {
        // A null response or null data is ignored and leaves both grids unchanged.
        if (dressUpBean == null || dressUpBean.data == null) return;

        // initialLoad starts false, so the first load after creation appends to the empty
        // adapters. Only a reload from informUpdateTitle replaces the rows, and the flag is then
        // reset.
        if (initialLoad) {
            ownAdapter.replaceData(dressUpBean.data.haveTitle);
            newAdapter.replaceData(dressUpBean.data.notTitle);
            initialLoad = false;
        } else {
            ownAdapter.addData(dressUpBean.data.haveTitle);
            newAdapter.addData(dressUpBean.data.notTitle);
            // In the append path only the owned adapter is refreshed explicitly.
            ownAdapter.refresh();
        }

    }

    /**
     * 用于更新装扮
     */
    @Override
    public void showTitles(MsgInfo msgInfo, ArrayList<TitleInfo> titles) {
        // Only a state equal to AppConstants.DEFAULT_PAGE forwards the titles to the activity; any
        // other state shows the message as a toast.
        if (msgInfo.state == AppConstants.DEFAULT_PAGE) {
            dressUpActivity.updateTitleList(titles, 1, 0);
        } else {
            ToastUtils.showShort(getContext(), msgInfo.msg);
        }
    }

    @Override
    public void showLoading(String msg) {

    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showDressUpMessage(MsgInfo msgInfo, String msg) {


    }

}
