/*
 * Turns a layout of this module into its generated binding class. A layout resource id first
 * becomes a local number through INTERNAL_LAYOUT_ID_LOOKUP, and then the root view's tag must
 * match that layout's "_0" tag before the binding is built. InnerLayoutIdLookup maps the other
 * way, from tag to resource id. collectDependencies names the library mappers, so the data-binding
 * runtime can consult them for layouts this mapper doesn't know.
 */
package com.torvenix.pellanix.basecommons;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.databinding.ButtonAppDetailsProgressBindingImpl;
import com.torvenix.pellanix.basecommons.databinding.DialogOnekeyRegisterBindingImpl;
import com.torvenix.pellanix.basecommons.databinding.FragmentDialogUpdateinfoBindingImpl;
import com.torvenix.pellanix.basecommons.databinding.FragmentMyCollectBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data-binding mapper of the basecommons layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout isn't one of this module's.
   */
  public static final int LAYOUT_BUTTONAPPDETAILSPROGRESS = 1;

  public static final int LAYOUT_DIALOGONEKEYREGISTER = 2;

  public static final int LAYOUT_FRAGMENTDIALOGUPDATEINFO = 3;

  public static final int LAYOUT_FRAGMENTMYCOLLECT = 4;

  /**
   * The capacity matches the four layouts registered below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.basecommons.R.layout.button_app_details_progress, LAYOUT_BUTTONAPPDETAILSPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.basecommons.R.layout.dialog_onekey_register, LAYOUT_DIALOGONEKEYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.basecommons.R.layout.fragment_dialog_updateinfo, LAYOUT_FRAGMENTDIALOGUPDATEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.torvenix.pellanix.basecommons.R.layout.fragment_my_collect, LAYOUT_FRAGMENTMYCOLLECT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout from another module gives 0 here and falls through to the null return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The binding class is picked by the tag, so a view without one can't be bound and fails at
      // once.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BUTTONAPPDETAILSPROGRESS: {
          // Only the exact "_0" tag is accepted. A view with any other tag throws instead of
          // returning null, so a mismatch isn't passed on quietly.
          if ("layout/button_app_details_progress_0".equals(tag)) {
            return new ButtonAppDetailsProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for button_app_details_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGONEKEYREGISTER: {
          if ("layout/dialog_onekey_register_0".equals(tag)) {
            return new DialogOnekeyRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_onekey_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGUPDATEINFO: {
          if ("layout/fragment_dialog_updateinfo_0".equals(tag)) {
            return new FragmentDialogUpdateinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_updateinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYCOLLECT: {
          if ("layout/fragment_my_collect_0".equals(tag)) {
            return new FragmentMyCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_collect is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper doesn't handle the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // With no views there is no root to read a tag from, so the answer is null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no case, so even a known layout returns null here; this path only rejects
      // untagged views.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the value meaning no layout.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/fragment_my_collect_0" gives R.layout.fragment_my_collect, and an
    // unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is data binding's "_all" field, which marks that every bound property changed.
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * It uses the same tag strings that getDataBinder checks, so a new layout has to be added to
     * both lookups and to INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/button_app_details_progress_0", com.torvenix.pellanix.basecommons.R.layout.button_app_details_progress);
      sKeys.put("layout/dialog_onekey_register_0", com.torvenix.pellanix.basecommons.R.layout.dialog_onekey_register);
      sKeys.put("layout/fragment_dialog_updateinfo_0", com.torvenix.pellanix.basecommons.R.layout.fragment_dialog_updateinfo);
      sKeys.put("layout/fragment_my_collect_0", com.torvenix.pellanix.basecommons.R.layout.fragment_my_collect);
    }
  }
}
