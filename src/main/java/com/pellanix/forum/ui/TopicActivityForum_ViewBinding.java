/*
 * Binds a forum topic screen's views to fields of the activity and routes clicks on seven of those
 * views to activity methods. The constructor finds each view in the source by resource id, checks
 * its type, stores it on the target and, for the clickable views, also keeps it in a field here
 * and attaches a listener. unbind reverses all of this: it nulls every field on the target and
 * detaches each listener. Binding happens once per object, and a second unbind throws because the
 * target reference is already gone.
 */
package com.pellanix.forum.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellanix.forum.widget.BmImageView;
import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.dueeeke.videoplayer.player.VideoView;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerView;

public class TopicActivityForum_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which also marks this binding as cleared.
   */
  public TopicActivityForum target;

  /**
   * This field and the six view fields below keep the clickable views so unbind can remove their
   * listeners after the target's own fields have been nulled.
   */
  public View viewOffline;

  public View viewLoadLose;

  public View viewEmpty;

  public View viewCollect;

  public View viewAdminPost;

  public View viewUserPost;

  public View viewTopicShape;

  @UiThread
  public TopicActivityForum_ViewBinding(TopicActivityForum target) {
    // Searches the whole window via the decor view, so the activity's content must already be in
    // place or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicActivityForum_ViewBinding(final TopicActivityForum target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call looks up the id and checks the class in one step. The
    // quoted text is used only in the error thrown when the view is missing or of another type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", PageSwipeRefreshLayout.class);
    target.forum_recycle = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'forum_recycle'", PageRecyclerView.class);
    target.ivFloatingTop = Utils.findRequiredViewAsType(source, R.id.iv_floating_top, "field 'ivFloatingTop'", ImageView.class);
    target.csv = Utils.findRequiredViewAsType(source, R.id.csv, "field 'csv'", ContentStatusView.class);
    // The lookup and the cast are separate here because the same View object is kept below and
    // given a listener. The message names both the field and the click method that depend on this
    // id.
    view = Utils.findRequiredView(source, R.id.id_activity_offline, "field 'offline' and method 'onRetryforOnffile'");
    target.offline = Utils.castView(view, R.id.id_activity_offline, "field 'offline'", LinearLayout.class);
    viewOffline = view;
    // A debouncing listener drops repeat clicks that arrive before it resets, so a quick double
    // tap calls the retry method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter, so the listener keeps a reference to the
        // activity until unbind replaces it with null.
        target.onRetryforOnffile();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_activity_loadlose, "field 'loadlose' and method 'onRetryforLoadLose'");
    target.loadlose = Utils.castView(view, R.id.id_activity_loadlose, "field 'loadlose'", LinearLayout.class);
    viewLoadLose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryforLoadLose();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_activity_emptyView, "field 'emptyView' and method 'onRetryforEmpty'");
    target.emptyView = Utils.castView(view, R.id.id_activity_emptyView, "field 'emptyView'", LinearLayout.class);
    viewEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryforEmpty();
      }
    });
    target.mTvTopicPageHint = Utils.findRequiredViewAsType(source, R.id.tv_topic_page_hint, "field 'mTvTopicPageHint'", TextView.class);
    target.topic_bottom_repl_hint = Utils.findRequiredViewAsType(source, R.id.topic_bottom_repl_hint, "field 'topic_bottom_repl_hint'", TextView.class);
    // The collect button is cast to BmImageView rather than plain ImageView, so the layout must
    // declare that widget at this id.
    view = Utils.findRequiredView(source, R.id.topic_collect, "field 'topic_collect' and method 'onCollect'");
    target.topic_collect = Utils.castView(view, R.id.topic_collect, "field 'topic_collect'", BmImageView.class);
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCollect();
      }
    });
    target.topic_bottom_bar = Utils.findRequiredViewAsType(source, R.id.topic_bottom_bar, "field 'topic_bottom_bar'", LinearLayout.class);
    target.mLayoutPermission = Utils.findRequiredViewAsType(source, R.id.layout_permission_post, "field 'mLayoutPermission'", LinearLayout.class);
    // Clicks on the admin icon are routed to onDelPost, while the field name refers to posting.
    // The method name in the message is the one called.
    view = Utils.findRequiredView(source, R.id.iv_admin_post, "field 'mIvAdminPost' and method 'onDelPost'");
    target.mIvAdminPost = Utils.castView(view, R.id.iv_admin_post, "field 'mIvAdminPost'", ImageView.class);
    viewAdminPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDelPost();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_post, "field 'mIvUserPost' and method 'onUserPost'");
    target.mIvUserPost = Utils.castView(view, R.id.iv_user_post, "field 'mIvUserPost'", ImageView.class);
    viewUserPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserPost();
      }
    });
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", VideoView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.mLayoutBottomReply = Utils.findRequiredViewAsType(source, R.id.topic_bottom_reply, "field 'mLayoutBottomReply'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.topic_shape, "field 'topicShape' and method 'onClickTopicShape'");
    target.topicShape = Utils.castView(view, R.id.topic_shape, "field 'topicShape'", BmImageView.class);
    viewTopicShape = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTopicShape();
      }
    });
    // The thumbs-up view is only bound as a field. This class attaches no click handling to it.
    target.vote_up = Utils.findRequiredViewAsType(source, R.id.topic_thumbs_up, "field 'vote_up'", BmImageView.class);
    target.topic_title = Utils.findRequiredViewAsType(source, R.id.topic_title, "field 'topic_title'", TextView.class);
    target.thumbsNumber = Utils.findRequiredViewAsType(source, R.id.thumbs_number, "field 'thumbsNumber'", TextView.class);
    target.linearTopic = Utils.findRequiredViewAsType(source, R.id.linear_topic, "field 'linearTopic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicActivityForum target = this.target;
    // Calling unbind twice fails here instead of silently nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so this object no longer keeps the activity alive
    // even if a later step throws.
    this.target = null;

    // Nulling every bound field releases the activity's references to its views after the view
    // hierarchy is no longer needed.
    target.swipeRefreshLayout = null;
    target.forum_recycle = null;
    target.ivFloatingTop = null;
    target.csv = null;
    target.offline = null;
    target.loadlose = null;
    target.emptyView = null;
    target.mTvTopicPageHint = null;
    target.topic_bottom_repl_hint = null;
    target.topic_collect = null;
    target.topic_bottom_bar = null;
    target.mLayoutPermission = null;
    target.mIvAdminPost = null;
    target.mIvUserPost = null;
    target.iv_back = null;
    target.mVideoView = null;
    target.titleLayout = null;
    target.mLayoutBottomReply = null;
    target.topicShape = null;
    target.vote_up = null;
    target.topic_title = null;
    target.thumbsNumber = null;
    target.linearTopic = null;

    // Removing each listener matters because each anonymous listener holds the activity. A view
    // that outlived the activity would otherwise keep it in memory and could still call its
    // methods.
    viewOffline.setOnClickListener(null);
    viewOffline = null;
    viewLoadLose.setOnClickListener(null);
    viewLoadLose = null;
    viewEmpty.setOnClickListener(null);
    viewEmpty = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewAdminPost.setOnClickListener(null);
    viewAdminPost = null;
    viewUserPost.setOnClickListener(null);
    viewUserPost = null;
    viewTopicShape.setOnClickListener(null);
    viewTopicShape = null;
  }
}
