/*
 * Gives the details screen typed access to its action bar, a MagicIndicator, a ViewPager and a
 * TextView for the bean balance, plus one bindable variable of type MyAssetsVM. The screen hands
 * the view model to setViewModel, which the implementing class provides; that class watches the
 * model's bamenPeasLiveData and writes its value into tvBamenPeas. The binding itself does nothing
 * with the indicator or the pager, so the screen code has to set them up.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.TextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.usercenter.R;
import com.torvenix.pellanix.usercenter.vm.MyAssetsVM;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the views of activity_achievement_value_details.
 */
public abstract class ActivityAchievementValueDetailsBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final MagicIndicator magicIndicatorValueDetails;

  @NonNull
  public final ViewPager vpValueDetails;

  /**
   * Its text is written by the binding from the view model, so text set from code is replaced on
   * the next rebind.
   */
  @NonNull
  public final TextView tvBamenPeas;

  @Bindable
  protected MyAssetsVM mViewModel;

  /**
   * _localFieldCount reserves slots for observed values; the implementing class passes 1, for the
   * LiveData it watches.
   */
  protected ActivityAchievementValueDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BamenActionBar actionBar,
      MagicIndicator magicIndicatorValueDetails,
      ViewPager vpValueDetails,
      TextView tvBamenPeas) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.magicIndicatorValueDetails = magicIndicatorValueDetails;
    this.vpValueDetails = vpValueDetails;
    this.tvBamenPeas = tvBamenPeas;
  }

  /**
   * Abstract so the implementing class can mark its dirty bit and request a rebind whenever the
   * model is replaced.
   */
  public abstract void setViewModel(@Nullable MyAssetsVM viewModel);

  @Nullable
  public MyAssetsVM getViewModel() {
    // Returns the model last set, or null before the first setViewModel call.
    return mViewModel;
  }

  @NonNull
  public static ActivityAchievementValueDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAchievementValueDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so with true the inflated root is added to root at once.
    return ViewDataBinding.<ActivityAchievementValueDetailsBinding>inflateInternal(inflater, R.layout.activity_achievement_value_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAchievementValueDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAchievementValueDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller adds the root view itself.
    return ViewDataBinding.<ActivityAchievementValueDetailsBinding>inflateInternal(inflater, R.layout.activity_achievement_value_details, null, false, component);
  }

  public static ActivityAchievementValueDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAchievementValueDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, which is what makes the
    // cast hold.
    return (ActivityAchievementValueDetailsBinding)bind(component, view, R.layout.activity_achievement_value_details);
  }
}
