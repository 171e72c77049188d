/*
 * Exposes the seven views of the activity_comment_report layout as public final fields and offers
 * static factories that inflate or bind that layout. Each overload without a component delegates
 * to the one that takes DataBindingUtil's default component. Those overloads go through
 * inflateInternal or ViewDataBinding.bind with R.layout.activity_comment_report. The result is
 * cast to this abstract type. The fields are set once, in the constructor, from views a subclass
 * has already located.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of activity_comment_report.
 */
public abstract class ActivityCommentReportBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final EditText etSupplementalReason;

  @NonNull
  public final RecyclerView rvCommentFiles;

  @NonNull
  public final RecyclerView rvReportReason;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvContent;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged, and the view arguments arrive in the order
   * the subclass casts them from its bindings array.
   */
  protected ActivityCommentReportBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, EditText etSupplementalReason, RecyclerView rvCommentFiles, RecyclerView rvReportReason, ImageView ivAvatar, TextView tvNickname, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.etSupplementalReason = etSupplementalReason;
    this.rvCommentFiles = rvCommentFiles;
    this.rvReportReason = rvReportReason;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
    this.tvContent = tvContent;
  }

  /**
   * A non-null root supplies layout params and, with attachToRoot true, becomes the parent of the
   * inflated view.
   */
  @NonNull
  public static ActivityCommentReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommentReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal always inflates this one layout id, and the cast relies on that layout
    // producing a binding of this type.
    return (ActivityCommentReportBinding)inflateInternal(inflater, R.layout.activity_comment_report, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommentReportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root view is attached nowhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommentReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated view detached from any parent.
    return (ActivityCommentReportBinding)inflateInternal(inflater, R.layout.activity_comment_report, null, false, component);
  }

  /**
   * Meant for a view already inflated from activity_comment_report.
   */
  public static ActivityCommentReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommentReportBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind takes the component first and the view second, the reverse of this
    // method's parameters.
    return (ActivityCommentReportBinding)bind(component, view, R.layout.activity_comment_report);
  }
}
