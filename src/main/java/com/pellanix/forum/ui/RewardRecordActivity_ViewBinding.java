/*
 * Connects a RewardRecordActivity to its views. Each required view is found under the source view
 * and assigned to the matching activity field. The offline and load-failed panels get debounced
 * click listeners that call the activity's retry methods. Those two clickable views are kept so
 * unbind can detach their listeners after clearing the activity's fields and its own target
 * reference.
 */
package com.pellanix.forum.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.forum.R;

public class RewardRecordActivity_ViewBinding implements Unbinder {
  public RewardRecordActivity target;

  public View offlineView;

  public View loadloseView;

  @UiThread
  public RewardRecordActivity_ViewBinding(RewardRecordActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardRecordActivity_ViewBinding(final RewardRecordActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not present in the layout, naming the field from the description string.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.sf_reward_record, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mRecyclview = Utils.findRequiredViewAsType(source, R.id.rv_reward_record, "field 'mRecyclview'", RecyclerView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.fl_reward_record, "field 'content'", FrameLayout.class);
    // The panel is looked up once and serves both as the field and as the click target for the
    // retry method.
    view = Utils.findRequiredView(source, R.id.id_activity_offline, "field 'offline' and method 'onRetryforOnffile'");
    target.offline = Utils.castView(view, R.id.id_activity_offline, "field 'offline'", LinearLayout.class);
    offlineView = view;
    // After one click, further clicks are ignored until a re-enable posted to the main thread has
    // run, so a double tap retries once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryforOnffile();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_activity_loadlose, "field 'loadlose' and method 'onRetryforLoadLose'");
    target.loadlose = Utils.castView(view, R.id.id_activity_loadlose, "field 'loadlose'", LinearLayout.class);
    loadloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryforLoadLose();
      }
    });
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", BamenActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardRecordActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mRecyclview = null;
    target.content = null;
    target.offline = null;
    target.loadlose = null;
    target.actionBar = null;

    // Detaching the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    offlineView.setOnClickListener(null);
    offlineView = null;
    loadloseView.setOnClickListener(null);
    loadloseView = null;
  }
}
