/*
 * Gives typed access to the views of the comment_reply_head layout, including an included
 * comment_details_app section held as a CommentDetailsAppBinding, a ShineButton and a
 * CommentAssNineGridView from the basecommons and forum packages. Inflate overloads end in
 * inflateInternal and bind overloads in ViewDataBinding.bind, both with
 * R.layout.comment_reply_head, and cast the result to this type. Every field is final and set once
 * in the constructor, whose parameters follow alphabetical field order.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torvenix.pellanix.basecommons.weight.shinebutton.ShineButton;
import com.torvenix.pellanix.forum.widget.assninegridview.CommentAssNineGridView;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of comment_reply_head.
 */
public abstract class CommentReplyHeadBinding extends ViewDataBinding {
  /**
   * A nested binding, not a view; the views of the included comment_details_app layout are reached
   * through it, e.g. appBinding.downloadButton.
   */
  @NonNull
  public final CommentDetailsAppBinding appBinding;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView biuIcon;

  @NonNull
  public final TextView content;

  /**
   * Typed as the forum package's CommentAssNineGridView, so its own methods are callable without a
   * cast.
   */
  @NonNull
  public final CommentAssNineGridView nineGrid;

  @NonNull
  public final TextView officeReplyContent;

  /**
   * Declared as a plain View, so only View methods such as setVisibility are available on it
   * without a cast.
   */
  @NonNull
  public final View officeReplyDivider;

  @NonNull
  public final ImageView officeReplyIcon;

  @NonNull
  public final LinearLayout officeReplyLayout;

  @NonNull
  public final LinearLayout praiseArea;

  /**
   * Typed as the custom ShineButton, not a standard Android widget.
   */
  @NonNull
  public final ShineButton praiseButton;

  @NonNull
  public final TextView praiseCount;

  @NonNull
  public final ImageView replyIcon;

  @NonNull
  public final TextView report;

  @NonNull
  public final TextView rewardLabel;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView userName;

  /**
   * Protected; inflate and bind supply every view and the nested binding already resolved, in the
   * same alphabetical order as the fields.
   */
  protected CommentReplyHeadBinding(Object _bindingComponent, View _root, int _localFieldCount, CommentDetailsAppBinding appBinding, ImageView avatar, ImageView biuIcon, TextView content, CommentAssNineGridView nineGrid, TextView officeReplyContent, View officeReplyDivider, ImageView officeReplyIcon, LinearLayout officeReplyLayout, LinearLayout praiseArea, ShineButton praiseButton, TextView praiseCount, ImageView replyIcon, TextView report, TextView rewardLabel, ImageView tagIcon, TextView time, LinearLayout titleLayout, TextView titleText, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBinding = appBinding;
    this.avatar = avatar;
    this.biuIcon = biuIcon;
    this.content = content;
    this.nineGrid = nineGrid;
    this.officeReplyContent = officeReplyContent;
    this.officeReplyDivider = officeReplyDivider;
    this.officeReplyIcon = officeReplyIcon;
    this.officeReplyLayout = officeReplyLayout;
    this.praiseArea = praiseArea;
    this.praiseButton = praiseButton;
    this.praiseCount = praiseCount;
    this.replyIcon = replyIcon;
    this.report = report;
    this.rewardLabel = rewardLabel;
    this.tagIcon = tagIcon;
    this.time = time;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.userName = userName;
  }

  @NonNull
  public static CommentReplyHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentReplyHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout parameters; the view is added to root only when attachToRoot
    // is true.
    return (CommentReplyHeadBinding)inflateInternal(inflater, R.layout.comment_reply_head, root, attachToRoot, component);
  }

  @NonNull
  public static CommentReplyHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommentReplyHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving placement to the caller.
    return (CommentReplyHeadBinding)inflateInternal(inflater, R.layout.comment_reply_head, null, false, component);
  }

  /**
   * Wraps an existing view inflated from comment_reply_head; the two-argument form passes
   * DataBindingUtil's default component.
   */
  public static CommentReplyHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentReplyHeadBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommentReplyHeadBinding)bind(component, view, R.layout.comment_reply_head);
  }
}
