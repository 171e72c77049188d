/*
 * Hosts a DraftFragment in a single-container layout under an action bar titled 草稿箱, whose back
 * button finishes the activity.
 */
package com.torvenix.forum.user.ui.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.forum.R;
import com.torvenix.braroria.mvp.view.activity.base.BaseBraroRiaActivity;
import com.torvenix.braroria.mvp.view.fragment.DraftFragment;

/**
 * 我的草稿箱
 */
public class MyDraftActivity extends BaseBraroRiaActivity {
    public BamenActionBar actionBar;

    private void initActionBar() {
        actionBar.setBackBtnResource(R.drawable.back_black);

        actionBar.setMiddleTitle("草稿箱");

        actionBar.getBackBtn().setOnClickListener(v -> finish());
    }


    @Override
    public void findViews() {
        actionBar = findViewById(R.id.actionBar);
        // The action bar can only be set up after findViewById has assigned it.
        initActionBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_fragment;
    }

    @Override
    public String getClassName() {
        return getString(R.string.bm_forum_drafts_page);
    }

    @Override
    public void initView() {
        DraftFragment draftFragment = new DraftFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Replace, rather than add, leaves exactly one fragment in the container.
        // commitAllowingStateLoss lets the commit go through even after the state has been saved,
        // at the cost of losing it on restore.
        fragmentTransaction.replace(R.id.fragment_contnet, draftFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

}
