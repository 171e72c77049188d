/*
 * Gives typed access to the comment header layout: three LinearLayouts, tvAverageScore,
 * tvFewComments and five nested item_comment_star bindings named oneStar to fiveStar. The
 * constructor stores each reference, then registers the five nested bindings as contained in this
 * one, so a rebind requested by any of them is forwarded here. Every inflate and bind overload
 * ends in the base class with R.layout.view_comment_header and casts the result to this type.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;


import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of view_comment_header.
 */
public abstract class ViewCommentHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ItemCommentStarBinding fiveStar;

  @NonNull
  public final ItemCommentStarBinding fourStar;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutScore;

  @NonNull
  public final LinearLayout layoutStars;

  @NonNull
  public final ItemCommentStarBinding oneStar;

  @NonNull
  public final ItemCommentStarBinding threeStar;

  @NonNull
  public final TextView tvAverageScore;

  @NonNull
  public final TextView tvFewComments;

  @NonNull
  public final ItemCommentStarBinding twoStar;

  /**
   * Parameters come in alphabetical order of field name, not screen order, which is why the
   * subclass passes the star slots out of sequence.
   */
  protected ViewCommentHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ItemCommentStarBinding fiveStar, ItemCommentStarBinding fourStar, LinearLayout layoutHeader, LinearLayout layoutScore, LinearLayout layoutStars, ItemCommentStarBinding oneStar, ItemCommentStarBinding threeStar, TextView tvAverageScore, TextView tvFewComments, ItemCommentStarBinding twoStar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fiveStar = fiveStar;
    this.fourStar = fourStar;
    this.layoutHeader = layoutHeader;
    this.layoutScore = layoutScore;
    this.layoutStars = layoutStars;
    this.oneStar = oneStar;
    this.threeStar = threeStar;
    this.tvAverageScore = tvAverageScore;
    this.tvFewComments = tvFewComments;
    this.twoStar = twoStar;
    // Registration reads the fields just assigned, so it has to come after the assignments.
    setContainedBinding(this.oneStar);
    setContainedBinding(this.twoStar);
    setContainedBinding(this.threeStar);
    setContainedBinding(this.fourStar);
    setContainedBinding(this.fiveStar);
  }

  /**
   * With a null root the attach flag has no effect, and the inflated root gets no layout params
   * from a parent.
   */
  @NonNull
  public static ViewCommentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCommentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ViewCommentHeaderBinding)inflateInternal(inflater, R.layout.view_comment_header, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching; the caller places the returned root view.
   */
  @NonNull
  public static ViewCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCommentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ViewCommentHeaderBinding)inflateInternal(inflater, R.layout.view_comment_header, null, false, component);
  }

  /**
   * Wraps an existing view_comment_header view; the star rows already inside it are bound rather
   * than inflated again.
   */
  public static ViewCommentHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCommentHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewCommentHeaderBinding)bind(component, view, R.layout.view_comment_header);
  }
}
