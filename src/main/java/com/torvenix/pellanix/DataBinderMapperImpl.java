/*
 * Maps Android layout resource IDs to the binding classes that wrap views inflated from those
 * layouts, following the data binding library's DataBinderMapper contract. A resource ID is first
 * turned into a small local number from 1 to 12 through INTERNAL_LAYOUT_ID_LOOKUP. That number
 * picks a switch case, which checks the root view's tag string before it builds the matching
 * binding. getLayoutId goes the other way, from a tag string back to a resource ID, and
 * convertBrIdToString turns a binding variable number into its name. collectDependencies returns
 * nine more mapper instances from other packages for the caller to consult.
 */
package com.torvenix.pellanix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.databinding.ActivityGameExchangeCodeBindingImpl;
import com.torvenix.pellanix.databinding.ActivityGameFreeBindingImpl;
import com.torvenix.pellanix.databinding.ActivityLoadingBindingImpl;
import com.torvenix.pellanix.databinding.ActivityMainBindingImpl;
import com.torvenix.pellanix.databinding.ActivityNativeWebviewBindingImpl;
import com.torvenix.pellanix.databinding.DialogNewerWelfareBindingImpl;
import com.torvenix.pellanix.databinding.DialogPrivacyPolicyBindingImpl;
import com.torvenix.pellanix.databinding.DialogRecurringUserBindingImpl;
import com.torvenix.pellanix.databinding.DialogVipUpdataBindingImpl;
import com.torvenix.pellanix.databinding.FragmentDialogExitBindingImpl;
import com.torvenix.pellanix.databinding.FragmentHomeCommonIndicatorBindingImpl;
import com.torvenix.pellanix.databinding.IncludeGameExchangeCodeInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local layout numbers run from 1 to 12 and must stay positive and distinct. getDataBinder
   * reads a lookup result of 0, which SparseIntArray returns for an absent key, as a layout this
   * mapper does not handle.
   */
  public static final int LAYOUT_ACTIVITYGAMEEXCHANGECODE = 1;

  public static final int LAYOUT_ACTIVITYGAMEFREE = 2;

  public static final int LAYOUT_ACTIVITYLOADING = 3;

  public static final int LAYOUT_ACTIVITYMAIN = 4;

  public static final int LAYOUT_ACTIVITYNATIVEWEBVIEW = 5;

  public static final int LAYOUT_DIALOGNEWERWELFARE = 6;

  public static final int LAYOUT_DIALOGPRIVACYPOLICY = 7;

  public static final int LAYOUT_DIALOGRECURRINGUSER = 8;

  public static final int LAYOUT_DIALOGVIPUPDATA = 9;

  public static final int LAYOUT_FRAGMENTDIALOGEXIT = 10;

  public static final int LAYOUT_FRAGMENTHOMECOMMONINDICATOR = 11;

  public static final int LAYOUT_INCLUDEGAMEEXCHANGECODEINFO = 12;

  /**
   * Keys are R.layout resource IDs and values are the local numbers above, with a capacity of 12
   * for the twelve entries. Adding a layout needs a new constant, an entry here, a switch case in
   * getDataBinder and a tag entry in InnerLayoutIdLookup.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_exchange_code, LAYOUT_ACTIVITYGAMEEXCHANGECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_free, LAYOUT_ACTIVITYGAMEFREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loading, LAYOUT_ACTIVITYLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_native_webview, LAYOUT_ACTIVITYNATIVEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_newer_welfare, LAYOUT_DIALOGNEWERWELFARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_privacy_policy, LAYOUT_DIALOGPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recurring_user, LAYOUT_DIALOGRECURRINGUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_updata, LAYOUT_DIALOGVIPUPDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_exit, LAYOUT_FRAGMENTDIALOGEXIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_common_indicator, LAYOUT_FRAGMENTHOMECOMMONINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_game_exchange_code_info, LAYOUT_INCLUDEGAMEEXCHANGECODEINFO);
  }

  /**
   * Returns null for a layout that is not in the table. It throws RuntimeException when the root
   * view has no tag, and IllegalArgumentException when the tag does not match the expected string.
   * For example, R.layout.activity_main maps to 4, which selects the LAYOUT_ACTIVITYMAIN case, and
   * an ActivityMainBindingImpl is built only if the tag equals "layout/activity_main_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so an unknown layoutId skips the whole block
    // and reaches the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is compared with String.equals, so a tag that is not a String never matches and
      // ends at the throw of its case.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default case because the table only yields values 1 to 12, and each of those
      // has a case that either returns or throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYGAMEEXCHANGECODE: {
          if ("layout/activity_game_exchange_code_0".equals(tag)) {
            return new ActivityGameExchangeCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_exchange_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMEFREE: {
          if ("layout/activity_game_free_0".equals(tag)) {
            return new ActivityGameFreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_free is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOADING: {
          if ("layout/activity_loading_0".equals(tag)) {
            return new ActivityLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNATIVEWEBVIEW: {
          if ("layout/activity_native_webview_0".equals(tag)) {
            return new ActivityNativeWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_native_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWERWELFARE: {
          if ("layout/dialog_newer_welfare_0".equals(tag)) {
            return new DialogNewerWelfareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_newer_welfare is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIVACYPOLICY: {
          if ("layout/dialog_privacy_policy_0".equals(tag)) {
            return new DialogPrivacyPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGRECURRINGUSER: {
          if ("layout/dialog_recurring_user_0".equals(tag)) {
            return new DialogRecurringUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_recurring_user is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIPUPDATA: {
          if ("layout/dialog_vip_updata_0".equals(tag)) {
            return new DialogVipUpdataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vip_updata is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGEXIT: {
          if ("layout/fragment_dialog_exit_0".equals(tag)) {
            return new FragmentDialogExitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_exit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMECOMMONINDICATOR: {
          if ("layout/fragment_home_common_indicator_0".equals(tag)) {
            return new FragmentHomeCommonIndicatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_common_indicator is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEGAMEEXCHANGECODEINFO: {
          if ("layout/include_game_exchange_code_info_0".equals(tag)) {
            return new IncludeGameExchangeCodeInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_game_exchange_code_info is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Handles the form that takes an array of root views. It returns null for a null or empty array
   * and for any layoutId not in the table. For a known layout it checks only the first view's tag
   * and throws if it is missing. Every input that does not throw gets null here, because no
   * binding is built from an array for any of the twelve layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read; the tags of the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to a layout resource ID. It returns 0 for a null tag or an
   * unknown tag. For example, "layout/activity_loading_0" yields R.layout.activity_loading.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for an unknown key, so the check comes before unboxing to int to
    // avoid a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable number into its name using InnerBrLookup. Because SparseArray.get
   * returns null for a missing key, any id outside 0 to 60 gives null. For example, 59 gives "vm".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list and new mapper instances on each call. The initial capacity of 9 matches the
   * nine adds, and the order of the list is the order of the add calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.torvenix.pellanix.accounttransaction.DataBinderMapperImpl());
    result.add(new com.torvenix.pellanix.appcenter.DataBinderMapperImpl());
    result.add(new com.torvenix.pellanix.basecommons.DataBinderMapperImpl());
    result.add(new com.torvenix.pellanix.sandbox.DataBinderMapperImpl());
    result.add(new com.torvenix.pellanix.usercenter.DataBinderMapperImpl());
    result.add(new com.torvenix.pellanix.webmodule.DataBinderMapperImpl());
    result.add(new com.torvenix.downloadframework.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding variable numbers 0 to 60 to their names, with one entry for each number, 61 in
   * all, which matches the initial capacity. The numbers are keys, so changing one changes what
   * convertBrIdToString returns for it.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(61);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "SandboxHome");
      sKeys.put(2, "appCommonVM");
      sKeys.put(3, "appDetailVM");
      sKeys.put(4, "appSearchVM");
      sKeys.put(5, "bean");
      sKeys.put(6, "bmSearchVM");
      sKeys.put(7, "bmbCount");
      sKeys.put(8, "bmbRedpointVisible");
      sKeys.put(9, "bmdCount");
      sKeys.put(10, "cardCount");
      sKeys.put(11, "cardRedpointVisible");
      sKeys.put(12, "endTime");
      sKeys.put(13, "etContact");
      sKeys.put(14, "etRoleId");
      sKeys.put(15, "etRoleName");
      sKeys.put(16, "etRoleReward");
      sKeys.put(17, "etServiceName");
      sKeys.put(18, "handler");
      sKeys.put(19, "head");
      sKeys.put(20, "headPageImgUrl");
      sKeys.put(21, "inviting");
      sKeys.put(22, "invitingIntroduce");
      sKeys.put(23, "item");
      sKeys.put(24, "ivSignSuccessVisible");
      sKeys.put(25, "linearDateVisible");
      sKeys.put(26, "linearVideoVisible");
      sKeys.put(27, "loginVM");
      sKeys.put(28, "mainVM");
      sKeys.put(29, "mineHeadVM");
      sKeys.put(30, "mineVM");
      sKeys.put(31, "rebateApplySubmit");
      sKeys.put(32, "roleIdContainerVisible");
      sKeys.put(33, "roleIdDividerLineVisible");
      sKeys.put(34, "sandboxInstall");
      sKeys.put(35, "sandboxStart");
      sKeys.put(36, "searchKeyVM");
      sKeys.put(37, "settingRedpointVisible");
      sKeys.put(38, "springSkinVisible");
      sKeys.put(39, "taskContinuousSign");
      sKeys.put(40, "taskSignImmediately");
      sKeys.put(41, "treasureHeaderModel");
      sKeys.put(42, "tvAmount");
      sKeys.put(43, "tvBmdCount");
      sKeys.put(44, "tvFrequency");
      sKeys.put(45, "tvGameName");
      sKeys.put(46, "tvPointNumThree");
      sKeys.put(47, "tvPointNumTwo");
      sKeys.put(48, "tvPointNumTwoVisible");
      sKeys.put(49, "tvSubAccountName");
      sKeys.put(50, "tvTime");
      sKeys.put(51, "tvToday");
      sKeys.put(52, "txtInvitingCount");
      sKeys.put(53, "txtInvitingMoney");
      sKeys.put(54, "userInfoVM");
      sKeys.put(55, "viewModel");
      sKeys.put(56, "vipImg");
      sKeys.put(57, "vipImgVisible");
      sKeys.put(58, "vipRedpointVisible");
      sKeys.put(59, "vm");
      sKeys.put(60, "webViewVM");
    }
  }

  /**
   * Maps each root-view tag string to its layout resource ID, covering the same twelve layouts as
   * INTERNAL_LAYOUT_ID_LOOKUP. The strings must equal the ones compared in getDataBinder, so that
   * a tag resolved by getLayoutId also passes the tag check when the binding is built.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_game_exchange_code_0", R.layout.activity_game_exchange_code);
      sKeys.put("layout/activity_game_free_0", R.layout.activity_game_free);
      sKeys.put("layout/activity_loading_0", R.layout.activity_loading);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_native_webview_0", R.layout.activity_native_webview);
      sKeys.put("layout/dialog_newer_welfare_0", R.layout.dialog_newer_welfare);
      sKeys.put("layout/dialog_privacy_policy_0", R.layout.dialog_privacy_policy);
      sKeys.put("layout/dialog_recurring_user_0", R.layout.dialog_recurring_user);
      sKeys.put("layout/dialog_vip_updata_0", R.layout.dialog_vip_updata);
      sKeys.put("layout/fragment_dialog_exit_0", R.layout.fragment_dialog_exit);
      sKeys.put("layout/fragment_home_common_indicator_0", R.layout.fragment_home_common_indicator);
      sKeys.put("layout/include_game_exchange_code_info_0", R.layout.include_game_exchange_code_info);
    }
  }
}
