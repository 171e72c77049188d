/*
 * Typed access to the views of activity_new_iwant_sell. These are a scroll view with a content
 * layout and an image, text views for the game and trumpet names, and edit fields for service
 * number, price, title, content and etTwoPwd. The rest are a poundage text, a radio group with two
 * buttons, a photo selector, a submit button and an action bar. Besides the views it holds one
 * bindable variable, an IWantSellViewModel, whose setter the concrete subclass supplies. Static
 * inflate and bind methods pass the layout resource to the library's shared path, which creates
 * that subclass.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.torvenix.pellanix.basecommons.view.GradationScrollView;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.forum.widget.photoSelector.widget.PhotoSelectorView;

import com.torvenix.pellanix.accounttransaction.R;

/**
 * Typed holder for the views of activity_new_iwant_sell.
 */
public abstract class ActivityNewIwantSellBinding extends ViewDataBinding {
  @NonNull
  public final GradationScrollView scrollView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvTrumpetName;

  @NonNull
  public final EditText etServiceNumber;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final TextView tvPoundage;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTwoPwd;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton btnMyimg;

  @NonNull
  public final RadioButton btnKefuimg;

  @NonNull
  public final PhotoSelectorView nineImg;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final BamenActionBar actionBar;

  /**
   * The last view model given to setViewModel; getViewModel returns it, and it is null until one
   * is set.
   */
  @Bindable
  protected com.torvenix.accounttransaction.viewModel.IWantSellViewModel mViewModel;

  /**
   * Receives the 17 views from the subclass, each stored once in a final field. _localFieldCount
   * is the number of LiveData fields the subclass observes, 9 in the concrete class.
   */
  protected ActivityNewIwantSellBinding(Object _bindingComponent, View _root, int _localFieldCount, GradationScrollView scrollView, LinearLayout contentLayout, ImageView ivBg, TextView tvGameName, TextView tvTrumpetName, EditText etServiceNumber, EditText etPrice, TextView tvPoundage, EditText etTitle, EditText etContent, EditText etTwoPwd, RadioGroup radioGroup, RadioButton btnMyimg, RadioButton btnKefuimg, PhotoSelectorView nineImg, Button btnSubmit, BamenActionBar actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
    this.ivBg = ivBg;
    this.tvGameName = tvGameName;
    this.tvTrumpetName = tvTrumpetName;
    this.etServiceNumber = etServiceNumber;
    this.etPrice = etPrice;
    this.tvPoundage = tvPoundage;
    this.etTitle = etTitle;
    this.etContent = etContent;
    this.etTwoPwd = etTwoPwd;
    this.radioGroup = radioGroup;
    this.btnMyimg = btnMyimg;
    this.btnKefuimg = btnKefuimg;
    this.nineImg = nineImg;
    this.btnSubmit = btnSubmit;
    this.actionBar = actionBar;
  }

  /**
   * The concrete class stores the view model and schedules a rebind; the views show its values
   * only after that pass runs.
   */
  public abstract void setViewModel(@Nullable com.torvenix.accounttransaction.viewModel.IWantSellViewModel viewModel);

  @Nullable
  public com.torvenix.accounttransaction.viewModel.IWantSellViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityNewIwantSellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app's default binding component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewIwantSellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_new_iwant_sell and adds it to root only when attachToRoot is
    // true.
    return (ActivityNewIwantSellBinding)inflateInternal(inflater, R.layout.activity_new_iwant_sell, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewIwantSellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewIwantSellBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller places the returned root view.
    return (ActivityNewIwantSellBinding)inflateInternal(inflater, R.layout.activity_new_iwant_sell, null, false, component);
  }

  public static ActivityNewIwantSellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewIwantSellBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to be the root of an activity_new_iwant_sell inflation.
    return (ActivityNewIwantSellBinding)bind(component, view, R.layout.activity_new_iwant_sell);
  }
}
