package com.torvenix.braroria.mvp.view.fragment;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.mvp.view.fragment.base.BaseBraroRiaFragment;

import braroria.media.VideoPlayHelper;

/**
 * 发布: the user's own videos on the video home page, in three pages with their counts: the
 * released videos (GVReleasedFragment), the videos under review (GVAuditFragment) and the drafts
 * (DraftFragment). The home page and the drafts report their counts here.
 */
public class GVIssueFragment extends BaseBraroRiaFragment {
    public VideoPlayHelper playerHelper = new VideoPlayHelper();
    public TextView releasedTab, auditTab, draftTab;
    public GVReleasedFragment releasedFragment;
    public GVAuditFragment auditFragment;
    public DraftFragment draftFragment;
    /** The uid of the "playReview" extra of the home page; empty when none came. */
    public String issueUid = "";
    public int auditPassNum, inAuditNum, draftCount;

    public void setIssueUid(String issueUid) {
        this.issueUid = issueUid;
    }

    /** The numbers of the user's videos that passed review and that are under review. */
    public void setAuditNum(int auditPassNum, int inAuditNum) {
        this.auditPassNum = auditPassNum;
        this.inAuditNum = inAuditNum;
        showCounts();
    }

    public void setDraftCount(int draftCount) {
        this.draftCount = draftCount;
        showCounts();
    }

    private void showCounts() {
        if (auditTab != null) {
            releasedTab.setText(getString(R.string.gv_issue_released, auditPassNum));
            auditTab.setText(getString(R.string.gv_issue_audit, inAuditNum));
            draftTab.setText(getString(R.string.gv_issue_drafts, draftCount));
        }
    }

    @Override
    public boolean attachToRoot() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.gv_fragment_issue;
    }

    @Override
    public void initView() {
        releasedTab = findView(R.id.tv_gv_issue_released);
        auditTab = findView(R.id.tv_gv_issue_audit);
        releasedTab.setOnClickListener(v -> show(releasedFragment));
        draftTab = findView(R.id.tv_gv_issue_drafts);
        auditTab.setOnClickListener(v -> show(auditFragment));
        draftTab.setOnClickListener(v -> show(draftFragment));
        showCounts();
    }

    @Override
    public void initData() {
        releasedFragment = new GVReleasedFragment();
        auditFragment = new GVAuditFragment();
        draftFragment = new DraftFragment();
        // The pages are added at once, so the drafts report their count before they are shown.
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_gv_issue_content, releasedFragment)
                .add(R.id.fl_gv_issue_content, auditFragment)
                .add(R.id.fl_gv_issue_content, draftFragment)
                .hide(auditFragment)
                .hide(draftFragment)
                .commitAllowingStateLoss();
    }

    private void show(Fragment page) {
        getChildFragmentManager().beginTransaction()
                .hide(releasedFragment)
                .hide(auditFragment)
                .hide(draftFragment)
                .show(page)
                .commitAllowingStateLoss();
    }
}
