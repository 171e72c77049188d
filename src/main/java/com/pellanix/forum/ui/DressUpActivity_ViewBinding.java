/*
 * Wires DressUpActivity's views and click handlers. The constructor looks up each required view in
 * source, casts it into the matching target field, and attaches debounced click listeners that
 * call onClickBack and onClickLoad. unbind reverses this by nulling every field and detaching both
 * listeners, and it may be called only once.
 */
package com.pellanix.forum.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenix.pellanix.basecommons.view.loading.CommonProgressBar;
import com.torvenix.pellanix.forum.R;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DressUpActivity_ViewBinding implements Unbinder {
  public DressUpActivity target;

  public View dressUpBackView;
  public View loadFailureView;

  @UiThread
  public DressUpActivity_ViewBinding(DressUpActivity target) {
    // Without an explicit root view, the views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DressUpActivity_ViewBinding(final DressUpActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the id is absent or the
    // view has another type.
    target.mViewMagic = Utils.findRequiredViewAsType(source, R.id.view_magic_dress_up, "field 'mViewMagic'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_dress_up, "field 'mViewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_dress_up_back, "field 'mIvDressUpBack' and method 'onClickBack'");
    target.mIvDressUpBack = Utils.castView(view, R.id.iv_dress_up_back, "field 'mIvDressUpBack'", ImageButton.class);
    // The clickable views are kept so that unbind can remove their listeners.
    dressUpBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one is handled,
    // so a double tap calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.mIvPersonalPhoto = Utils.findRequiredViewAsType(source, R.id.iv_personal_photo, "field 'mIvPersonalPhoto'", CircleImageView.class);
    target.mIv_touxian = Utils.findRequiredViewAsType(source, R.id.iv_board_touxian, "field 'mIv_touxian'", LinearLayout.class);
    target.mIvHeaFrame = Utils.findRequiredViewAsType(source, R.id.iv_head_frame, "field 'mIvHeaFrame'", ImageView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.pb_personal_progressbar, "field 'mProgressbar'", CommonProgressBar.class);
    target.mLayoutDressUpContent = Utils.findRequiredViewAsType(source, R.id.layout_dress_up_content, "field 'mLayoutDressUpContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_load_failure, "field 'mLayoutLoadFailure' and method 'onClickLoad'");
    target.mLayoutLoadFailure = Utils.castView(view, R.id.layout_load_failure, "field 'mLayoutLoadFailure'", LinearLayout.class);
    loadFailureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoad();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DressUpActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that still runs must null-check these fields, as hideLoading does.
    target.mViewMagic = null;
    target.mViewPager = null;
    target.mIvDressUpBack = null;
    target.mIvPersonalPhoto = null;
    target.mIv_touxian = null;
    target.mIvHeaFrame = null;
    target.mProgressbar = null;
    target.mLayoutDressUpContent = null;
    target.mLayoutLoadFailure = null;

    // Removing the listeners stops the views from holding the activity through the target captured
    // in their closures.
    dressUpBackView.setOnClickListener(null);
    dressUpBackView = null;
    loadFailureView.setOnClickListener(null);
    loadFailureView = null;
  }
}
