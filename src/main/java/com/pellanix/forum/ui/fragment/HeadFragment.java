/*
 * Shows the user's head frames in two three-column grids, one for frames already owned and one for
 * frames not yet owned, both filled from a single presenter request of kind "1". The request
 * starts in onViewCreated through initData, and showDressUp appends each result unless
 * needsRefresh is set, in which case it replaces both lists and clears the flag. An IntWrapper
 * event carrying 1 sets that flag and reloads. A selection in either grid passes its checkbox map
 * to the other grid's adapter and sends the avatar id to the hosting DressUpActivity with 0, while
 * showDressUpMessage sends it with 1 when the state equals AppConstants.DEFAULT_PAGE.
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
import com.pellanix.forum.http.bean.forum.DressUpData;
import com.pellanix.forum.ui.DressUpActivity;
import com.pellanix.forum.ui.adapter.HeadAdapter;
import com.pellanix.forum.ui.adapter.HeadNewAdapter;
import com.pellanix.forum.ui.base.BamenFragment;
import com.pellanix.forum.widget.common.GridDividerItemDecoration;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.R2;
import com.torvenix.pellanix.forum.bean.TitleInfo;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;

import app.constants.AppConstants;
import app.common.util.ToastUtils;
import app.forum.comment.HeadItemOperator;
import app.forum.view.DressUpView;
import app.model.IntWrapper;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HeadFragment extends BamenFragment implements DressUpView {


    @BindView(R2.id.recycler_head_own_pendant)
    PageRecyclerView mRecyclerHeadOwn;
    @BindView(R2.id.recycler_head_new_pendant)
    PageRecyclerView mRecyclerHeadNew;
    @BindView(R2.id.iv_head_shrink)
    ImageView mIvHeadShrink;
    /**
     * Owned frames; its selection callbacks write into newAdapter, and newAdapter's callbacks
     * write back into it, so both must exist before either callback fires.
     */
    private HeadAdapter ownAdapter;
    private HeadNewAdapter newAdapter;

    /**
     * Taken from getActivity() with a cast, so this fragment must be hosted by a DressUpActivity
     * or onViewCreated throws ClassCastException.
     */
    private DressUpActivity dressUpActivity;
    /**
     * Chooses how the next showDressUp result is applied: true replaces both adapters' data and
     * resets itself, false appends.
     */
    private boolean needsRefresh;



    @Override
    public int getLayoutId(){
        return R.layout.dz_fragment_head;
    }

    /**
     * Built in onViewCreated; loadHeadData and the owned adapter both rely on it.
     */
    private HeadItemOperator presenter;

    private void loadHeadData(){
        presenter.loadDressUp("1");
    }

    /**
     * Any IntWrapper posted on the default EventBus arrives here, but only the value 1 forces a
     * replacing reload; other values are ignored.
     */
    @Subscribe
    public void informUpdateHead(IntWrapper target) {
        // 调整已有和未有
        if (target.getValue() == 1) {
            needsRefresh = true;
            loadHeadData();
        }
    }

    /**
     * Collapses or expands only the owned grid; the arrow sits at 0 degrees while the grid is
     * shown and at 180 while it is GONE.
     */
    @OnClick(R2.id.iv_head_shrink)
    public void onClickIvHeadShrink() {
        if (mRecyclerHeadOwn.getVisibility() == View.GONE) {
            mRecyclerHeadOwn.setVisibility(View.VISIBLE);
            mIvHeadShrink.setRotation(0f);
        } else {
            mRecyclerHeadOwn.setVisibility(View.GONE);
            mIvHeadShrink.setRotation(180f);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated, which checks isRegistered first so a
        // recreated view does not register twice.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter = new HeadItemOperator(context,this);
        dressUpActivity = (DressUpActivity) getActivity();
        initData();
    }

    private void initData(){
        loadHeadData();

        // One decoration instance serves both grids: a 2-wide divider in the color 0xFFF1F1F1.
        GridDividerItemDecoration decoration = new GridDividerItemDecoration(2, 0xFFF1F1F1);
        GridLayoutManager layoutmanager = new GridLayoutManager(context, 3);
        mRecyclerHeadOwn.setLayoutManager(layoutmanager);
        mRecyclerHeadOwn.removeItemDecoration(decoration);
        mRecyclerHeadOwn.addItemDecoration(decoration);
        ownAdapter = new HeadAdapter(context,presenter);
        mRecyclerHeadOwn.setAdapter(ownAdapter);
        // Picking an owned frame hands the selected checkboxes to the other grid and previews the
        // frame with 0; a null map is not passed on, but the preview still happens.
        ownAdapter.setListener(new HeadAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(Map<Integer, CheckBox> selectedCheckBoxes, String avatarId) {
                if (selectedCheckBoxes != null) {
                    newAdapter.setCheckBoxes(selectedCheckBoxes);
                }
                dressUpActivity.setHeadFrame(avatarId, 0);
            }

            @Override
            public void onSelectionCleared(Map<Integer, CheckBox> selectedCheckBoxes) {
                newAdapter.setPendingCheckBoxes(selectedCheckBoxes);
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(context,3);
        mRecyclerHeadNew.setLayoutManager(layoutManager);
        mRecyclerHeadNew.removeItemDecoration(decoration);
        mRecyclerHeadNew.addItemDecoration(decoration);
        // Unlike the owned adapter, this one receives the fragment, not the presenter.
        newAdapter = new HeadNewAdapter(context, HeadFragment.this);
        mRecyclerHeadNew.setAdapter(newAdapter);
        newAdapter.setListener(new HeadNewAdapter.HeadSelectionListener() {
            @Override
            public void onHeadSelected(Map<Integer, CheckBox> selectedCheckBoxes, String avatarId) {
                if (selectedCheckBoxes != null) {
                    ownAdapter.setCheckBoxes(selectedCheckBoxes);
                }
                dressUpActivity.setHeadFrame(avatarId, 0);
            }

            @Override
            public void onHeadCleared(Map<Integer, CheckBox> selectedCheckBoxes) {
                ownAdapter.setPendingCheckBoxes(selectedCheckBoxes);
            }
        });

    }
    public static HeadFragment newInstance() {
        Bundle args = new Bundle();
        HeadFragment fragment = new HeadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showDressUp(DressUpBean item) {
        // A null bean or null data leaves both grids unchanged and keeps needsRefresh as it was.
        if (item != null) {
            DressUpData data = item.data;
            if (data != null) {
                if (needsRefresh) {
                    ownAdapter.setData(data.haveHeadFrame);
                    newAdapter.setData(item.data.notHeadFrame);
                    needsRefresh = false;
                } else {
                    ownAdapter.addData(data.haveHeadFrame);
                    newAdapter.addData(item.data.notHeadFrame);
                }
            }
        }
    }

    @Override
    public void showDressUpMessage(MsgInfo item, String avatarFrameId) {
        // Only the DEFAULT_PAGE state applies the frame, with 1; any other state just shows the
        // message as a toast.
        if (item.state == AppConstants.DEFAULT_PAGE) {
            dressUpActivity.setHeadFrame(avatarFrameId, 1);
        } else {
            ToastUtils.show(getContext(),item.msg);
        }

    }

    /**
     * The title, loading and error callbacks do nothing, so a failed load shows no feedback here.
     */
    @Override
    public void showTitles(MsgInfo item, ArrayList<TitleInfo> Titles) { }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }


}
