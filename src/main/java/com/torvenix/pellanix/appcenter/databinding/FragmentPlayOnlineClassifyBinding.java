/*
 * Gives typed access to six views of fragment_play_online_classify, through final fields, and to
 * static factories that build or wrap that layout. The factories without a component argument
 * fetch DataBindingUtil.getDefaultComponent() and delegate to deprecated variants. Those call
 * inflateInternal or ViewDataBinding.bind with R.layout.fragment_play_online_classify and cast the
 * result. The view fields can be set only in the constructor, so a subclass must provide all six
 * views there.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;

/**
 * Typed holder for the views of fragment_play_online_classify.
 */
public abstract class FragmentPlayOnlineClassifyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout c;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView f;

  @NonNull
  public final TextView g;

  @NonNull
  public final FrameLayout a;

  @NonNull
  public final RecyclerView d;

  /**
   * Parameters arrive in the order c, e, f, g, a, d, and FragmentPlayOnlineClassifyBindingImpl
   * passes bindings[1] through bindings[6] in that same order. Each field therefore takes the slot
   * matching its parameter position: for example, a receives bindings[5]. Both lists must change
   * together.
   */
  protected FragmentPlayOnlineClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout c, TextView e, TextView f, TextView g, FrameLayout a, RecyclerView d) {
    super(_bindingComponent, _root, _localFieldCount);
    this.c = c;
    this.e = e;
    this.f = f;
    this.g = g;
    this.a = a;
    this.d = d;
  }

  /**
   * With attachToRoot true the inflated tree joins root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentPlayOnlineClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayOnlineClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentPlayOnlineClassifyBinding)inflateInternal(inflater, R.layout.fragment_play_online_classify, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, so the returned root is detached.
   */
  @NonNull
  public static FragmentPlayOnlineClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayOnlineClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentPlayOnlineClassifyBinding)inflateInternal(inflater, R.layout.fragment_play_online_classify, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, instead of inflating a new one.
   */
  public static FragmentPlayOnlineClassifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlayOnlineClassifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails with ClassCastException if bind returns a binding of another class.
    return (FragmentPlayOnlineClassifyBinding)bind(component, view, R.layout.fragment_play_online_classify);
  }
}
