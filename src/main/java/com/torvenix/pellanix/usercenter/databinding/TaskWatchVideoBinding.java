/*
 * Gives typed entry points for inflating or binding the task_watch_video layout with AndroidX data
 * binding. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one.
 * Those pass R.layout.task_watch_video to the library, so that it builds the concrete binding for
 * this layout.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.torvenix.pellanix.usercenter.R;

/**
 * Holds the views of task_watch_video.
 */
public abstract class TaskWatchVideoBinding extends ViewDataBinding {
  /**
   * Subclasses pass their count of observed fields up to ViewDataBinding, which keeps one observer
   * slot per field.
   */
  protected TaskWatchVideoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TaskWatchVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskWatchVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TaskWatchVideoBinding>inflateInternal(inflater, R.layout.task_watch_video, root, attachToRoot, component);
  }

  @NonNull
  public static TaskWatchVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskWatchVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root view gets no layout params from a container and is
    // left detached.
    return ViewDataBinding.<TaskWatchVideoBinding>inflateInternal(inflater, R.layout.task_watch_video, null, false, component);
  }

  public static TaskWatchVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TaskWatchVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (TaskWatchVideoBinding)bind(component, view, R.layout.task_watch_video);
  }
}
