/*
 * Holds typed references to each view with an id in the archive_details_activity layout, such as
 * the action bar, app icon, archive texts, recycler list and download button, so callers reach
 * them as fields instead of by id lookups. The static inflate methods build a new view tree from
 * that layout through ViewDataBinding.inflateInternal. bind attaches to a tree that was already
 * inflated. Both return an instance of the concrete subclass that the data binding library picks
 * for the layout. Every field is final and set once in the constructor, so the references stay
 * fixed for the life of the binding.
 */
package com.torvenix.pellanix.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.torvenix.pellanix.basecommons.view.BmRoundCardBigImageView;
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar;
import com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton;
import com.torvenix.pellanix.basecommons.weight.FlowLineNewLinLayout;
import com.torvenix.pellanix.sandbox.R;

/**
 * Base type for the archive_details_activity layout: its views that carry ids.
 */
public abstract class ArchiveDetailsActivityBinding extends ViewDataBinding {
  @NonNull
  public final BamenActionBar actionBar;

  @NonNull
  public final AppDetailProgressButton btDownAndStart;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final BmRoundCardBigImageView ivAppIcon;

  @NonNull
  public final ImageView ivArchiveScreenshot;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final LinearLayout linearAppInfo;

  @NonNull
  public final LinearLayout linearMoreArchive;

  @NonNull
  public final LinearLayout linearShopRelation;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView shopRelation;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvAppSize;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvArchiveContent;

  @NonNull
  public final TextView tvArchiveDegreeHeat;

  @NonNull
  public final TextView tvArchiveTitle;

  @NonNull
  public final TextView tvArchiveUploadTime;

  @NonNull
  public final TextView tvDegreeHeat;

  @NonNull
  public final TextView tvFileDown;

  @NonNull
  public final FlowLineNewLinLayout tvTagsRlt;

  @NonNull
  public final TextView tvUserName;

  /**
   * Typed only as a plain View, so callers get no widget-specific methods on it without a cast.
   */
  @NonNull
  public final View view;

  /**
   * The concrete subclass calls this with views it pulled out of the mapped layout. Arguments come
   * in alphabetical order by field name, and the subclass must match that order exactly or views
   * land in the wrong fields. _localFieldCount tells ViewDataBinding how many observable slots to
   * track.
   */
  protected ArchiveDetailsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, BamenActionBar actionBar, AppDetailProgressButton btDownAndStart, ConstraintLayout constraintLayout, BmRoundCardBigImageView ivAppIcon, ImageView ivArchiveScreenshot, ImageView ivUserIcon, LinearLayout linearAppInfo, LinearLayout linearMoreArchive, LinearLayout linearShopRelation, RecyclerView recyclerView, TextView shopRelation, TextView tvAppName, TextView tvAppSize, TextView tvAppVersion, TextView tvArchiveContent, TextView tvArchiveDegreeHeat, TextView tvArchiveTitle, TextView tvArchiveUploadTime, TextView tvDegreeHeat, TextView tvFileDown, FlowLineNewLinLayout tvTagsRlt, TextView tvUserName, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.btDownAndStart = btDownAndStart;
    this.constraintLayout = constraintLayout;
    this.ivAppIcon = ivAppIcon;
    this.ivArchiveScreenshot = ivArchiveScreenshot;
    this.ivUserIcon = ivUserIcon;
    this.linearAppInfo = linearAppInfo;
    this.linearMoreArchive = linearMoreArchive;
    this.linearShopRelation = linearShopRelation;
    this.recyclerView = recyclerView;
    this.shopRelation = shopRelation;
    this.tvAppName = tvAppName;
    this.tvAppSize = tvAppSize;
    this.tvAppVersion = tvAppVersion;
    this.tvArchiveContent = tvArchiveContent;
    this.tvArchiveDegreeHeat = tvArchiveDegreeHeat;
    this.tvArchiveTitle = tvArchiveTitle;
    this.tvArchiveUploadTime = tvArchiveUploadTime;
    this.tvDegreeHeat = tvDegreeHeat;
    this.tvFileDown = tvFileDown;
    this.tvTagsRlt = tvTagsRlt;
    this.tvUserName = tvUserName;
    this.view = view;
  }

  /**
   * Usual entry point when a parent is known: passes the process-wide default binding component to
   * the four-argument form. With attachToRoot true, the new tree is added to root.
   */
  @NonNull
  public static ArchiveDetailsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates archive_details_activity with the given component. root supplies layout parameters
   * and, when attachToRoot is true, also becomes the parent.
   */
  @NonNull
  @Deprecated
  public static ArchiveDetailsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ArchiveDetailsActivityBinding>inflateInternal(inflater, R.layout.archive_details_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned getRoot()
   * view to a hierarchy itself.
   */
  @NonNull
  public static ArchiveDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArchiveDetailsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ArchiveDetailsActivityBinding>inflateInternal(inflater, R.layout.archive_details_activity, null, false, component);
  }

  /**
   * Wraps a view already inflated from archive_details_activity, using the default component.
   */
  public static ArchiveDetailsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view that came from this layout, because ViewDataBinding.bind
   * chooses the binding by the given layout id.
   */
  @Deprecated
  public static ArchiveDetailsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ArchiveDetailsActivityBinding)bind(component, view, R.layout.archive_details_activity);
  }
}
