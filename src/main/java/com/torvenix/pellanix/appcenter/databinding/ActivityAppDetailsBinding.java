/*
 * Exposes the app-details screen's views and four included sub-layout bindings as final fields,
 * plus an AppDetailVM variable held in mVm. The constructor stores each view and registers each
 * included binding as contained in this one, so the base class treats them as child bindings.
 * Static bind and inflate overloads resolve R.layout.activity_app_details. The non-deprecated
 * overloads fill in DataBindingUtil's default component. setVm is abstract, so the concrete
 * subclass decides what assigning a view model does, while getVm only reads the stored field.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dueeeke.videoplayer.player.VideoView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.ui.view.AppDetailsHeaderView;
import com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM;
import com.torvenix.pellanix.basecommons.view.BmCoordinatorLayout;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityAppDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout appDetailTitle;

  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final ViewPager appDetailVp;

  @NonNull
  public final AppDetailsHeaderView appDetailsHeadView;

  @NonNull
  public final MagicIndicator appDetailsMagic;

  @NonNull
  public final CardView cardView;

  /**
   * Included layouts are typed as their own binding classes rather than as views, and their root
   * views are reached through those bindings.
   */
  @NonNull
  public final IncludeDetailModificationCharacteristicsBinding includeModification;

  @NonNull
  public final BmCoordinatorLayout coordinator;

  @NonNull
  public final AppBarLayout detailAppbar;

  @NonNull
  public final VideoView dkPlayer;

  @NonNull
  public final ImageView ivAddPost;

  @NonNull
  public final LinearLayout linearAppDetail;

  @NonNull
  public final TextView mod64Hint;

  @NonNull
  public final IncludeAppDetailRecommendBinding recommend;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final IncludeAppDetailBottomBinding relativeDown;

  @NonNull
  public final RelativeLayout relativeReminder;

  @NonNull
  public final IncludeDetailWelfareTaskBinding welfareTask;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final View viewLine;

  /**
   * Read back through getVm. It stays null until setVm stores a value.
   */
  @Bindable
  public AppDetailVM mVm;

  public ActivityAppDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout appDetailTitle, BamenActionBar actionBar, ViewPager appDetailVp,
      AppDetailsHeaderView appDetailsHeadView, MagicIndicator appDetailsMagic, CardView cardView,
      IncludeDetailModificationCharacteristicsBinding includeModification,
      BmCoordinatorLayout coordinator, AppBarLayout detailAppbar, VideoView dkPlayer,
      ImageView ivAddPost, LinearLayout linearAppDetail, TextView mod64Hint,
      IncludeAppDetailRecommendBinding recommend, RelativeLayout relative,
      IncludeAppDetailBottomBinding relativeDown, RelativeLayout relativeReminder,
      IncludeDetailWelfareTaskBinding welfareTask, CollapsingToolbarLayout toolbarLayout,
      View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appDetailTitle = appDetailTitle;
    this.actionBar = actionBar;
    this.appDetailVp = appDetailVp;
    this.appDetailsHeadView = appDetailsHeadView;
    this.appDetailsMagic = appDetailsMagic;
    this.cardView = cardView;
    this.includeModification = includeModification;
    // Registers the include as contained by this binding right after storing it. The same step
    // follows each of the four include fields below.
    setContainedBinding(this.includeModification);
    this.coordinator = coordinator;
    this.detailAppbar = detailAppbar;
    this.dkPlayer = dkPlayer;
    this.ivAddPost = ivAddPost;
    this.linearAppDetail = linearAppDetail;
    this.mod64Hint = mod64Hint;
    this.recommend = recommend;
    setContainedBinding(this.recommend);
    this.relative = relative;
    this.relativeDown = relativeDown;
    setContainedBinding(this.relativeDown);
    this.relativeReminder = relativeReminder;
    this.welfareTask = welfareTask;
    setContainedBinding(this.welfareTask);
    this.toolbarLayout = toolbarLayout;
    this.viewLine = viewLine;
  }

  /**
   * Abstract so the concrete binding controls what assigning the view model does. getVm only
   * returns the stored field.
   */
  public abstract void setVm(@Nullable AppDetailVM vm);

  @Nullable
  public AppDetailVM getVm() {
    return mVm;
  }

  /**
   * Binds an already inflated activity_app_details tree using the default component.
   */
  public static ActivityAppDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base lookup returns this layout's binding for the given view.
    return (ActivityAppDetailsBinding)bind(component, view, R.layout.activity_app_details);
  }

  @NonNull
  @Deprecated
  public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through unchanged. When it is true, the inflated tree is added to
    // root.
    return (ActivityAppDetailsBinding)inflateInternal(inflater, R.layout.activity_app_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the returned tree is detached.
    return (ActivityAppDetailsBinding)inflateInternal(inflater, R.layout.activity_app_details, null, false, component);
  }
}
