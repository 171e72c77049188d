/*
 * Binds BoradDetailActivity's layout, which holds a SmartRefreshLayout, an AppBarLayout, a
 * MagicIndicator and a ViewPager, into the activity's fields. It hooks the offline, load-failure
 * and empty placeholders to their retry methods, the back button to clikeViewBack, and the
 * manage-message area to jumpToAuditList. The constructor resolves each id under a source view and
 * fails on a missing or mistyped view. It keeps the five clickable views so that unbind can detach
 * their listeners, and unbind nulls every bound field and can succeed only once.
 */
package com.pellanix.forum.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.widget.ForumRoundCardImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BoradDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind reads it, nulls it, and throws if it is already null.
   */
  public BoradDetailActivity target;

  /**
   * The five View fields here exist only so that unbind can clear their click listeners.
   */
  public View viewOffline;

  public View viewLoadlose;

  public View viewEmpty;

  public View viewBack;

  public View viewManageMsg;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public BoradDetailActivity_ViewBinding(BoradDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoradDetailActivity_ViewBinding(final BoradDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws when the id is missing or the view is of another
    // class.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SmartRefreshLayout.class);
    View view;
    // One view fills two roles: it is cast into the offline field and given a listener that calls
    // onRetryforOnffile.
    view = Utils.findRequiredView(source, R.id.id_activity_offline, "field 'offline' and method 'onRetryforOnffile'");
    target.offline = Utils.castView(view, R.id.id_activity_offline, "field 'offline'", LinearLayout.class);
    viewOffline = view;
    // The debouncing listener ignores a tap that comes before its reset, so a fast double tap
    // retries once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryforOnffile();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_activity_loadlose, "field 'loadlose' and method 'onRetryforLoadLose'");
    target.loadlose = Utils.castView(view, R.id.id_activity_loadlose, "field 'loadlose'", LinearLayout.class);
    viewLoadlose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryforLoadLose();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_activity_emptyView, "field 'emptyView' and method 'onRetryforEmpty'");
    target.emptyView = Utils.castView(view, R.id.id_activity_emptyView, "field 'emptyView'", LinearLayout.class);
    viewEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryforEmpty();
      }
    });
    // The permission placeholder is bound without a listener, unlike the other three placeholders.
    target.permission = Utils.findRequiredViewAsType(source, R.id.view_default_page_permission, "field 'permission'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_view_back, "field 'mIbViewBack' and method 'clikeViewBack'");
    target.mIbViewBack = Utils.castView(view, R.id.ib_view_back, "field 'mIbViewBack'", ImageButton.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clikeViewBack();
      }
    });
    target.mTvTile = Utils.findRequiredViewAsType(source, R.id.id_tv_view_title, "field 'mTvTile'", TextView.class);
    // The manage-message layout is stored in mFLayoutAudit and opens the audit list;
    // mTvAuditReadCount, bound next, is a separate TextView.
    view = Utils.findRequiredView(source, R.id.layout_manage_msg, "field 'mFLayoutAudit' and method 'jumpToAuditList'");
    target.mFLayoutAudit = Utils.castView(view, R.id.layout_manage_msg, "field 'mFLayoutAudit'", FrameLayout.class);
    viewManageMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToAuditList();
      }
    });
    target.mTvAuditReadCount = Utils.findRequiredViewAsType(source, R.id.tv_audit_read_count, "field 'mTvAuditReadCount'", TextView.class);
    // The add-post, drafts and search views get no listener from this binding.
    target.mFLayoutAddPost = Utils.findRequiredViewAsType(source, R.id.layout_add_post, "field 'mFLayoutAddPost'", FrameLayout.class);
    target.mIvPostDrafts = Utils.findRequiredViewAsType(source, R.id.iv_post_drafts, "field 'mIvPostDrafts'", ImageView.class);
    target.mIvBBSSearch = Utils.findRequiredViewAsType(source, R.id.iv_bbs_search, "field 'mIvBBSSearch'", ImageView.class);
    target.borad_title = Utils.findRequiredViewAsType(source, R.id.tv_forum_name, "field 'borad_title'", TextView.class);
    target.borad_topic_num = Utils.findRequiredViewAsType(source, R.id.tv_post_num, "field 'borad_topic_num'", TextView.class);
    target.borad_pic = Utils.findRequiredViewAsType(source, R.id.tv_forum_icon, "field 'borad_pic'", ForumRoundCardImageView.class);
    target.moderator_list = Utils.findRequiredViewAsType(source, R.id.moderator_list, "field 'moderator_list'", LinearLayout.class);
    target.mRl_boradInfo = Utils.findRequiredViewAsType(source, R.id.rl_boradinfo, "field 'mRl_boradInfo'", RelativeLayout.class);
    target.noticeLayout = Utils.findRequiredViewAsType(source, R.id.noticeLayout, "field 'noticeLayout'", LinearLayout.class);
    // The pager is looked up by R.id.fl_container and must be a ViewPager.
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mViewPage'", ViewPager.class);
    target.mBoradMagic = Utils.findRequiredViewAsType(source, R.id.borad_magic, "field 'mBoradMagic'", MagicIndicator.class);
    target.appbarlayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appbarlayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoradDetailActivity target = this.target;
    // target is nulled before the fields, so a second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.offline = null;
    target.loadlose = null;
    target.emptyView = null;
    target.permission = null;
    target.mIbViewBack = null;
    target.mTvTile = null;
    target.mFLayoutAudit = null;
    target.mTvAuditReadCount = null;
    target.mFLayoutAddPost = null;
    target.mIvPostDrafts = null;
    target.mIvBBSSearch = null;
    target.borad_title = null;
    target.borad_topic_num = null;
    target.borad_pic = null;
    target.moderator_list = null;
    target.mRl_boradInfo = null;
    target.noticeLayout = null;
    target.mViewPage = null;
    target.mBoradMagic = null;
    target.appbarlayout = null;

    // Removing the listeners drops the anonymous classes that hold target, which is the activity;
    // the order among the five views does not matter.
    viewOffline.setOnClickListener(null);
    viewOffline = null;
    viewLoadlose.setOnClickListener(null);
    viewLoadlose = null;
    viewEmpty.setOnClickListener(null);
    viewEmpty = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewManageMsg.setOnClickListener(null);
    viewManageMsg = null;
  }
}
