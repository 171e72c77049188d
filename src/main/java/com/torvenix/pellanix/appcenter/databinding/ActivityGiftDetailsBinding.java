package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.Button;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of activity_gift_details.
 */
public abstract class ActivityGiftDetailsBinding extends ViewDataBinding {
  @NonNull
  public final View codeRl;

  @NonNull
  public final View code;

  @NonNull
  public final Button receiveButton;

  @NonNull
  public final TextView remainNum;

  @NonNull
  public final TextView title;

  @NonNull
  public final View codeCopy;

  @NonNull
  public final View pleaseReadDesc;

  @NonNull
  public final View pleaseReadLine;

  @NonNull
  public final View giftIntroduction;

  @NonNull
  public final View giftIntroductionLine;

  @NonNull
  public final View giftIntroduction1;

  @NonNull
  public final View giftIntroductionLine1;

  @NonNull
  public final View receiveState;

  @NonNull
  public final RecyclerView aacRecyclerView;

  @NonNull
  public final View validity;

  @NonNull
  public final View validityLine;

  protected ActivityGiftDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, View codeRl, View code, Button receiveButton, TextView remainNum, TextView title, View codeCopy, View pleaseReadDesc, View pleaseReadLine, View giftIntroduction, View giftIntroductionLine, View giftIntroduction1, View giftIntroductionLine1, View receiveState, RecyclerView aacRecyclerView, View validity, View validityLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeRl = codeRl;
    this.code = code;
    this.receiveButton = receiveButton;
    this.remainNum = remainNum;
    this.title = title;
    this.codeCopy = codeCopy;
    this.pleaseReadDesc = pleaseReadDesc;
    this.pleaseReadLine = pleaseReadLine;
    this.giftIntroduction = giftIntroduction;
    this.giftIntroductionLine = giftIntroductionLine;
    this.giftIntroduction1 = giftIntroduction1;
    this.giftIntroductionLine1 = giftIntroductionLine1;
    this.receiveState = receiveState;
    this.aacRecyclerView = aacRecyclerView;
    this.validity = validity;
    this.validityLine = validityLine;
  }

  @NonNull
  public static ActivityGiftDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGiftDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityGiftDetailsBinding)inflateInternal(inflater, R.layout.activity_gift_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGiftDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGiftDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityGiftDetailsBinding)inflateInternal(inflater, R.layout.activity_gift_details, null, false, component);
  }

  public static ActivityGiftDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGiftDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGiftDetailsBinding)bind(component, view, R.layout.activity_gift_details);
  }
}
