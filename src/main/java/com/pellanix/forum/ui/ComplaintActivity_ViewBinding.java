/*
 * Binds the complaint screen's nine views into ComplaintActivity's fields by resource id and
 * clears them again in unbind. It registers no listeners, so unbind only has to null fields.
 */
package com.pellanix.forum.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.forum.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ComplaintActivity_ViewBinding implements Unbinder {
  public ComplaintActivity target;

  /**
   * Searches the window's decor view, so the content view must already be set when this runs.
   */
  @UiThread
  public ComplaintActivity_ViewBinding(ComplaintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing from the tree, or bound to a view of another class, makes
   * findRequiredViewAsType throw with the quoted description, which names the activity field to
   * look for in the layout.
   */
  @UiThread
  public ComplaintActivity_ViewBinding(ComplaintActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", BamenActionBar.class);
    target.mIvComplaintPortrait = Utils.findRequiredViewAsType(source, R.id.iv_complaint_portrait, "field 'mIvComplaintPortrait'", CircleImageView.class);
    target.mIvComplaintNick = Utils.findRequiredViewAsType(source, R.id.tv_complaint_nick, "field 'mIvComplaintNick'", TextView.class);
    target.mIvComplaintContent = Utils.findRequiredViewAsType(source, R.id.tv_complaint_content, "field 'mIvComplaintContent'", TextView.class);
    target.mIvComplaintImage = Utils.findRequiredViewAsType(source, R.id.iv_complaint_image, "field 'mIvComplaintImage'", ImageView.class);
    target.mRvComplaintList = Utils.findRequiredViewAsType(source, R.id.rv_complaint_list, "field 'mRvComplaintList'", RecyclerView.class);
    target.mEtComplaintDescribe = Utils.findRequiredViewAsType(source, R.id.et_complaint_describe, "field 'mEtComplaintDescribe'", EditText.class);
    target.mLayoutComplaintImage = Utils.findRequiredViewAsType(source, R.id.layout_complaint_image, "field 'mLayoutComplaintImage'", LinearLayout.class);
    target.mTvComplaintExplain = Utils.findRequiredViewAsType(source, R.id.tv_complaint_explain, "field 'mTvComplaintExplain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintActivity target = this.target;
    // Clearing target right after the check makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so code that uses them, such as
    // showComplaintInfo, must not run after the binding is released.
    target.actionBar = null;
    target.mIvComplaintPortrait = null;
    target.mIvComplaintNick = null;
    target.mIvComplaintContent = null;
    target.mIvComplaintImage = null;
    target.mRvComplaintList = null;
    target.mEtComplaintDescribe = null;
    target.mLayoutComplaintImage = null;
    target.mTvComplaintExplain = null;
  }
}
