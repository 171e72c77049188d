/*
 * Abstract typed holder for activity_post_comment that exposes eight views: action bar, send
 * button, text input, icon, photo pick result view, rating bar and two text views. Each is final
 * and set once by the protected constructor, which a subclass calls with the mapped views. The
 * inflate overloads resolve the default component and inflate R.layout.activity_post_comment
 * through inflateInternal, and bind wraps a tree that is already inflated.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.torvenix.pellanix.appcenter.ui.view.PhotoPickResultView;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.basecommons.view.ratingbar.RatingBar;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of activity_post_comment.
 */
public abstract class ActivityPostCommentBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final PhotoPickResultView pickResultView;

  /**
   * The project's own RatingBar type from its base commons package, not android.widget.RatingBar.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvCommentRule;

  @NonNull
  public final TextView tvName;

  /**
   * The subclass passes slots 1 to 8 in this order; tvCommentRule and tvName are both TextView, so
   * swapping them would compile and bind the wrong views.
   */
  protected ActivityPostCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, Button btnSend, EditText etContent, ImageView ivIcon, PhotoPickResultView pickResultView, RatingBar ratingBar, TextView tvCommentRule, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.btnSend = btnSend;
    this.etContent = etContent;
    this.ivIcon = ivIcon;
    this.pickResultView = pickResultView;
    this.ratingBar = ratingBar;
    this.tvCommentRule = tvCommentRule;
    this.tvName = tvName;
  }

  @NonNull
  public static ActivityPostCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which is null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPostCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout params and the caller adds the view.
    return (ActivityPostCommentBinding)inflateInternal(inflater, R.layout.activity_post_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPostCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout params from the XML are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPostCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false attach: the tree is returned detached.
    return (ActivityPostCommentBinding)inflateInternal(inflater, R.layout.activity_post_comment, null, false, component);
  }

  public static ActivityPostCommentBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPostCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the base class returns for R.layout.activity_post_comment to this type.
    return (ActivityPostCommentBinding)bind(component, view, R.layout.activity_post_comment);
  }
}
