/*
 * Connects AuditActivity to its layout by looking up the action bar, the tab indicator and the
 * ViewPager by id and storing them in the activity's fields; no click handlers are attached. A
 * lookup throws if an id is missing or the view has the wrong type. unbind sets those fields to
 * null and throws if it is called a second time.
 */
package com.pellanix.forum.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.forum.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AuditActivity_ViewBinding implements Unbinder {
  public AuditActivity activity;

  @UiThread
  public AuditActivity_ViewBinding(AuditActivity activity) {
    // Without an explicit root, the lookup searches the whole decor view of the activity's window.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AuditActivity_ViewBinding(AuditActivity activity, View source) {
    this.activity = activity;

    activity.mViewBar = Utils.findRequiredViewAsType(source, R.id.view_bar_audit, "field 'mViewBar'", BamenActionBar.class);
    activity.mViewMagic = Utils.findRequiredViewAsType(source, R.id.view_magic_audit, "field 'mViewMagic'", MagicIndicator.class);
    activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_audit, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mViewBar = null;
    activity.mViewMagic = null;
    activity.mViewPager = null;
  }
}
