/*
 * Connects an AddDiscussActivity to the views of its layout. The constructor looks up each
 * required view, stores it in the activity's fields, and attaches click listeners that call the
 * matching activity methods. The listener-bearing views are also kept in this object's own fields,
 * so that unbind can later detach those listeners and clear every reference. Construction must
 * come first, and unbind may run only once after it.
 */
package com.pellanix.forum.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.forum.richeditor.RichEditor;
import com.torvenix.pellanix.forum.R;

public class AddDiscussActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value means the bindings have been cleared.
     */
    public AddDiscussActivity activity;
    /**
     * Holds the clickable views so unbind can remove their listeners; addImgView is kept only
     * here, since the activity has no field for that view.
     */
    public View boldView;
    public View appsView;
    public View chooseBoradView;
    public View choosePostView;
    public View subjectView;
    public View atView;
    public View addImgView;

    @UiThread
    public AddDiscussActivity_ViewBinding(AddDiscussActivity activity) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set, or the required lookups fail.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public AddDiscussActivity_ViewBinding(final AddDiscussActivity activity, View source) {
        this.activity = activity;
        // The lookup throws if the id is absent or the view has a different class; the quoted text
        // names the field in that error.
        activity.mContentEdit = Utils.findRequiredViewAsType(source, R.id.add_discuss_content, "field 'mContentEdit'", RichEditor.class);
        activity.add_discuss_title = Utils.findRequiredViewAsType(source, R.id.add_discuss_title, "field 'add_discuss_title'", EditText.class);
        activity.select_borad = Utils.findRequiredViewAsType(source, R.id.select_borad, "field 'select_borad'", TextView.class);
        View view;
        // The description names both a field and a method because this single view feeds the field
        // and triggers onSetBold; findRequiredView fetches it, then castView checks its type.
        view = Utils.findRequiredView(source, R.id.add_discuss_bold, "field 'iv_bold' and method 'onSetBold'");
        activity.iv_bold = Utils.castView(view, R.id.add_discuss_bold, "field 'iv_bold'", ImageView.class);
        boldView = view;
        // The debouncing listener ignores a second click that arrives while the first is still
        // being handled, so a quick double tap runs onSetBold once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onSetBold();
            }
        });
        view = Utils.findRequiredView(source, R.id.add_discuss_apps, "field 'iv_addapps' and method 'addApps'");
        activity.iv_addapps = Utils.castView(view, R.id.add_discuss_apps, "field 'iv_addapps'", ImageView.class);
        appsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.addApps();
            }
        });
        activity.tv_submit = Utils.findRequiredViewAsType(source, R.id.add_discuss_submit, "field 'tv_submit'", TextView.class);
        activity.mTvDraftsHint = Utils.findRequiredViewAsType(source, R.id.tv_drafts_hint, "field 'mTvDraftsHint'", TextView.class);
        // Same pattern as above: one view is stored as choose_borad and its clicks call
        // chooseBorad.
        view = Utils.findRequiredView(source, R.id.choose_borad, "field 'choose_borad' and method 'chooseBorad'");
        activity.choose_borad = Utils.castView(view, R.id.choose_borad, "field 'choose_borad'", LinearLayout.class);
        chooseBoradView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.chooseBorad();
            }
        });

        activity.tvPostType = Utils.findRequiredViewAsType(source, R.id.tv_post_type, "field 'tvPostType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linear_select_post, "field 'linearSelectPost' and method 'choosePost'");
        activity.linearSelectPost = Utils.castView(view, R.id.linear_select_post, "field 'linearSelectPost'", LinearLayout.class);
        choosePostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.choosePost();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_dialog_reply_subject, "field 'iv_subject' and method 'addPosts'");
        activity.iv_subject = Utils.castView(view, R.id.iv_dialog_reply_subject, "field 'iv_subject'", ImageView.class);
        subjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.addPosts();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_dialog_reply_at, "field 'iv_at' and method 'addAt'");
        activity.iv_at = Utils.castView(view, R.id.iv_dialog_reply_at, "field 'iv_at'", ImageView.class);
        atView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.addAt();
            }
        });
        // Bound as a plain View with no type check, since the activity field only needs View.
        activity.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        activity.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'progressBar'", ProgressBar.class);
        // Bound only for its click method; no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.add_discuss_img, "method 'addImg'");
        addImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.addImg();
            }
        });
    }

    /**
     * Subclasses overriding unbind must call this version so the activity's fields and listeners
     * are still cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        AddDiscussActivity activity = this.activity;
        // A second unbind, or one after bindings were cleared, throws here before anything is
        // touched.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so even if a later step fails, a repeated call still reports the bindings
        // as cleared.
        this.activity = null;

        // Nulls every activity field this binding assigned, so the activity keeps no view
        // references after unbind.
        activity.mContentEdit = null;
        activity.add_discuss_title = null;
        activity.select_borad = null;
        activity.iv_bold = null;
        activity.iv_addapps = null;
        activity.tv_submit = null;
        activity.mTvDraftsHint = null;
        activity.choose_borad = null;
        activity.tvPostType = null;
        activity.linearSelectPost = null;
        activity.iv_subject = null;
        activity.iv_at = null;
        activity.viewStatus = null;
        activity.progressBar = null;

        // The anonymous listeners capture the activity; removing them stops these views from
        // keeping the activity reachable and calling into it after unbind.
        boldView.setOnClickListener(null);
        boldView = null;
        appsView.setOnClickListener(null);
        appsView = null;
        chooseBoradView.setOnClickListener(null);
        chooseBoradView = null;
        choosePostView.setOnClickListener(null);
        choosePostView = null;
        subjectView.setOnClickListener(null);
        subjectView = null;
        atView.setOnClickListener(null);
        atView = null;
        addImgView.setOnClickListener(null);
        addImgView = null;
    }
}
