/*
 * Connects AddPostActivity to its layout. The constructor looks up the editor, the add-apps and
 * bold image views, the drafts hint text, and the submit and image views, and writes them into the
 * activity's fields. It also routes clicks on four of those views to the activity's addApps,
 * onSetBold, submit and postImg methods. The four clicked views are kept in this object's own
 * fields so that unbind can detach their listeners later. unbind may run only once; afterwards the
 * activity's bound fields and all four listeners are null.
 */
package com.pellanix.forum.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.forum.richeditor.RichEditor;
import com.torvenix.pellanix.forum.R;

public class AddPostActivity_ViewBinding implements Unbinder {
  public AddPostActivity activity;

  public View addAppsView;

  public View boldView;

  public View submitView;

  public View postImgView;

  @UiThread
  public AddPostActivity_ViewBinding(AddPostActivity activity) {
    // Uses the window's decor view as the search root, so each id below may sit anywhere in the
    // activity's whole view tree.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AddPostActivity_ViewBinding(final AddPostActivity activity, View source) {
    this.activity = activity;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, so a layout
    // missing one of these ids fails during construction.
    activity.mContentEdit = Utils.findRequiredViewAsType(source, R.id.add_post_content, "field 'mContentEdit'", RichEditor.class);
    view = Utils.findRequiredView(source, R.id.add_discuss_apps, "field 'iv_addapps' and method 'addApps'");
    activity.iv_addapps = Utils.castView(view, R.id.add_discuss_apps, "field 'iv_addapps'", ImageView.class);
    addAppsView = view;
    // The debouncing listener drops a click that arrives before the previous click's handling has
    // been re-enabled on the main thread, so a quick double tap calls addApps once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.addApps();
      }
    });
    activity.mTvDraftsHint = Utils.findRequiredViewAsType(source, R.id.tv_drafts_hint, "field 'mTvDraftsHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_post_bold, "field 'iv_bold' and method 'onSetBold'");
    activity.iv_bold = Utils.castView(view, R.id.add_post_bold, "field 'iv_bold'", ImageView.class);
    boldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onSetBold();
      }
    });
    // The submit and image views are bound only for their click handlers; the activity holds no
    // field for either of them.
    view = Utils.findRequiredView(source, R.id.add_post_submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_post_img, "method 'postImg'");
    postImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.postImg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPostActivity activity = this.activity;
    // A second unbind call throws instead of passing silently, because this.activity was already
    // set to null by the first call.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mContentEdit = null;
    activity.iv_addapps = null;
    activity.mTvDraftsHint = null;
    activity.iv_bold = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so views that
    // outlive it no longer keep it reachable.
    addAppsView.setOnClickListener(null);
    addAppsView = null;
    boldView.setOnClickListener(null);
    boldView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    postImgView.setOnClickListener(null);
    postImgView = null;
  }
}
