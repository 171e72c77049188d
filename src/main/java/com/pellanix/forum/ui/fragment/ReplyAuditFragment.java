package com.pellanix.forum.ui.fragment;

import android.os.Bundle;

/**
 * The audit tab of a board's replies to comments (kind "3"); otherwise as the comments' tab.
 */
public class ReplyAuditFragment extends CommentAuditFragment {

    public static ReplyAuditFragment newInstance() {
        ReplyAuditFragment fragment = new ReplyAuditFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public String kind() {
        return "3";
    }
}
