/*
 * Maps this module's sixteen Android layouts to their data-binding classes, and maps layout tag
 * strings and binding-variable ids back to resource ids and names. A layout resource id is first
 * turned into a local constant from 1 to 16 through INTERNAL_LAYOUT_ID_LOOKUP. The single-view
 * getDataBinder then switches on that constant, checks the root view's tag against the expected
 * "layout/<name>_0" string and builds the matching binding. getLayoutId goes the other way, from
 * tag string to resource id, through InnerLayoutIdLookup, and convertBrIdToString reads names from
 * InnerBrLookup. collectDependencies returns the mappers of other libraries, and every lookup
 * table is filled once in a static initializer.
 */
package com.torvenix.pellanix.sandbox;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.sandbox.databinding.ActivityArchiveAuditBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.ActivityArchiveAuditFileBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.ActivityMyCloudFileBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.ActivityMyCloudFileShareBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.ArchiveDetailsActivityBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.CloudFileListActivityBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.FragmentFilePublishedBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.FragmentFilePublishingBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.InstalldownloadActivityBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.ItemArchiveDetailsBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.PlayerArchiveActivityBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.PlayerArchiveFragmentBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.SandboxHomeFragmentBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.SandboxListappsActivityBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.ShareCloudFileActivityBindingImpl;
import com.torvenix.pellanix.sandbox.databinding.VirtualStartupActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each overridden method is a lookup the data-binding library's DataBinderMapper contract asks
 * for, so the four tables in this class must stay consistent with one another.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 so that 0, which SparseIntArray.get returns for a missing key, can
   * mean "not a layout of this module" in the checks below.
   */
  public static final int LAYOUT_ACTIVITYARCHIVEAUDIT = 1;

  public static final int LAYOUT_ACTIVITYARCHIVEAUDITFILE = 2;

  public static final int LAYOUT_ACTIVITYMYCLOUDFILE = 3;

  public static final int LAYOUT_ACTIVITYMYCLOUDFILESHARE = 4;

  public static final int LAYOUT_ARCHIVEDETAILSACTIVITY = 5;

  public static final int LAYOUT_CLOUDFILELISTACTIVITY = 6;

  public static final int LAYOUT_FRAGMENTFILEPUBLISHED = 7;

  public static final int LAYOUT_FRAGMENTFILEPUBLISHING = 8;

  public static final int LAYOUT_INSTALLDOWNLOADACTIVITY = 9;

  public static final int LAYOUT_ITEMARCHIVEDETAILS = 10;

  public static final int LAYOUT_PLAYERARCHIVEACTIVITY = 11;

  public static final int LAYOUT_PLAYERARCHIVEFRAGMENT = 12;

  public static final int LAYOUT_SANDBOXHOMEFRAGMENT = 13;

  public static final int LAYOUT_SANDBOXLISTAPPSACTIVITY = 14;

  public static final int LAYOUT_SHARECLOUDFILEACTIVITY = 15;

  public static final int LAYOUT_VIRTUALSTARTUPACTIVITY = 16;

  /**
   * Keyed by R.layout resource id and valued by the LAYOUT_ constants above; the initial capacity
   * of 16 matches the sixteen entries put in the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Adding a layout needs four matching changes: a new constant, an entry here, a case in the
    // single-view switch and a tag entry in InnerLayoutIdLookup, or the new layout would silently
    // resolve to null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_archive_audit, LAYOUT_ACTIVITYARCHIVEAUDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_archive_audit_file, LAYOUT_ACTIVITYARCHIVEAUDITFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_cloud_file, LAYOUT_ACTIVITYMYCLOUDFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_cloud_file_share, LAYOUT_ACTIVITYMYCLOUDFILESHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.archive_details_activity, LAYOUT_ARCHIVEDETAILSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cloud_file_list_activity, LAYOUT_CLOUDFILELISTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file_published, LAYOUT_FRAGMENTFILEPUBLISHED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file_publishing, LAYOUT_FRAGMENTFILEPUBLISHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.installdownload_activity, LAYOUT_INSTALLDOWNLOADACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_archive_details, LAYOUT_ITEMARCHIVEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_archive_activity, LAYOUT_PLAYERARCHIVEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_archive_fragment, LAYOUT_PLAYERARCHIVEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sandbox_home_fragment, LAYOUT_SANDBOXHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sandbox_listapps_activity, LAYOUT_SANDBOXLISTAPPSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_cloud_file_activity, LAYOUT_SHARECLOUDFILEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.virtual_startup_activity, LAYOUT_VIRTUALSTARTUPACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId not in the table gives 0, so the whole switch is skipped and the method returns
    // null instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag carries the "layout/<name>_0" string that identifies which layout was
      // inflated, so a view without a tag cannot be matched and the method fails hard rather than
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string; a view whose tag names a different layout than
      // layoutId, or has some other form, is rejected with an IllegalArgumentException that
      // includes the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYARCHIVEAUDIT: {
          // Example: R.layout.activity_archive_audit maps to 1, and a root tag equal to
          // "layout/activity_archive_audit_0" yields a new ActivityArchiveAuditBindingImpl built
          // from the given component and view; any other tag throws on the next line.
          if ("layout/activity_archive_audit_0".equals(tag)) {
            return new ActivityArchiveAuditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_archive_audit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYARCHIVEAUDITFILE: {
          if ("layout/activity_archive_audit_file_0".equals(tag)) {
            return new ActivityArchiveAuditFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_archive_audit_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCLOUDFILE: {
          if ("layout/activity_my_cloud_file_0".equals(tag)) {
            return new ActivityMyCloudFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_cloud_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCLOUDFILESHARE: {
          if ("layout/activity_my_cloud_file_share_0".equals(tag)) {
            return new ActivityMyCloudFileShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_cloud_file_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ARCHIVEDETAILSACTIVITY: {
          if ("layout/archive_details_activity_0".equals(tag)) {
            return new ArchiveDetailsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for archive_details_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOUDFILELISTACTIVITY: {
          if ("layout/cloud_file_list_activity_0".equals(tag)) {
            return new CloudFileListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cloud_file_list_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILEPUBLISHED: {
          if ("layout/fragment_file_published_0".equals(tag)) {
            return new FragmentFilePublishedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file_published is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILEPUBLISHING: {
          if ("layout/fragment_file_publishing_0".equals(tag)) {
            return new FragmentFilePublishingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file_publishing is invalid. Received: " + tag);
        }
        case  LAYOUT_INSTALLDOWNLOADACTIVITY: {
          if ("layout/installdownload_activity_0".equals(tag)) {
            return new InstalldownloadActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for installdownload_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARCHIVEDETAILS: {
          if ("layout/item_archive_details_0".equals(tag)) {
            return new ItemArchiveDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_archive_details is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYERARCHIVEACTIVITY: {
          if ("layout/player_archive_activity_0".equals(tag)) {
            return new PlayerArchiveActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for player_archive_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYERARCHIVEFRAGMENT: {
          if ("layout/player_archive_fragment_0".equals(tag)) {
            return new PlayerArchiveFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for player_archive_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXHOMEFRAGMENT: {
          if ("layout/sandbox_home_fragment_0".equals(tag)) {
            return new SandboxHomeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SANDBOXLISTAPPSACTIVITY: {
          if ("layout/sandbox_listapps_activity_0".equals(tag)) {
            return new SandboxListappsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sandbox_listapps_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SHARECLOUDFILEACTIVITY: {
          if ("layout/share_cloud_file_activity_0".equals(tag)) {
            return new ShareCloudFileActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_cloud_file_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_VIRTUALSTARTUPACTIVITY: {
          if ("layout/virtual_startup_activity_0".equals(tag)) {
            return new VirtualStartupActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for virtual_startup_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layoutId missing from INTERNAL_LAYOUT_ID_LOOKUP, since the constants 1 to
    // 16 each have a case that either returns or throws.
    return null;
  }

  /**
   * Overload for a layout given as an array of root views rather than a single root.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; for a known layout an untagged first view throws,
      // and in every other case this overload returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag, so callers can treat 0 as "no layout
    // of this module".
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a tag that is not in the table; the null check prevents the
    // NullPointerException that auto-unboxing a null Integer to int would throw.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that is not in InnerBrLookup, so any id outside 0 to
    // 3 yields null rather than throwing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added below, and each call builds new mapper
    // instances instead of reusing earlier ones.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.torvenix.pellanix.basecommons.DataBinderMapperImpl());
    result.add(new com.torvenix.downloadframework.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * The keys are the integer ids that convertBrIdToString receives; index 0 holds "_all" and
     * indices 1 to 3 hold this module's binding-variable names.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "SandboxHome");
      sKeys.put(2, "sandboxInstall");
      sKeys.put(3, "sandboxStart");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Reverse of the tag check in getDataBinder: each key is the exact tag string that the
     * matching switch case accepts, and its value is the R.layout id that
     * INTERNAL_LAYOUT_ID_LOOKUP turns back into a local constant.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      // Keys must keep the "layout/<name>_0" form used in getDataBinder, because a tag spelled
      // differently here would make getLayoutId return 0 for a view that getDataBinder still
      // accepts.
      sKeys.put("layout/activity_archive_audit_0", com.torvenix.pellanix.sandbox.R.layout.activity_archive_audit);
      sKeys.put("layout/activity_archive_audit_file_0", com.torvenix.pellanix.sandbox.R.layout.activity_archive_audit_file);
      sKeys.put("layout/activity_my_cloud_file_0", com.torvenix.pellanix.sandbox.R.layout.activity_my_cloud_file);
      sKeys.put("layout/activity_my_cloud_file_share_0", com.torvenix.pellanix.sandbox.R.layout.activity_my_cloud_file_share);
      sKeys.put("layout/archive_details_activity_0", com.torvenix.pellanix.sandbox.R.layout.archive_details_activity);
      sKeys.put("layout/cloud_file_list_activity_0", com.torvenix.pellanix.sandbox.R.layout.cloud_file_list_activity);
      sKeys.put("layout/fragment_file_published_0", com.torvenix.pellanix.sandbox.R.layout.fragment_file_published);
      sKeys.put("layout/fragment_file_publishing_0", com.torvenix.pellanix.sandbox.R.layout.fragment_file_publishing);
      sKeys.put("layout/installdownload_activity_0", com.torvenix.pellanix.sandbox.R.layout.installdownload_activity);
      sKeys.put("layout/item_archive_details_0", com.torvenix.pellanix.sandbox.R.layout.item_archive_details);
      sKeys.put("layout/player_archive_activity_0", com.torvenix.pellanix.sandbox.R.layout.player_archive_activity);
      sKeys.put("layout/player_archive_fragment_0", com.torvenix.pellanix.sandbox.R.layout.player_archive_fragment);
      sKeys.put("layout/sandbox_home_fragment_0", com.torvenix.pellanix.sandbox.R.layout.sandbox_home_fragment);
      sKeys.put("layout/sandbox_listapps_activity_0", com.torvenix.pellanix.sandbox.R.layout.sandbox_listapps_activity);
      sKeys.put("layout/share_cloud_file_activity_0", com.torvenix.pellanix.sandbox.R.layout.share_cloud_file_activity);
      sKeys.put("layout/virtual_startup_activity_0", com.torvenix.pellanix.sandbox.R.layout.virtual_startup_activity);
    }
  }
}
