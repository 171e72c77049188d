/*
 * Resolves inflated layout roots of the user-center module to their concrete ViewDataBinding
 * classes for the androidx data binding runtime. A layout resource id enters getDataBinder, and
 * INTERNAL_LAYOUT_ID_LOOKUP turns it into a dense local number from 1 to 69. A switch on that
 * number checks the root view's tag string and then constructs the matching binding: an unknown id
 * yields null and a wrong tag throws. getLayoutId goes the other way, turning a tag string back
 * into a layout resource id through InnerLayoutIdLookup, and convertBrIdToString maps
 * binding-variable ids to names through InnerBrLookup. All three tables are filled in static
 * initializers once, when the class loads, and are only read afterwards.
 */
package com.torvenix.pellanix.usercenter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.databinding.ActivityAboutUsBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityAccountAndSafeBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityAchievementValueDetailsBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityAllCardBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityAllCashCouponBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityAuthenticationMsgBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityBeanDetailsBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityBindTelBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityCardDetailsBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityCouponPackageBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityDeveloperBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityEarnBeansCenterBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityEnableAtVerifyBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityFindpasswordByTelBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityIncomeDetailsBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityInputuserinfoForFindpwdBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityInvitingFriendsBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityLeadingTheWayBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityLoginBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityMessageCenterBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityMessageSubListBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityMyAssetsBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityMyEightGateCoinBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityNewVipUserCenterBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityRealNameBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityRebateApplySubmitBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityRebateBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityRebateGiftCodeBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityRechargeBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityRegisterByTelBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityRegisterByUsernameBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityResetPasswordBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityRevenueExpenditureBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivitySetAccountPwBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivitySettingBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityTransactionDetailsBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityUpdateUserInfoBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityUseRecordsBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityUserinfoBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityVerificationLoginBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityVipCenterBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ActivityVoucherDetailsBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.DialogCustomAvatarBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.DialogHeadIconSelectorBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.DialogSignSuccessfullyPopBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentAchievementValueBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentBamenBeanListBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentCanUsedBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentExpiredBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentHaveExhaustedBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentMessageListBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentMessageReplayLikeBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentMessageSysSublistBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentMineBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentMyHeadInfoBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentRebateApplyBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentRebateApplyRecordBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdateNicknameBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdatePasswordBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdateSexBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdateTelBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdateUsernameBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdatetwoTelBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ItemReplyAndLikeHeadViewBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ItemUserInfoBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.LayoutVipCenterHeadBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.TaskCenterHeadBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.TaskWatchVideoBindingImpl;
import com.torvenix.pellanix.usercenter.databinding.ViewUserInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for this module's 69 layouts. Every table is static, so all instances share the same data
 * and an instance holds no state of its own. Four places must stay in step: the local-number
 * constants, the INTERNAL_LAYOUT_ID_LOOKUP entries, the switch cases and the InnerLayoutIdLookup
 * entries. A layout added to only some of them either comes back as null from getDataBinder or is
 * never found by getLayoutId.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 and run without gaps to 69, following the alphabetical order
   * of the resource names. 0 stays free because SparseIntArray.get answers 0 for a missing key,
   * and getDataBinder treats any result not above 0 as an unregistered layout. These constants are
   * public compile-time values, so renumbering them changes what any other reader of them sees.
   * This first one has underscores between words and the rest do not, but only its value matters
   * to the switch.
   */
  public static final int LAYOUT_ACTIVITY_ABOUT_US = 1;

  public static final int LAYOUT_ACTIVITY_ACCOUNTANDSAFE = 2;

  public static final int LAYOUT_ACTIVITYACHIEVEMENTVALUEDETAILS = 3;

  public static final int LAYOUT_ACTIVITYALLCARD = 4;

  public static final int LAYOUT_ACTIVITYALLCASHCOUPON = 5;

  public static final int LAYOUT_ACTIVITYAUTHENTICATIONMSG = 6;

  public static final int LAYOUT_ACTIVITYBEANDETAILS = 7;

  public static final int LAYOUT_ACTIVITYBINDTEL = 8;

  public static final int LAYOUT_ACTIVITYCARDDETAILS = 9;

  public static final int LAYOUT_ACTIVITYCOUPONPACKAGE = 10;

  public static final int LAYOUT_ACTIVITYDEVELOPER = 11;

  public static final int LAYOUT_ACTIVITYEARNBEANSCENTER = 12;

  public static final int LAYOUT_ACTIVITYENABLEATVERIFY = 13;

  public static final int LAYOUT_ACTIVITYFINDPASSWORDBYTEL = 14;

  public static final int LAYOUT_ACTIVITYINCOMEDETAILS = 15;

  public static final int LAYOUT_ACTIVITYINPUTUSERINFOFORFINDPWD = 16;

  public static final int LAYOUT_ACTIVITYINVITINGFRIENDS = 17;

  public static final int LAYOUT_ACTIVITYLEADINGTHEWAY = 18;

  public static final int LAYOUT_ACTIVITYLOGIN = 19;

  public static final int LAYOUT_ACTIVITYMESSAGECENTER = 20;

  public static final int LAYOUT_ACTIVITYMESSAGESUBLIST = 21;

  public static final int LAYOUT_ACTIVITYMYASSETS = 22;

  public static final int LAYOUT_ACTIVITYMYEIGHTGATECOIN = 23;

  public static final int LAYOUT_ACTIVITYNEWVIPUSERCENTER = 24;

  public static final int LAYOUT_ACTIVITYREALNAME = 25;

  public static final int LAYOUT_ACTIVITYREBATE = 26;

  public static final int LAYOUT_ACTIVITYREBATEAPPLYSUBMIT = 27;

  public static final int LAYOUT_ACTIVITYREBATEGIFTCODE = 28;

  public static final int LAYOUT_ACTIVITYRECHARGE = 29;

  public static final int LAYOUT_ACTIVITYREGISTERBYTEL = 30;

  public static final int LAYOUT_ACTIVITYREGISTERBYUSERNAME = 31;

  public static final int LAYOUT_ACTIVITYRESETPASSWORD = 32;

  public static final int LAYOUT_ACTIVITYREVENUEEXPENDITURE = 33;

  public static final int LAYOUT_ACTIVITYSETACCOUNTPW = 34;

  public static final int LAYOUT_ACTIVITYSETTING = 35;

  public static final int LAYOUT_ACTIVITYTRANSACTIONDETAILS = 36;

  public static final int LAYOUT_ACTIVITYUPDATEUSERINFO = 37;

  public static final int LAYOUT_ACTIVITYUSERECORDS = 38;

  public static final int LAYOUT_ACTIVITYUSERINFO = 39;

  public static final int LAYOUT_ACTIVITYVERIFICATIONLOGIN = 40;

  public static final int LAYOUT_ACTIVITYVIPCENTER = 41;

  /**
   * Activity layouts end here at 42. Everything from 1 to 42 is an activity_ resource, in the same
   * alphabetical order as the switch cases below.
   */
  public static final int LAYOUT_ACTIVITYVOUCHERDETAILS = 42;

  /**
   * Numbers 43 to 45 cover the dialog_ layouts. The switch treats them exactly like activity
   * layouts, so a dialog root also needs the tag "layout/<name>_0".
   */
  public static final int LAYOUT_DIALOGCUSTOMAVATAR = 43;

  public static final int LAYOUT_DIALOGHEADICONSELECTOR = 44;

  public static final int LAYOUT_DIALOGSIGNSUCCESSFULLYPOP = 45;

  /**
   * From 46 to 63 come the fragment_ layouts, still in alphabetical order of resource name, which
   * is why update_* entries precede updatetwo_tel.
   */
  public static final int LAYOUT_FRAGMENTACHIEVEMENTVALUE = 46;

  public static final int LAYOUT_FRAGMENTBAMENBEANLIST = 47;

  public static final int LAYOUT_FRAGMENTCANUSED = 48;

  public static final int LAYOUT_FRAGMENTEXPIRED = 49;

  public static final int LAYOUT_FRAGMENTHAVEEXHAUSTED = 50;

  public static final int LAYOUT_FRAGMENTMESSAGELIST = 51;

  public static final int LAYOUT_FRAGMENTMESSAGEREPLAYLIKE = 52;

  public static final int LAYOUT_FRAGMENTMESSAGESYSSUBLIST = 53;

  public static final int LAYOUT_FRAGMENTMINE = 54;

  public static final int LAYOUT_FRAGMENTMYHEADINFO = 55;

  public static final int LAYOUT_FRAGMENTREBATEAPPLY = 56;

  public static final int LAYOUT_FRAGMENTREBATEAPPLYRECORD = 57;

  public static final int LAYOUT_FRAGMENTUPDATENICKNAME = 58;

  public static final int LAYOUT_FRAGMENTUPDATEPASSWORD = 59;

  public static final int LAYOUT_FRAGMENTUPDATESEX = 60;

  public static final int LAYOUT_FRAGMENTUPDATETEL = 61;

  public static final int LAYOUT_FRAGMENTUPDATEUSERNAME = 62;

  public static final int LAYOUT_FRAGMENTUPDATETWOTEL = 63;

  /**
   * Numbers 64 to 69 hold item, header, task and view layouts that are not whole screens. Dispatch
   * does not distinguish them from the others.
   */
  public static final int LAYOUT_ITEMREPLYANDLIKEHEADVIEW = 64;

  public static final int LAYOUT_ITEMUSERINFO = 65;

  public static final int LAYOUT_LAYOUTVIPCENTERHEAD = 66;

  public static final int LAYOUT_TASKCENTERHEAD = 67;

  public static final int LAYOUT_TASKWATCHVIDEO = 68;

  /**
   * Highest local number. It equals the count of registered layouts and the initial capacity given
   * to both INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys.
   */
  public static final int LAYOUT_VIEWUSERINFO = 69;

  /**
   * Maps an R.layout resource id to the local number above. Resource ids are large and sparse, so
   * a SparseIntArray keyed by them avoids boxing and lets the switch run on small consecutive
   * values. Capacity 69 matches the puts in the static block, so the array does not have to grow
   * while it is filled.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(69);

  static {
    // Each put pairs one resource id with its local number. A layout left out of this block makes
    // getDataBinder return null for it, even when a case and a tag-table entry exist. Example:
    // R.layout.activity_about_us becomes 1, which leads getDataBinder to the first case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITY_ABOUT_US);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_and_safe, LAYOUT_ACTIVITY_ACCOUNTANDSAFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_achievement_value_details, LAYOUT_ACTIVITYACHIEVEMENTVALUEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_card, LAYOUT_ACTIVITYALLCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_cash_coupon, LAYOUT_ACTIVITYALLCASHCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authentication_msg, LAYOUT_ACTIVITYAUTHENTICATIONMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bean_details, LAYOUT_ACTIVITYBEANDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_tel, LAYOUT_ACTIVITYBINDTEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_card_details, LAYOUT_ACTIVITYCARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupon_package, LAYOUT_ACTIVITYCOUPONPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_developer, LAYOUT_ACTIVITYDEVELOPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_earn_beans_center, LAYOUT_ACTIVITYEARNBEANSCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_enable_at_verify, LAYOUT_ACTIVITYENABLEATVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_findpassword_by_tel, LAYOUT_ACTIVITYFINDPASSWORDBYTEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_income_details, LAYOUT_ACTIVITYINCOMEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inputuserinfo_for_findpwd, LAYOUT_ACTIVITYINPUTUSERINFOFORFINDPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inviting_friends, LAYOUT_ACTIVITYINVITINGFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_leading_the_way, LAYOUT_ACTIVITYLEADINGTHEWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_center, LAYOUT_ACTIVITYMESSAGECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_sub_list, LAYOUT_ACTIVITYMESSAGESUBLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_assets, LAYOUT_ACTIVITYMYASSETS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_eight_gate_coin, LAYOUT_ACTIVITYMYEIGHTGATECOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_vip_user_center, LAYOUT_ACTIVITYNEWVIPUSERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_real_name, LAYOUT_ACTIVITYREALNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rebate, LAYOUT_ACTIVITYREBATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rebate_apply_submit, LAYOUT_ACTIVITYREBATEAPPLYSUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rebate_gift_code, LAYOUT_ACTIVITYREBATEGIFTCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge, LAYOUT_ACTIVITYRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_by_tel, LAYOUT_ACTIVITYREGISTERBYTEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_by_username, LAYOUT_ACTIVITYREGISTERBYUSERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_password, LAYOUT_ACTIVITYRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_revenue_expenditure, LAYOUT_ACTIVITYREVENUEEXPENDITURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_account_pw, LAYOUT_ACTIVITYSETACCOUNTPW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transaction_details, LAYOUT_ACTIVITYTRANSACTIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_user_info, LAYOUT_ACTIVITYUPDATEUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_use_records, LAYOUT_ACTIVITYUSERECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_userinfo, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verification_login, LAYOUT_ACTIVITYVERIFICATIONLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_center, LAYOUT_ACTIVITYVIPCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voucher_details, LAYOUT_ACTIVITYVOUCHERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_custom_avatar, LAYOUT_DIALOGCUSTOMAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_head_icon_selector, LAYOUT_DIALOGHEADICONSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sign_successfully_pop, LAYOUT_DIALOGSIGNSUCCESSFULLYPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_achievement_value, LAYOUT_FRAGMENTACHIEVEMENTVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bamen_bean_list, LAYOUT_FRAGMENTBAMENBEANLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_can_used, LAYOUT_FRAGMENTCANUSED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_expired, LAYOUT_FRAGMENTEXPIRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_have_exhausted, LAYOUT_FRAGMENTHAVEEXHAUSTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_list, LAYOUT_FRAGMENTMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_replay_like, LAYOUT_FRAGMENTMESSAGEREPLAYLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_sys_sublist, LAYOUT_FRAGMENTMESSAGESYSSUBLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_head_info, LAYOUT_FRAGMENTMYHEADINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rebate_apply, LAYOUT_FRAGMENTREBATEAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rebate_apply_record, LAYOUT_FRAGMENTREBATEAPPLYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_nickname, LAYOUT_FRAGMENTUPDATENICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_password, LAYOUT_FRAGMENTUPDATEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_sex, LAYOUT_FRAGMENTUPDATESEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_tel, LAYOUT_FRAGMENTUPDATETEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_username, LAYOUT_FRAGMENTUPDATEUSERNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_updatetwo_tel, LAYOUT_FRAGMENTUPDATETWOTEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reply_and_like_head_view, LAYOUT_ITEMREPLYANDLIKEHEADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_info, LAYOUT_ITEMUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_vip_center_head, LAYOUT_LAYOUTVIPCENTERHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_center_head, LAYOUT_TASKCENTERHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_watch_video, LAYOUT_TASKWATCHVIDEO);
    // Last of the 69 puts. The static block runs once when the class loads, before any
    // getDataBinder call can read the array.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_user_info, LAYOUT_VIEWUSERINFO);
  }

  /**
   * Builds the binding for a single-root layout. The layout id is first narrowed to a local
   * number. Only registered layouts go on to the tag check, and the root's tag then has to equal
   * the expected "layout/<name>_0" text before the matching BindingImpl constructor is called with
   * the component and the root view. A successful call always creates a new binding object. An id
   * this mapper does not know gives null. A known layout whose root has no tag or the wrong tag
   * throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so an id from another module, or any
    // resource id that is not one of these layouts, yields 0. Example: R.layout.activity_login
    // gives 19, while a layout registered only in a dependency mapper gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is read only after the id is known to belong here. Views of foreign layouts are
    // never inspected or rejected; they fall through to the null return, and the data binding
    // runtime can then consult the other mappers.
    if(localizedLayoutId > 0) {
      // The root view's tag is read once here and shared by whichever case the switch picks.
      final Object tag = view.getTag();
      // Unlike an unknown layout id, a missing tag on a known layout is treated as an error. An
      // unchecked RuntimeException reaches the caller instead of a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: compare the tag with one literal, construct one binding on
      // a match, and throw otherwise. No case falls through, because each block ends in either a
      // return or a throw.
      switch(localizedLayoutId) {
        // Worked example: layoutId R.layout.activity_about_us maps to 1, so this case runs, and a
        // root tagged "layout/activity_about_us_0" produces an ActivityAboutUsBindingImpl.
        case  LAYOUT_ACTIVITY_ABOUT_US: {
          // The literal is the receiver of equals. A tag that is not a String, such as an Integer
          // set by other code, simply fails the comparison and leads to the throw below rather
          // than a ClassCastException.
          if ("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          // The message names the layout and appends the tag actually found, through the tag's
          // toString. For example, a root tagged "layout/activity_login_0" that reaches this case
          // reports that value.
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        // Value 2. The constant's name is spelled with underscores, unlike its neighbours, but the
        // tag literal and the binding class follow the same pattern as every other case.
        case  LAYOUT_ACTIVITY_ACCOUNTANDSAFE: {
          if ("layout/activity_account_and_safe_0".equals(tag)) {
            return new ActivityAccountAndSafeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_and_safe is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACHIEVEMENTVALUEDETAILS: {
          if ("layout/activity_achievement_value_details_0".equals(tag)) {
            return new ActivityAchievementValueDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_achievement_value_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALLCARD: {
          if ("layout/activity_all_card_0".equals(tag)) {
            return new ActivityAllCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_all_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALLCASHCOUPON: {
          if ("layout/activity_all_cash_coupon_0".equals(tag)) {
            return new ActivityAllCashCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_all_cash_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTHENTICATIONMSG: {
          if ("layout/activity_authentication_msg_0".equals(tag)) {
            return new ActivityAuthenticationMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_authentication_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBEANDETAILS: {
          if ("layout/activity_bean_details_0".equals(tag)) {
            return new ActivityBeanDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bean_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDTEL: {
          if ("layout/activity_bind_tel_0".equals(tag)) {
            return new ActivityBindTelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_tel is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARDDETAILS: {
          if ("layout/activity_card_details_0".equals(tag)) {
            return new ActivityCardDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_card_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUPONPACKAGE: {
          if ("layout/activity_coupon_package_0".equals(tag)) {
            return new ActivityCouponPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupon_package is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVELOPER: {
          if ("layout/activity_developer_0".equals(tag)) {
            return new ActivityDeveloperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_developer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEARNBEANSCENTER: {
          if ("layout/activity_earn_beans_center_0".equals(tag)) {
            return new ActivityEarnBeansCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_earn_beans_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENABLEATVERIFY: {
          if ("layout/activity_enable_at_verify_0".equals(tag)) {
            return new ActivityEnableAtVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_enable_at_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFINDPASSWORDBYTEL: {
          if ("layout/activity_findpassword_by_tel_0".equals(tag)) {
            return new ActivityFindpasswordByTelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_findpassword_by_tel is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINCOMEDETAILS: {
          if ("layout/activity_income_details_0".equals(tag)) {
            return new ActivityIncomeDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_income_details is invalid. Received: " + tag);
        }
        // For a long run-together name the tag must still match the resource name exactly:
        // R.layout.activity_inputuserinfo_for_findpwd maps to 16 and expects
        // "layout/activity_inputuserinfo_for_findpwd_0".
        case  LAYOUT_ACTIVITYINPUTUSERINFOFORFINDPWD: {
          if ("layout/activity_inputuserinfo_for_findpwd_0".equals(tag)) {
            return new ActivityInputuserinfoForFindpwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_inputuserinfo_for_findpwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITINGFRIENDS: {
          if ("layout/activity_inviting_friends_0".equals(tag)) {
            return new ActivityInvitingFriendsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_inviting_friends is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLEADINGTHEWAY: {
          if ("layout/activity_leading_the_way_0".equals(tag)) {
            return new ActivityLeadingTheWayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_leading_the_way is invalid. Received: " + tag);
        }
        // Trace: R.layout.activity_login gives 19, and a root tagged "layout/activity_login_0"
        // returns a new ActivityLoginBindingImpl. A root tagged
        // "layout/activity_register_by_tel_0" reaches the throw below, even though that tag
        // belongs to another registered layout. The tag therefore guards against pairing a layout
        // id with a view from a different layout.
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGECENTER: {
          if ("layout/activity_message_center_0".equals(tag)) {
            return new ActivityMessageCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGESUBLIST: {
          if ("layout/activity_message_sub_list_0".equals(tag)) {
            return new ActivityMessageSubListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_sub_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYASSETS: {
          if ("layout/activity_my_assets_0".equals(tag)) {
            return new ActivityMyAssetsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_assets is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYEIGHTGATECOIN: {
          if ("layout/activity_my_eight_gate_coin_0".equals(tag)) {
            return new ActivityMyEightGateCoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_eight_gate_coin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWVIPUSERCENTER: {
          if ("layout/activity_new_vip_user_center_0".equals(tag)) {
            return new ActivityNewVipUserCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_vip_user_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREALNAME: {
          if ("layout/activity_real_name_0".equals(tag)) {
            return new ActivityRealNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_real_name is invalid. Received: " + tag);
        }
        // activity_rebate (26) sorts before activity_rebate_apply_submit (27) by resource name.
        // That is why this case comes first here even though the imports list the submit binding
        // earlier.
        case  LAYOUT_ACTIVITYREBATE: {
          if ("layout/activity_rebate_0".equals(tag)) {
            return new ActivityRebateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rebate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREBATEAPPLYSUBMIT: {
          if ("layout/activity_rebate_apply_submit_0".equals(tag)) {
            return new ActivityRebateApplySubmitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rebate_apply_submit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREBATEGIFTCODE: {
          if ("layout/activity_rebate_gift_code_0".equals(tag)) {
            return new ActivityRebateGiftCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rebate_gift_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECHARGE: {
          if ("layout/activity_recharge_0".equals(tag)) {
            return new ActivityRechargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERBYTEL: {
          if ("layout/activity_register_by_tel_0".equals(tag)) {
            return new ActivityRegisterByTelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_by_tel is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTERBYUSERNAME: {
          if ("layout/activity_register_by_username_0".equals(tag)) {
            return new ActivityRegisterByUsernameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register_by_username is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESETPASSWORD: {
          if ("layout/activity_reset_password_0".equals(tag)) {
            return new ActivityResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREVENUEEXPENDITURE: {
          if ("layout/activity_revenue_expenditure_0".equals(tag)) {
            return new ActivityRevenueExpenditureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_revenue_expenditure is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETACCOUNTPW: {
          if ("layout/activity_set_account_pw_0".equals(tag)) {
            return new ActivitySetAccountPwBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_account_pw is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSACTIONDETAILS: {
          if ("layout/activity_transaction_details_0".equals(tag)) {
            return new ActivityTransactionDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transaction_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATEUSERINFO: {
          if ("layout/activity_update_user_info_0".equals(tag)) {
            return new ActivityUpdateUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_user_info is invalid. Received: " + tag);
        }
        // activity_use_records (38) comes before activity_userinfo (39) because "_" sorts before
        // "r". The two names differ only at that point, but their tags are distinct literals, so a
        // root from one layout cannot satisfy the other's case.
        case  LAYOUT_ACTIVITYUSERECORDS: {
          if ("layout/activity_use_records_0".equals(tag)) {
            return new ActivityUseRecordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_use_records is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_userinfo_0".equals(tag)) {
            return new ActivityUserinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_userinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFICATIONLOGIN: {
          if ("layout/activity_verification_login_0".equals(tag)) {
            return new ActivityVerificationLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verification_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPCENTER: {
          if ("layout/activity_vip_center_0".equals(tag)) {
            return new ActivityVipCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOUCHERDETAILS: {
          if ("layout/activity_voucher_details_0".equals(tag)) {
            return new ActivityVoucherDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_voucher_details is invalid. Received: " + tag);
        }
        // Dialog layouts start here at 43. The check is identical, so a dialog root inflated
        // without the expected tag fails the same way an activity root does.
        case  LAYOUT_DIALOGCUSTOMAVATAR: {
          if ("layout/dialog_custom_avatar_0".equals(tag)) {
            return new DialogCustomAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_custom_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHEADICONSELECTOR: {
          if ("layout/dialog_head_icon_selector_0".equals(tag)) {
            return new DialogHeadIconSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_head_icon_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSIGNSUCCESSFULLYPOP: {
          if ("layout/dialog_sign_successfully_pop_0".equals(tag)) {
            return new DialogSignSuccessfullyPopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sign_successfully_pop is invalid. Received: " + tag);
        }
        // Fragment layouts occupy 46 to 63 and use the same single-literal tag check.
        case  LAYOUT_FRAGMENTACHIEVEMENTVALUE: {
          if ("layout/fragment_achievement_value_0".equals(tag)) {
            return new FragmentAchievementValueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_achievement_value is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBAMENBEANLIST: {
          if ("layout/fragment_bamen_bean_list_0".equals(tag)) {
            return new FragmentBamenBeanListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bamen_bean_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCANUSED: {
          if ("layout/fragment_can_used_0".equals(tag)) {
            return new FragmentCanUsedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_can_used is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXPIRED: {
          if ("layout/fragment_expired_0".equals(tag)) {
            return new FragmentExpiredBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_expired is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHAVEEXHAUSTED: {
          if ("layout/fragment_have_exhausted_0".equals(tag)) {
            return new FragmentHaveExhaustedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_have_exhausted is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGELIST: {
          if ("layout/fragment_message_list_0".equals(tag)) {
            return new FragmentMessageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGEREPLAYLIKE: {
          if ("layout/fragment_message_replay_like_0".equals(tag)) {
            return new FragmentMessageReplayLikeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_replay_like is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGESYSSUBLIST: {
          if ("layout/fragment_message_sys_sublist_0".equals(tag)) {
            return new FragmentMessageSysSublistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_sys_sublist is invalid. Received: " + tag);
        }
        // Trace: R.layout.fragment_mine maps to 54, the tag "layout/fragment_mine_0" matches, and
        // a FragmentMineBindingImpl is returned. The same view passed with
        // R.layout.fragment_my_head_info reaches case 55 and throws, because its tag names a
        // different layout.
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYHEADINFO: {
          if ("layout/fragment_my_head_info_0".equals(tag)) {
            return new FragmentMyHeadInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_head_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREBATEAPPLY: {
          if ("layout/fragment_rebate_apply_0".equals(tag)) {
            return new FragmentRebateApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rebate_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREBATEAPPLYRECORD: {
          if ("layout/fragment_rebate_apply_record_0".equals(tag)) {
            return new FragmentRebateApplyRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rebate_apply_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATENICKNAME: {
          if ("layout/fragment_update_nickname_0".equals(tag)) {
            return new FragmentUpdateNicknameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_nickname is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATEPASSWORD: {
          if ("layout/fragment_update_password_0".equals(tag)) {
            return new FragmentUpdatePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATESEX: {
          if ("layout/fragment_update_sex_0".equals(tag)) {
            return new FragmentUpdateSexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_sex is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATETEL: {
          if ("layout/fragment_update_tel_0".equals(tag)) {
            return new FragmentUpdateTelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_tel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATEUSERNAME: {
          if ("layout/fragment_update_username_0".equals(tag)) {
            return new FragmentUpdateUsernameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_username is invalid. Received: " + tag);
        }
        // fragment_updatetwo_tel (63) follows fragment_update_username (62) because "_" sorts
        // before "t". The binding class keeps the run-together spelling
        // FragmentUpdatetwoTelBindingImpl.
        case  LAYOUT_FRAGMENTUPDATETWOTEL: {
          if ("layout/fragment_updatetwo_tel_0".equals(tag)) {
            return new FragmentUpdatetwoTelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_updatetwo_tel is invalid. Received: " + tag);
        }
        // From 64 on, the layouts are items, headers and views. The switch handles them no
        // differently from screen layouts.
        case  LAYOUT_ITEMREPLYANDLIKEHEADVIEW: {
          if ("layout/item_reply_and_like_head_view_0".equals(tag)) {
            return new ItemReplyAndLikeHeadViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_reply_and_like_head_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERINFO: {
          if ("layout/item_user_info_0".equals(tag)) {
            return new ItemUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIPCENTERHEAD: {
          if ("layout/layout_vip_center_head_0".equals(tag)) {
            return new LayoutVipCenterHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_vip_center_head is invalid. Received: " + tag);
        }
        case  LAYOUT_TASKCENTERHEAD: {
          if ("layout/task_center_head_0".equals(tag)) {
            return new TaskCenterHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for task_center_head is invalid. Received: " + tag);
        }
        case  LAYOUT_TASKWATCHVIDEO: {
          if ("layout/task_watch_video_0".equals(tag)) {
            return new TaskWatchVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for task_watch_video is invalid. Received: " + tag);
        }
        // Last case, value 69. No local number above 69 can come out of the lookup, because every
        // value stored there is one of the constants from 1 to 69.
        case  LAYOUT_VIEWUSERINFO: {
          if ("layout/view_user_info_0".equals(tag)) {
            return new ViewUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_user_info is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every case above
    // either returns or throws.
    return null;
  }

  /**
   * Overload for layouts inflated as several root views. It applies its own null-or-empty guard,
   * then the same id lookup and tag check, using the first view only, before switching on the
   * local number.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] below is always in bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same narrowing as the single-view overload: 0 means a layout this mapper does not register.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read; tags on the remaining views play no part here.
      final Object tag = views[0].getTag();
      // A registered layout with an untagged first root throws the same RuntimeException as the
      // single-view overload.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so once the tag check passes, control always continues to the
      // null return below.
      switch(localizedLayoutId) {
      }
    }
    // Returned for unregistered layouts and, given the empty switch above, for registered layouts
    // with a tagged first root as well.
    return null;
  }

  /**
   * Reverse lookup that recovers a layout resource id from a root's tag string. Passing its result
   * to getDataBinder with the same tagged view closes the loop: "layout/activity_login_0" gives
   * R.layout.activity_login, which the forward lookup turns into local number 19. A result of 0
   * means the tag is not one of this module's 69.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 straight away. HashMap itself would accept a null key, but no
    // entry uses one, so the early return only skips a lookup that would miss anyway.
    if (tag == null) {
      return 0;
    }
    // The key must match exactly, including the "layout/" prefix and the "_0" suffix.
    // "activity_login" alone, or a string with different letter case, returns null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw a NullPointerException, so the null check comes first.
    // An absent tag becomes 0, the same sentinel getDataBinder uses for unknown ids.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name through InnerBrLookup. Ids 0 to 45 have names, and
   * any other id, negatives included, returns null because SparseArray.get yields null for a
   * missing key. Example: 19 gives "loginVM" and 46 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers the runtime should also consult, so layouts and variables defined in
   * those libraries and modules can be bound alongside this module's. Each call builds a fresh
   * list of fresh mapper instances, in the order of the adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 4 equals the number of adds below, so the list never has to resize.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The first entry is the androidx base-adapters mapper. All four are written fully qualified
    // because every one of these classes is named DataBinderMapperImpl, and importing them would
    // clash with this class and with one another.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    // Mapper of the shared basecommons package, which sits beside this module under the same
    // top-level package.
    result.add(new com.torvenix.pellanix.basecommons.DataBinderMapperImpl());
    result.add(new com.torvenix.downloadframework.DataBinderMapperImpl());
    return result;
  }

  /**
   * Index from binding-variable id to variable name. Ids run without gaps from 0 to 45, one per
   * name; after the leading "_all" entry the names are in alphabetical order. The table is filled
   * once when the class loads and is only read by convertBrIdToString.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 46 equals the ids 0 through 45 stored below, so the array does not grow during the
     * static block.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(46);

    static {
      // Id 0 carries "_all", the name the data binding library uses for a change to every
      // property, so convertBrIdToString(0) returns "_all" rather than null.
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "bmbCount");
      sKeys.put(3, "bmbRedpointVisible");
      sKeys.put(4, "bmdCount");
      sKeys.put(5, "cardCount");
      sKeys.put(6, "cardRedpointVisible");
      sKeys.put(7, "etContact");
      sKeys.put(8, "etRoleId");
      sKeys.put(9, "etRoleName");
      sKeys.put(10, "etRoleReward");
      sKeys.put(11, "etServiceName");
      sKeys.put(12, "handler");
      sKeys.put(13, "headPageImgUrl");
      sKeys.put(14, "inviting");
      sKeys.put(15, "invitingIntroduce");
      sKeys.put(16, "ivSignSuccessVisible");
      sKeys.put(17, "linearDateVisible");
      sKeys.put(18, "linearVideoVisible");
      // Worked lookup: convertBrIdToString(19) returns "loginVM" from this entry.
      sKeys.put(19, "loginVM");
      sKeys.put(20, "mineHeadVM");
      sKeys.put(21, "mineVM");
      sKeys.put(22, "rebateApplySubmit");
      sKeys.put(23, "roleIdContainerVisible");
      sKeys.put(24, "roleIdDividerLineVisible");
      sKeys.put(25, "settingRedpointVisible");
      sKeys.put(26, "springSkinVisible");
      sKeys.put(27, "taskContinuousSign");
      sKeys.put(28, "taskSignImmediately");
      sKeys.put(29, "tvAmount");
      sKeys.put(30, "tvBmdCount");
      sKeys.put(31, "tvFrequency");
      sKeys.put(32, "tvGameName");
      sKeys.put(33, "tvPointNumThree");
      sKeys.put(34, "tvPointNumTwo");
      sKeys.put(35, "tvPointNumTwoVisible");
      sKeys.put(36, "tvSubAccountName");
      sKeys.put(37, "tvTime");
      sKeys.put(38, "tvToday");
      sKeys.put(39, "txtInvitingCount");
      sKeys.put(40, "txtInvitingMoney");
      sKeys.put(41, "userInfoVM");
      sKeys.put(42, "viewModel");
      sKeys.put(43, "vipImg");
      sKeys.put(44, "vipImgVisible");
      // Highest id, 45. Any id from 46 upward has no name here and maps to null.
      sKeys.put(45, "vipRedpointVisible");
    }
  }

  /**
   * Tag-to-layout table behind getLayoutId. Keys are the exact root tag strings that the
   * getDataBinder switch compares against, and values are this module's R.layout ids, written
   * fully qualified. Each key equals the literal in the matching switch case, so a tag that
   * getLayoutId accepts is also one that getDataBinder accepts for the same layout.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Capacity 69 rounds up to a 128-slot table with a resize threshold of 96 at the default load
     * factor, so the 69 puts below never trigger a resize.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(69);

    static {
      // Example entry: "layout/activity_about_us_0" maps to R.layout.activity_about_us, which
      // INTERNAL_LAYOUT_ID_LOOKUP then maps to local number 1.
      sKeys.put("layout/activity_about_us_0", com.torvenix.pellanix.usercenter.R.layout.activity_about_us);
      sKeys.put("layout/activity_account_and_safe_0", com.torvenix.pellanix.usercenter.R.layout.activity_account_and_safe);
      sKeys.put("layout/activity_achievement_value_details_0", com.torvenix.pellanix.usercenter.R.layout.activity_achievement_value_details);
      sKeys.put("layout/activity_all_card_0", com.torvenix.pellanix.usercenter.R.layout.activity_all_card);
      sKeys.put("layout/activity_all_cash_coupon_0", com.torvenix.pellanix.usercenter.R.layout.activity_all_cash_coupon);
      sKeys.put("layout/activity_authentication_msg_0", com.torvenix.pellanix.usercenter.R.layout.activity_authentication_msg);
      sKeys.put("layout/activity_bean_details_0", com.torvenix.pellanix.usercenter.R.layout.activity_bean_details);
      sKeys.put("layout/activity_bind_tel_0", com.torvenix.pellanix.usercenter.R.layout.activity_bind_tel);
      sKeys.put("layout/activity_card_details_0", com.torvenix.pellanix.usercenter.R.layout.activity_card_details);
      sKeys.put("layout/activity_coupon_package_0", com.torvenix.pellanix.usercenter.R.layout.activity_coupon_package);
      sKeys.put("layout/activity_developer_0", com.torvenix.pellanix.usercenter.R.layout.activity_developer);
      sKeys.put("layout/activity_earn_beans_center_0", com.torvenix.pellanix.usercenter.R.layout.activity_earn_beans_center);
      sKeys.put("layout/activity_enable_at_verify_0", com.torvenix.pellanix.usercenter.R.layout.activity_enable_at_verify);
      sKeys.put("layout/activity_findpassword_by_tel_0", com.torvenix.pellanix.usercenter.R.layout.activity_findpassword_by_tel);
      sKeys.put("layout/activity_income_details_0", com.torvenix.pellanix.usercenter.R.layout.activity_income_details);
      sKeys.put("layout/activity_inputuserinfo_for_findpwd_0", com.torvenix.pellanix.usercenter.R.layout.activity_inputuserinfo_for_findpwd);
      sKeys.put("layout/activity_inviting_friends_0", com.torvenix.pellanix.usercenter.R.layout.activity_inviting_friends);
      sKeys.put("layout/activity_leading_the_way_0", com.torvenix.pellanix.usercenter.R.layout.activity_leading_the_way);
      sKeys.put("layout/activity_login_0", com.torvenix.pellanix.usercenter.R.layout.activity_login);
      sKeys.put("layout/activity_message_center_0", com.torvenix.pellanix.usercenter.R.layout.activity_message_center);
      sKeys.put("layout/activity_message_sub_list_0", com.torvenix.pellanix.usercenter.R.layout.activity_message_sub_list);
      sKeys.put("layout/activity_my_assets_0", com.torvenix.pellanix.usercenter.R.layout.activity_my_assets);
      sKeys.put("layout/activity_my_eight_gate_coin_0", com.torvenix.pellanix.usercenter.R.layout.activity_my_eight_gate_coin);
      sKeys.put("layout/activity_new_vip_user_center_0", com.torvenix.pellanix.usercenter.R.layout.activity_new_vip_user_center);
      sKeys.put("layout/activity_real_name_0", com.torvenix.pellanix.usercenter.R.layout.activity_real_name);
      sKeys.put("layout/activity_rebate_0", com.torvenix.pellanix.usercenter.R.layout.activity_rebate);
      sKeys.put("layout/activity_rebate_apply_submit_0", com.torvenix.pellanix.usercenter.R.layout.activity_rebate_apply_submit);
      sKeys.put("layout/activity_rebate_gift_code_0", com.torvenix.pellanix.usercenter.R.layout.activity_rebate_gift_code);
      sKeys.put("layout/activity_recharge_0", com.torvenix.pellanix.usercenter.R.layout.activity_recharge);
      sKeys.put("layout/activity_register_by_tel_0", com.torvenix.pellanix.usercenter.R.layout.activity_register_by_tel);
      sKeys.put("layout/activity_register_by_username_0", com.torvenix.pellanix.usercenter.R.layout.activity_register_by_username);
      sKeys.put("layout/activity_reset_password_0", com.torvenix.pellanix.usercenter.R.layout.activity_reset_password);
      sKeys.put("layout/activity_revenue_expenditure_0", com.torvenix.pellanix.usercenter.R.layout.activity_revenue_expenditure);
      sKeys.put("layout/activity_set_account_pw_0", com.torvenix.pellanix.usercenter.R.layout.activity_set_account_pw);
      sKeys.put("layout/activity_setting_0", com.torvenix.pellanix.usercenter.R.layout.activity_setting);
      sKeys.put("layout/activity_transaction_details_0", com.torvenix.pellanix.usercenter.R.layout.activity_transaction_details);
      sKeys.put("layout/activity_update_user_info_0", com.torvenix.pellanix.usercenter.R.layout.activity_update_user_info);
      sKeys.put("layout/activity_use_records_0", com.torvenix.pellanix.usercenter.R.layout.activity_use_records);
      sKeys.put("layout/activity_userinfo_0", com.torvenix.pellanix.usercenter.R.layout.activity_userinfo);
      sKeys.put("layout/activity_verification_login_0", com.torvenix.pellanix.usercenter.R.layout.activity_verification_login);
      sKeys.put("layout/activity_vip_center_0", com.torvenix.pellanix.usercenter.R.layout.activity_vip_center);
      sKeys.put("layout/activity_voucher_details_0", com.torvenix.pellanix.usercenter.R.layout.activity_voucher_details);
      sKeys.put("layout/dialog_custom_avatar_0", com.torvenix.pellanix.usercenter.R.layout.dialog_custom_avatar);
      sKeys.put("layout/dialog_head_icon_selector_0", com.torvenix.pellanix.usercenter.R.layout.dialog_head_icon_selector);
      sKeys.put("layout/dialog_sign_successfully_pop_0", com.torvenix.pellanix.usercenter.R.layout.dialog_sign_successfully_pop);
      sKeys.put("layout/fragment_achievement_value_0", com.torvenix.pellanix.usercenter.R.layout.fragment_achievement_value);
      sKeys.put("layout/fragment_bamen_bean_list_0", com.torvenix.pellanix.usercenter.R.layout.fragment_bamen_bean_list);
      sKeys.put("layout/fragment_can_used_0", com.torvenix.pellanix.usercenter.R.layout.fragment_can_used);
      sKeys.put("layout/fragment_expired_0", com.torvenix.pellanix.usercenter.R.layout.fragment_expired);
      sKeys.put("layout/fragment_have_exhausted_0", com.torvenix.pellanix.usercenter.R.layout.fragment_have_exhausted);
      sKeys.put("layout/fragment_message_list_0", com.torvenix.pellanix.usercenter.R.layout.fragment_message_list);
      sKeys.put("layout/fragment_message_replay_like_0", com.torvenix.pellanix.usercenter.R.layout.fragment_message_replay_like);
      sKeys.put("layout/fragment_message_sys_sublist_0", com.torvenix.pellanix.usercenter.R.layout.fragment_message_sys_sublist);
      sKeys.put("layout/fragment_mine_0", com.torvenix.pellanix.usercenter.R.layout.fragment_mine);
      sKeys.put("layout/fragment_my_head_info_0", com.torvenix.pellanix.usercenter.R.layout.fragment_my_head_info);
      sKeys.put("layout/fragment_rebate_apply_0", com.torvenix.pellanix.usercenter.R.layout.fragment_rebate_apply);
      sKeys.put("layout/fragment_rebate_apply_record_0", com.torvenix.pellanix.usercenter.R.layout.fragment_rebate_apply_record);
      sKeys.put("layout/fragment_update_nickname_0", com.torvenix.pellanix.usercenter.R.layout.fragment_update_nickname);
      sKeys.put("layout/fragment_update_password_0", com.torvenix.pellanix.usercenter.R.layout.fragment_update_password);
      sKeys.put("layout/fragment_update_sex_0", com.torvenix.pellanix.usercenter.R.layout.fragment_update_sex);
      sKeys.put("layout/fragment_update_tel_0", com.torvenix.pellanix.usercenter.R.layout.fragment_update_tel);
      sKeys.put("layout/fragment_update_username_0", com.torvenix.pellanix.usercenter.R.layout.fragment_update_username);
      sKeys.put("layout/fragment_updatetwo_tel_0", com.torvenix.pellanix.usercenter.R.layout.fragment_updatetwo_tel);
      sKeys.put("layout/item_reply_and_like_head_view_0", com.torvenix.pellanix.usercenter.R.layout.item_reply_and_like_head_view);
      sKeys.put("layout/item_user_info_0", com.torvenix.pellanix.usercenter.R.layout.item_user_info);
      sKeys.put("layout/layout_vip_center_head_0", com.torvenix.pellanix.usercenter.R.layout.layout_vip_center_head);
      sKeys.put("layout/task_center_head_0", com.torvenix.pellanix.usercenter.R.layout.task_center_head);
      sKeys.put("layout/task_watch_video_0", com.torvenix.pellanix.usercenter.R.layout.task_watch_video);
      // Last of the 69 entries. Its key is the same literal checked in the LAYOUT_VIEWUSERINFO
      // case, which closes the round trip for the final layout.
      sKeys.put("layout/view_user_info_0", com.torvenix.pellanix.usercenter.R.layout.view_user_info);
    }
  }
}
