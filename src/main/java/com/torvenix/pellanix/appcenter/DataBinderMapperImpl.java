/*
 * Maps this package's data-binding layouts to their generated binding classes. A layout resource
 * id first goes through INTERNAL_LAYOUT_ID_LOOKUP to a small local constant. The switch in
 * getDataBinder then picks the case for that constant, and the root view's tag must equal that
 * layout's tag string before the matching BindingImpl is built. InnerLayoutIdLookup runs the other
 * way, from tag string to resource id, and InnerBrLookup turns numeric binding ids into variable
 * names. All three tables are static and filled once in static initializers; a null or 0 result
 * means this mapper has no entry for the input, and collectDependencies returns five further
 * mapper instances.
 */
package com.torvenix.pellanix.appcenter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.databinding.ActivityAddTagsBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityAppDetailsBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityAppListBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityAppReportBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityAppShareDetailsBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityBilldetailsBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityBmMoreBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityBmSearchBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityCenteractivityBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityCommentDetailsBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityCommentReportBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityCommonIndicatorBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityDraftsBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityEditSharingInfoBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityGameClassifyBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityGameLabelBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityGiftDetailsBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityGoodGamePushBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityHomeH5BindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityMyGameBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityMybillBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityNewGameBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityOfficialStandAloneBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityOneYuanBoughtBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityOpenServiceBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityPostCommentBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityRecentUpdatesBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityRewardRecordBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivitySecurePaymentBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivitySharingApplicationBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityThreeLevelClassificationBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityTimeLimitTaskBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityUpdateSharingAppBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityVipGiftDetailsBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ActivityVoucherAcquisitionBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.AdapterLabelListBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.AllTopicsActivityBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.AppDetailRecommendBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.BmAppDetailCloudArchivingBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.BmShareProgressButtonBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.CommentDetailsAppBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.CommentHeadViewBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.CommentReplyBottomBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.CommentReplyHeadBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.DialogShareRewardBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentAppCommonBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentAppDetailsCommentBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentAppDetailsGiftTabBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentAppDetailsTailBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentAppDetailsTransactionBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentAppGiftBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentAppRechargeGiftBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentAppSearchBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentAppShareDetailsBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentAppVipGiftBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentApplicationRecordBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentBmHomeTabBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentClassificationCommentBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentCollectionRecordsBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentCommonIndicatorBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentGameClassifyBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentHomeBoutiqueBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentHomeCollectionBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentHomeRecommendBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentMyGiftCanReceiveBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentMyGiftReceivedBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentMyShareBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentNewGameAppointmentBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentNewGameStartBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentNewGameTopBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentOneYuanVipListBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentOpenServiceListBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentOpenServiceTodayBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentPlayOnlineClassifyBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentPlayOnlineCommentBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentPlayOnlineListBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentPlayOnlineRecommendBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentRebateGiftCodeBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentSearchKeyBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentThreeLevelClassificationBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentZeroYuanListBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.FragmentZeroYuanZoneBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.IncludeAppDetailBottomBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.IncludeAppDetailCloudArchivingBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.IncludeAppDetailRecommendBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.IncludeDetailModificationCharacteristicsBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.IncludeDetailWelfareTaskBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ItemGameCommonBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ItemGameSearchBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ItemHistoryVersionBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ItemOneYuanVipGiftBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ItemPackageNumberBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ItemScoreProgressBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ItemVoucherAcquisitionBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.LayoutOneYuanBoughtFailBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.MyGiftActivityBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.PopularSearchItemBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.RewardLoadFailureBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.RewardNetWorkErrorBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ShareComeNameBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ThematicCommentFragmentBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ThematicDetailsActivityBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ThematicGameFragmentBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ViewAppDetailsHeaderBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ViewCommentHeaderBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ItemCommentStarBindingImpl;
import com.torvenix.pellanix.appcenter.databinding.ViewGameSelectTagBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Four tables in this class must be kept in step: the LAYOUT_ constants with
 * INTERNAL_LAYOUT_ID_LOOKUP, the switch in getDataBinder, and InnerLayoutIdLookup. A layout
 * missing from the lookup gets null from getDataBinder. A constant with no case also falls through
 * to null. A tag string that differs between a case and InnerLayoutIdLookup makes the view either
 * unresolvable or rejected. Adding a layout therefore takes a new positive constant, a put in the
 * static block, a switch case with its tag literal, a key in InnerLayoutIdLookup and the import of
 * its BindingImpl.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run densely from 1 here up to 107 at LAYOUT_ITEMCOMMENTSTAR, with no gaps
   * and no repeats. They must stay above zero, because getDataBinder reads 0 from
   * INTERNAL_LAYOUT_ID_LOOKUP as an unknown layout. They must also stay distinct, because each one
   * is a case label in the same switch, and a duplicate label would not compile. Callers never
   * pass these numbers in; they pass R.layout ids, which the lookup translates.
   */
  public static final int LAYOUT_ACTIVITYADDTAGS = 1;

  public static final int LAYOUT_ACTIVITYAPPDETAILS = 2;

  public static final int LAYOUT_ACTIVITYAPPLIST = 3;

  public static final int LAYOUT_ACTIVITYAPPREPORT = 4;

  public static final int LAYOUT_ACTIVITYAPPSHAREDETAILS = 5;

  public static final int LAYOUT_ACTIVITYBILLDETAILS = 6;

  public static final int LAYOUT_ACTIVITYBMMORE = 7;

  public static final int LAYOUT_ACTIVITYBMSEARCH = 8;

  public static final int LAYOUT_ACTIVITYCENTERACTIVITY = 9;

  public static final int LAYOUT_ACTIVITYCOMMENTDETAILS = 10;

  public static final int LAYOUT_ACTIVITYCOMMENTREPORT = 11;

  public static final int LAYOUT_ACTIVITYCOMMONINDICATOR = 12;

  public static final int LAYOUT_ACTIVITYDRAFTS = 13;

  public static final int LAYOUT_ACTIVITYEDITSHARINGINFO = 14;

  public static final int LAYOUT_ACTIVITYGAMECLASSIFY = 15;

  public static final int LAYOUT_ACTIVITYGAMELABEL = 16;

  public static final int LAYOUT_ACTIVITYGIFTDETAILS = 17;

  public static final int LAYOUT_ACTIVITYGOODGAMEPUSH = 18;

  public static final int LAYOUT_ACTIVITYHOMEH5 = 19;

  public static final int LAYOUT_ACTIVITYMYGAME = 20;

  public static final int LAYOUT_ACTIVITYMYBILL = 21;

  public static final int LAYOUT_ACTIVITYNEWGAME = 22;

  public static final int LAYOUT_ACTIVITYOFFICIALSTANDALONE = 23;

  public static final int LAYOUT_ACTIVITYONEYUANBOUGHT = 24;

  public static final int LAYOUT_ACTIVITYOPENSERVICE = 25;

  public static final int LAYOUT_ACTIVITYPOSTCOMMENT = 26;

  public static final int LAYOUT_ACTIVITYRECENTUPDATES = 27;

  public static final int LAYOUT_ACTIVITYREWARDRECORD = 28;

  public static final int LAYOUT_ACTIVITYSECUREPAYMENT = 29;

  public static final int LAYOUT_ACTIVITYSHARINGAPPLICATION = 30;

  public static final int LAYOUT_ACTIVITYTHREELEVELCLASSIFICATION = 31;

  public static final int LAYOUT_ACTIVITYTIMELIMITTASK = 32;

  public static final int LAYOUT_ACTIVITYUPDATESHARINGAPP = 33;

  public static final int LAYOUT_ACTIVITYVIPGIFTDETAILS = 34;

  public static final int LAYOUT_ACTIVITYVOUCHERACQUISITION = 35;

  /**
   * Values 1 to 106 follow the character order of the resource names, so the ACTIVITY prefix
   * simply ends here and numbering carries on with adapter_label_list. Nothing in the code depends
   * on that order; only the uniqueness and positivity of each value matter.
   */
  public static final int LAYOUT_ADAPTERLABELLIST = 36;

  public static final int LAYOUT_ALLTOPICSACTIVITY = 37;

  public static final int LAYOUT_APPDETAILRECOMMEND = 38;

  public static final int LAYOUT_BMAPPDETAILCLOUDARCHIVING = 39;

  public static final int LAYOUT_BMSHAREPROGRESSBUTTON = 40;

  public static final int LAYOUT_COMMENTDETAILSAPP = 41;

  public static final int LAYOUT_COMMENTHEADVIEW = 42;

  public static final int LAYOUT_COMMENTREPLYBOTTOM = 43;

  public static final int LAYOUT_COMMENTREPLYHEAD = 44;

  public static final int LAYOUT_DIALOGSHAREREWARD = 45;

  public static final int LAYOUT_FRAGMENTAPPCOMMON = 46;

  public static final int LAYOUT_FRAGMENTAPPDETAILSCOMMENT = 47;

  public static final int LAYOUT_FRAGMENTAPPDETAILSGIFTTAB = 48;

  public static final int LAYOUT_FRAGMENTAPPDETAILSTAIL = 49;

  public static final int LAYOUT_FRAGMENTAPPDETAILSTRANSACTION = 50;

  public static final int LAYOUT_FRAGMENTAPPGIFT = 51;

  public static final int LAYOUT_FRAGMENTAPPRECHARGEGIFT = 52;

  public static final int LAYOUT_FRAGMENTAPPSEARCH = 53;

  public static final int LAYOUT_FRAGMENTAPPSHAREDETAILS = 54;

  public static final int LAYOUT_FRAGMENTAPPVIPGIFT = 55;

  /**
   * APPLICATIONRECORD comes right after APPVIPGIFT because, in character order, "app_vip" sorts
   * before "application": '_' comes before 'l'.
   */
  public static final int LAYOUT_FRAGMENTAPPLICATIONRECORD = 56;

  public static final int LAYOUT_FRAGMENTBMHOMETAB = 57;

  public static final int LAYOUT_FRAGMENTCLASSIFICATIONCOMMENT = 58;

  public static final int LAYOUT_FRAGMENTCOLLECTIONRECORDS = 59;

  public static final int LAYOUT_FRAGMENTCOMMONINDICATOR = 60;

  public static final int LAYOUT_FRAGMENTGAMECLASSIFY = 61;

  public static final int LAYOUT_FRAGMENTHOMEBOUTIQUE = 62;

  public static final int LAYOUT_FRAGMENTHOMECOLLECTION = 63;

  public static final int LAYOUT_FRAGMENTHOMERECOMMEND = 64;

  public static final int LAYOUT_FRAGMENTMYGIFTCANRECEIVE = 65;

  public static final int LAYOUT_FRAGMENTMYGIFTRECEIVED = 66;

  public static final int LAYOUT_FRAGMENTMYSHARE = 67;

  public static final int LAYOUT_FRAGMENTNEWGAMEAPPOINTMENT = 68;

  public static final int LAYOUT_FRAGMENTNEWGAMESTART = 69;

  public static final int LAYOUT_FRAGMENTNEWGAMETOP = 70;

  public static final int LAYOUT_FRAGMENTONEYUANVIPLIST = 71;

  public static final int LAYOUT_FRAGMENTOPENSERVICELIST = 72;

  public static final int LAYOUT_FRAGMENTOPENSERVICETODAY = 73;

  public static final int LAYOUT_FRAGMENTPLAYONLINECLASSIFY = 74;

  public static final int LAYOUT_FRAGMENTPLAYONLINECOMMENT = 75;

  public static final int LAYOUT_FRAGMENTPLAYONLINELIST = 76;

  public static final int LAYOUT_FRAGMENTPLAYONLINERECOMMEND = 77;

  public static final int LAYOUT_FRAGMENTREBATEGIFTCODE = 78;

  public static final int LAYOUT_FRAGMENTSEARCHKEY = 79;

  public static final int LAYOUT_FRAGMENTTHREELEVELCLASSIFICATION = 80;

  public static final int LAYOUT_FRAGMENTZEROYUANLIST = 81;

  public static final int LAYOUT_FRAGMENTZEROYUANZONE = 82;

  public static final int LAYOUT_INCLUDEAPPDETAILBOTTOM = 83;

  public static final int LAYOUT_INCLUDEAPPDETAILCLOUDARCHIVING = 84;

  public static final int LAYOUT_INCLUDEAPPDETAILRECOMMEND = 85;

  public static final int LAYOUT_INCLUDEDETAILMODIFICATIONCHARACTERISTICS = 86;

  public static final int LAYOUT_INCLUDEDETAILWELFARETASK = 87;

  public static final int LAYOUT_ITEMGAMECOMMON = 88;

  public static final int LAYOUT_ITEMGAMESEARCH = 89;

  public static final int LAYOUT_ITEMHISTORYVERSION = 90;

  public static final int LAYOUT_ITEMONEYUANVIPGIFT = 91;

  public static final int LAYOUT_ITEMPACKAGENUMBER = 92;

  public static final int LAYOUT_ITEMSCOREPROGRESS = 93;

  public static final int LAYOUT_ITEMVOUCHERACQUISITION = 94;

  /**
   * The doubled LAYOUT_LAYOUT prefix comes from a resource name that itself begins with "layout_".
   * It is still just the constant 95 and needs no special handling anywhere.
   */
  public static final int LAYOUT_LAYOUTONEYUANBOUGHTFAIL = 95;

  public static final int LAYOUT_MYGIFTACTIVITY = 96;

  public static final int LAYOUT_POPULARSEARCHITEM = 97;

  public static final int LAYOUT_REWARDLOADFAILURE = 98;

  public static final int LAYOUT_REWARDNETWORKERROR = 99;

  public static final int LAYOUT_SHARECOMENAME = 100;

  public static final int LAYOUT_THEMATICCOMMENTFRAGMENT = 101;

  public static final int LAYOUT_THEMATICDETAILSACTIVITY = 102;

  public static final int LAYOUT_THEMATICGAMEFRAGMENT = 103;

  public static final int LAYOUT_VIEWAPPDETAILSHEADER = 104;

  public static final int LAYOUT_VIEWCOMMENTHEADER = 105;

  /**
   * VIEWGAMESELECTTAG is 106 and ITEMCOMMENTSTAR is 107, yet the static block puts the star layout
   * first. The switch also lists its case before VIEWCOMMENTHEADER. Neither placement matters,
   * because lookups go by key and switch dispatch goes by value.
   */
  public static final int LAYOUT_VIEWGAMESELECTTAG = 106;

  public static final int LAYOUT_ITEMCOMMENTSTAR = 107;

  /**
   * Keyed by R.layout id, valued by local constant. SparseIntArray.get returns 0 for a missing
   * key, which is why every constant is positive. A layout id from another package's resources, or
   * any arbitrary int, reads back as 0 and is treated as not handled here. The array is static and
   * filled once in the class's static initializer, which runs before any instance method can read
   * it.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(106);

  static {
    // Each put pairs one layout resource with its constant. A second put for the same resource id
    // would overwrite the first. Two resources mapped to one constant would both reach that
    // constant's case, where only one tag string can pass. Example: R.layout.activity_add_tags is
    // stored with value 1, so getDataBinder with that layout id selects case
    // LAYOUT_ACTIVITYADDTAGS.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_tags, LAYOUT_ACTIVITYADDTAGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_details, LAYOUT_ACTIVITYAPPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_list, LAYOUT_ACTIVITYAPPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_report, LAYOUT_ACTIVITYAPPREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_share_details, LAYOUT_ACTIVITYAPPSHAREDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_billdetails, LAYOUT_ACTIVITYBILLDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bm_more, LAYOUT_ACTIVITYBMMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bm_search, LAYOUT_ACTIVITYBMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_centeractivity, LAYOUT_ACTIVITYCENTERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment_details, LAYOUT_ACTIVITYCOMMENTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment_report, LAYOUT_ACTIVITYCOMMENTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_indicator, LAYOUT_ACTIVITYCOMMONINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_drafts, LAYOUT_ACTIVITYDRAFTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_sharing_info, LAYOUT_ACTIVITYEDITSHARINGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_classify, LAYOUT_ACTIVITYGAMECLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_label, LAYOUT_ACTIVITYGAMELABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gift_details, LAYOUT_ACTIVITYGIFTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_good_game_push, LAYOUT_ACTIVITYGOODGAMEPUSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_h5, LAYOUT_ACTIVITYHOMEH5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_game, LAYOUT_ACTIVITYMYGAME);
    // activity_mybill and activity_my_game differ only by an underscore, yet each has its own
    // resource id and its own constant (21 and 20). Pairing a resource with the other one's
    // constant would send its views to the wrong case, where the tag check throws.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mybill, LAYOUT_ACTIVITYMYBILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_game, LAYOUT_ACTIVITYNEWGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_official_stand_alone, LAYOUT_ACTIVITYOFFICIALSTANDALONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_one_yuan_bought, LAYOUT_ACTIVITYONEYUANBOUGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_open_service, LAYOUT_ACTIVITYOPENSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_post_comment, LAYOUT_ACTIVITYPOSTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recent_updates, LAYOUT_ACTIVITYRECENTUPDATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reward_record, LAYOUT_ACTIVITYREWARDRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_secure_payment, LAYOUT_ACTIVITYSECUREPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sharing_application, LAYOUT_ACTIVITYSHARINGAPPLICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_three_level_classification, LAYOUT_ACTIVITYTHREELEVELCLASSIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_time_limit_task, LAYOUT_ACTIVITYTIMELIMITTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_sharing_app, LAYOUT_ACTIVITYUPDATESHARINGAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vip_gift_details, LAYOUT_ACTIVITYVIPGIFTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voucher_acquisition, LAYOUT_ACTIVITYVOUCHERACQUISITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_label_list, LAYOUT_ADAPTERLABELLIST);
    // The constant is built from the whole resource name, so this layout sorts under "all_" at 37
    // rather than among the activity_ entries. Its tag string follows the resource name in the
    // same way.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.all_topics_activity, LAYOUT_ALLTOPICSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_detail_recommend, LAYOUT_APPDETAILRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bm_app_detail_cloud_archiving, LAYOUT_BMAPPDETAILCLOUDARCHIVING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bm_share_progress_button, LAYOUT_BMSHAREPROGRESSBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_details_app, LAYOUT_COMMENTDETAILSAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_head_view, LAYOUT_COMMENTHEADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_reply_bottom, LAYOUT_COMMENTREPLYBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_reply_head, LAYOUT_COMMENTREPLYHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_reward, LAYOUT_DIALOGSHAREREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_common, LAYOUT_FRAGMENTAPPCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_details_comment, LAYOUT_FRAGMENTAPPDETAILSCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_details_gift_tab, LAYOUT_FRAGMENTAPPDETAILSGIFTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_details_tail, LAYOUT_FRAGMENTAPPDETAILSTAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_details_transaction, LAYOUT_FRAGMENTAPPDETAILSTRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_gift, LAYOUT_FRAGMENTAPPGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_recharge_gift, LAYOUT_FRAGMENTAPPRECHARGEGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_search, LAYOUT_FRAGMENTAPPSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_share_details, LAYOUT_FRAGMENTAPPSHAREDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_vip_gift, LAYOUT_FRAGMENTAPPVIPGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_application_record, LAYOUT_FRAGMENTAPPLICATIONRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bm_home_tab, LAYOUT_FRAGMENTBMHOMETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_classification_comment, LAYOUT_FRAGMENTCLASSIFICATIONCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collection_records, LAYOUT_FRAGMENTCOLLECTIONRECORDS);
    // fragment_common_indicator (60) and activity_common_indicator (12) are separate resources
    // with separate constants. The switch sees only the constant, so each keeps its own case and
    // its own tag literal.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_indicator, LAYOUT_FRAGMENTCOMMONINDICATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_classify, LAYOUT_FRAGMENTGAMECLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_boutique, LAYOUT_FRAGMENTHOMEBOUTIQUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_collection, LAYOUT_FRAGMENTHOMECOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_recommend, LAYOUT_FRAGMENTHOMERECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_gift_can_receive, LAYOUT_FRAGMENTMYGIFTCANRECEIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_gift_received, LAYOUT_FRAGMENTMYGIFTRECEIVED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_share, LAYOUT_FRAGMENTMYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_game_appointment, LAYOUT_FRAGMENTNEWGAMEAPPOINTMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_game_start, LAYOUT_FRAGMENTNEWGAMESTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_game_top, LAYOUT_FRAGMENTNEWGAMETOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_one_yuan_vip_list, LAYOUT_FRAGMENTONEYUANVIPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_open_service_list, LAYOUT_FRAGMENTOPENSERVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_open_service_today, LAYOUT_FRAGMENTOPENSERVICETODAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_play_online_classify, LAYOUT_FRAGMENTPLAYONLINECLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_play_online_comment, LAYOUT_FRAGMENTPLAYONLINECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_play_online_list, LAYOUT_FRAGMENTPLAYONLINELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_play_online_recommend, LAYOUT_FRAGMENTPLAYONLINERECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rebate_gift_code, LAYOUT_FRAGMENTREBATEGIFTCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_key, LAYOUT_FRAGMENTSEARCHKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_three_level_classification, LAYOUT_FRAGMENTTHREELEVELCLASSIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_zero_yuan_list, LAYOUT_FRAGMENTZEROYUANLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_zero_yuan_zone, LAYOUT_FRAGMENTZEROYUANZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_app_detail_bottom, LAYOUT_INCLUDEAPPDETAILBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_app_detail_cloud_archiving, LAYOUT_INCLUDEAPPDETAILCLOUDARCHIVING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_app_detail_recommend, LAYOUT_INCLUDEAPPDETAILRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_detail_modification_characteristics, LAYOUT_INCLUDEDETAILMODIFICATIONCHARACTERISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_detail_welfare_task, LAYOUT_INCLUDEDETAILWELFARETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_common, LAYOUT_ITEMGAMECOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_search, LAYOUT_ITEMGAMESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_history_version, LAYOUT_ITEMHISTORYVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_one_yuan_vip_gift, LAYOUT_ITEMONEYUANVIPGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_package_number, LAYOUT_ITEMPACKAGENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_score_progress, LAYOUT_ITEMSCOREPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voucher_acquisition, LAYOUT_ITEMVOUCHERACQUISITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_one_yuan_bought_fail, LAYOUT_LAYOUTONEYUANBOUGHTFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_gift_activity, LAYOUT_MYGIFTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popular_search_item, LAYOUT_POPULARSEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reward_load_failure, LAYOUT_REWARDLOADFAILURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reward_net_work_error, LAYOUT_REWARDNETWORKERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_come_name, LAYOUT_SHARECOMENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.thematic_comment_fragment, LAYOUT_THEMATICCOMMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.thematic_details_activity, LAYOUT_THEMATICDETAILSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.thematic_game_fragment, LAYOUT_THEMATICGAMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_app_details_header, LAYOUT_VIEWAPPDETAILSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_comment_header, LAYOUT_VIEWCOMMENTHEADER);
    // Put before view_game_select_tag even though its constant is higher. SparseIntArray keeps its
    // keys sorted internally, so the insertion order here has no effect on get.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_star, LAYOUT_ITEMCOMMENTSTAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_game_select_tag, LAYOUT_VIEWGAMESELECTTAG);
  }

  /**
   * Builds the binding for a single inflated root view. It translates layoutId to a local
   * constant, returns null when that is 0, demands a non-null tag, and in the matching case
   * compares the tag with the one string that layout accepts. On a match it constructs the
   * BindingImpl from component and view. A layout known here whose view carries any other tag ends
   * in IllegalArgumentException, never in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // Example: R.layout.fragment_my_share yields 67. A layout id that was never put in the table
    // yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero skips the tag read and the switch and goes straight to the final return null. As a
    // result, an untagged view from a layout this mapper does not know never throws here.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag fails with a plain RuntimeException before any
      // case runs. The per-case checks below therefore only ever see a non-null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape. It runs a constant-first equals, which is false for any tag
      // that is not exactly that String, including a non-String tag object. It returns a new
      // binding on a match and otherwise throws, appending the received tag through string
      // concatenation, which uses the tag's toString.
      switch(localizedLayoutId) {
        // Worked trace: R.layout.activity_add_tags gives 1 and lands in this case. The tag
        // "layout/activity_add_tags_0" returns an ActivityAddTagsBindingImpl. The same text
        // without the trailing "_0", or with different letter case, throws, because String.equals
        // is exact and case-sensitive.
        case  LAYOUT_ACTIVITYADDTAGS: {
          if ("layout/activity_add_tags_0".equals(tag)) {
            return new ActivityAddTagsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_tags is invalid. Received: " + tag);
        }
        // Each case accepts only its own tag. A view tagged "layout/activity_app_list_0" but
        // passed with layoutId R.layout.activity_app_details reaches this case and throws, even
        // though that tag would pass case 3.
        case  LAYOUT_ACTIVITYAPPDETAILS: {
          if ("layout/activity_app_details_0".equals(tag)) {
            return new ActivityAppDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_details is invalid. Received: " + tag);
        }
        // No case needs a break. Each one ends either by returning the binding or by throwing, so
        // control can never fall through into the next case.
        case  LAYOUT_ACTIVITYAPPLIST: {
          if ("layout/activity_app_list_0".equals(tag)) {
            return new ActivityAppListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPREPORT: {
          if ("layout/activity_app_report_0".equals(tag)) {
            return new ActivityAppReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPSHAREDETAILS: {
          if ("layout/activity_app_share_details_0".equals(tag)) {
            return new ActivityAppShareDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_share_details is invalid. Received: " + tag);
        }
        // The literal must spell the resource name exactly as stored, here "billdetails" with no
        // underscore. A tag reading "layout/activity_bill_details_0" would not match and would
        // throw.
        case  LAYOUT_ACTIVITYBILLDETAILS: {
          if ("layout/activity_billdetails_0".equals(tag)) {
            return new ActivityBilldetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_billdetails is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBMMORE: {
          if ("layout/activity_bm_more_0".equals(tag)) {
            return new ActivityBmMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bm_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBMSEARCH: {
          if ("layout/activity_bm_search_0".equals(tag)) {
            return new ActivityBmSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bm_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCENTERACTIVITY: {
          if ("layout/activity_centeractivity_0".equals(tag)) {
            return new ActivityCenteractivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_centeractivity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMENTDETAILS: {
          if ("layout/activity_comment_details_0".equals(tag)) {
            return new ActivityCommentDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comment_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMENTREPORT: {
          if ("layout/activity_comment_report_0".equals(tag)) {
            return new ActivityCommentReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comment_report is invalid. Received: " + tag);
        }
        // This literal shares its wording with the fragment_common_indicator case (60) but differs
        // in prefix. A fragment view's tag therefore cannot satisfy this check, nor an activity
        // view's tag the other one.
        case  LAYOUT_ACTIVITYCOMMONINDICATOR: {
          if ("layout/activity_common_indicator_0".equals(tag)) {
            return new ActivityCommonIndicatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_indicator is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDRAFTS: {
          if ("layout/activity_drafts_0".equals(tag)) {
            return new ActivityDraftsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_drafts is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITSHARINGINFO: {
          if ("layout/activity_edit_sharing_info_0".equals(tag)) {
            return new ActivityEditSharingInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_sharing_info is invalid. Received: " + tag);
        }
        // activity_game_classify (15) and fragment_game_classify (61) follow the same split as the
        // common_indicator pair. Mixing up the two resource ids routes a view into the case whose
        // literal it cannot match.
        case  LAYOUT_ACTIVITYGAMECLASSIFY: {
          if ("layout/activity_game_classify_0".equals(tag)) {
            return new ActivityGameClassifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_classify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMELABEL: {
          if ("layout/activity_game_label_0".equals(tag)) {
            return new ActivityGameLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_label is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGIFTDETAILS: {
          if ("layout/activity_gift_details_0".equals(tag)) {
            return new ActivityGiftDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gift_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGOODGAMEPUSH: {
          if ("layout/activity_good_game_push_0".equals(tag)) {
            return new ActivityGoodGamePushBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_good_game_push is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEH5: {
          if ("layout/activity_home_h5_0".equals(tag)) {
            return new ActivityHomeH5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_h5 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYGAME: {
          if ("layout/activity_my_game_0".equals(tag)) {
            return new ActivityMyGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_game is invalid. Received: " + tag);
        }
        // Mirrors the mybill/my_game split noted in the static block. A root view inflated from
        // activity_my_game reaching this case with its own tag throws rather than building the
        // wrong binding.
        case  LAYOUT_ACTIVITYMYBILL: {
          if ("layout/activity_mybill_0".equals(tag)) {
            return new ActivityMybillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mybill is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWGAME: {
          if ("layout/activity_new_game_0".equals(tag)) {
            return new ActivityNewGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOFFICIALSTANDALONE: {
          if ("layout/activity_official_stand_alone_0".equals(tag)) {
            return new ActivityOfficialStandAloneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_official_stand_alone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONEYUANBOUGHT: {
          if ("layout/activity_one_yuan_bought_0".equals(tag)) {
            return new ActivityOneYuanBoughtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_one_yuan_bought is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOPENSERVICE: {
          if ("layout/activity_open_service_0".equals(tag)) {
            return new ActivityOpenServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_open_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOSTCOMMENT: {
          if ("layout/activity_post_comment_0".equals(tag)) {
            return new ActivityPostCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_post_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECENTUPDATES: {
          if ("layout/activity_recent_updates_0".equals(tag)) {
            return new ActivityRecentUpdatesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recent_updates is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREWARDRECORD: {
          if ("layout/activity_reward_record_0".equals(tag)) {
            return new ActivityRewardRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reward_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSECUREPAYMENT: {
          if ("layout/activity_secure_payment_0".equals(tag)) {
            return new ActivitySecurePaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_secure_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARINGAPPLICATION: {
          if ("layout/activity_sharing_application_0".equals(tag)) {
            return new ActivitySharingApplicationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sharing_application is invalid. Received: " + tag);
        }
        // activity_three_level_classification (31) has a fragment counterpart at case 80. The
        // literal's prefix keeps the two apart, just as with the other activity/fragment pairs.
        case  LAYOUT_ACTIVITYTHREELEVELCLASSIFICATION: {
          if ("layout/activity_three_level_classification_0".equals(tag)) {
            return new ActivityThreeLevelClassificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_three_level_classification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTIMELIMITTASK: {
          if ("layout/activity_time_limit_task_0".equals(tag)) {
            return new ActivityTimeLimitTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_time_limit_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATESHARINGAPP: {
          if ("layout/activity_update_sharing_app_0".equals(tag)) {
            return new ActivityUpdateSharingAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_sharing_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIPGIFTDETAILS: {
          if ("layout/activity_vip_gift_details_0".equals(tag)) {
            return new ActivityVipGiftDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_gift_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOUCHERACQUISITION: {
          if ("layout/activity_voucher_acquisition_0".equals(tag)) {
            return new ActivityVoucherAcquisitionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_voucher_acquisition is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERLABELLIST: {
          if ("layout/adapter_label_list_0".equals(tag)) {
            return new AdapterLabelListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_label_list is invalid. Received: " + tag);
        }
        // Despite its wording, this layout is matched by its literal alone. The tag must read
        // "layout/all_topics_activity_0", not any activity_-prefixed form.
        case  LAYOUT_ALLTOPICSACTIVITY: {
          if ("layout/all_topics_activity_0".equals(tag)) {
            return new AllTopicsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for all_topics_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_APPDETAILRECOMMEND: {
          if ("layout/app_detail_recommend_0".equals(tag)) {
            return new AppDetailRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_detail_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_BMAPPDETAILCLOUDARCHIVING: {
          if ("layout/bm_app_detail_cloud_archiving_0".equals(tag)) {
            return new BmAppDetailCloudArchivingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bm_app_detail_cloud_archiving is invalid. Received: " + tag);
        }
        case  LAYOUT_BMSHAREPROGRESSBUTTON: {
          if ("layout/bm_share_progress_button_0".equals(tag)) {
            return new BmShareProgressButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bm_share_progress_button is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTDETAILSAPP: {
          if ("layout/comment_details_app_0".equals(tag)) {
            return new CommentDetailsAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_details_app is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTHEADVIEW: {
          if ("layout/comment_head_view_0".equals(tag)) {
            return new CommentHeadViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_head_view is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTREPLYBOTTOM: {
          if ("layout/comment_reply_bottom_0".equals(tag)) {
            return new CommentReplyBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_reply_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMENTREPLYHEAD: {
          if ("layout/comment_reply_head_0".equals(tag)) {
            return new CommentReplyHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_reply_head is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHAREREWARD: {
          if ("layout/dialog_share_reward_0".equals(tag)) {
            return new DialogShareRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_reward is invalid. Received: " + tag);
        }
        // First of the fragment_ cases. Dispatch is the same for every layout kind, and only the
        // constant and the literal differ.
        case  LAYOUT_FRAGMENTAPPCOMMON: {
          if ("layout/fragment_app_common_0".equals(tag)) {
            return new FragmentAppCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_common is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPDETAILSCOMMENT: {
          if ("layout/fragment_app_details_comment_0".equals(tag)) {
            return new FragmentAppDetailsCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_details_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPDETAILSGIFTTAB: {
          if ("layout/fragment_app_details_gift_tab_0".equals(tag)) {
            return new FragmentAppDetailsGiftTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_details_gift_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPDETAILSTAIL: {
          if ("layout/fragment_app_details_tail_0".equals(tag)) {
            return new FragmentAppDetailsTailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_details_tail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPDETAILSTRANSACTION: {
          if ("layout/fragment_app_details_transaction_0".equals(tag)) {
            return new FragmentAppDetailsTransactionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_details_transaction is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPGIFT: {
          if ("layout/fragment_app_gift_0".equals(tag)) {
            return new FragmentAppGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPRECHARGEGIFT: {
          if ("layout/fragment_app_recharge_gift_0".equals(tag)) {
            return new FragmentAppRechargeGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_recharge_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPSEARCH: {
          if ("layout/fragment_app_search_0".equals(tag)) {
            return new FragmentAppSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPSHAREDETAILS: {
          if ("layout/fragment_app_share_details_0".equals(tag)) {
            return new FragmentAppShareDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_share_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPVIPGIFT: {
          if ("layout/fragment_app_vip_gift_0".equals(tag)) {
            return new FragmentAppVipGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_vip_gift is invalid. Received: " + tag);
        }
        // Reached with constant 56 directly after the APPVIPGIFT case (55), matching the numeric
        // order of the constants. Switch dispatch does not depend on where a case is written.
        case  LAYOUT_FRAGMENTAPPLICATIONRECORD: {
          if ("layout/fragment_application_record_0".equals(tag)) {
            return new FragmentApplicationRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_application_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBMHOMETAB: {
          if ("layout/fragment_bm_home_tab_0".equals(tag)) {
            return new FragmentBmHomeTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bm_home_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLASSIFICATIONCOMMENT: {
          if ("layout/fragment_classification_comment_0".equals(tag)) {
            return new FragmentClassificationCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_classification_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLLECTIONRECORDS: {
          if ("layout/fragment_collection_records_0".equals(tag)) {
            return new FragmentCollectionRecordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collection_records is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMONINDICATOR: {
          if ("layout/fragment_common_indicator_0".equals(tag)) {
            return new FragmentCommonIndicatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_indicator is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMECLASSIFY: {
          if ("layout/fragment_game_classify_0".equals(tag)) {
            return new FragmentGameClassifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_classify is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEBOUTIQUE: {
          if ("layout/fragment_home_boutique_0".equals(tag)) {
            return new FragmentHomeBoutiqueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_boutique is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMECOLLECTION: {
          if ("layout/fragment_home_collection_0".equals(tag)) {
            return new FragmentHomeCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMERECOMMEND: {
          if ("layout/fragment_home_recommend_0".equals(tag)) {
            return new FragmentHomeRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYGIFTCANRECEIVE: {
          if ("layout/fragment_my_gift_can_receive_0".equals(tag)) {
            return new FragmentMyGiftCanReceiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_gift_can_receive is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYGIFTRECEIVED: {
          if ("layout/fragment_my_gift_received_0".equals(tag)) {
            return new FragmentMyGiftReceivedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_gift_received is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYSHARE: {
          if ("layout/fragment_my_share_0".equals(tag)) {
            return new FragmentMyShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_share is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWGAMEAPPOINTMENT: {
          if ("layout/fragment_new_game_appointment_0".equals(tag)) {
            return new FragmentNewGameAppointmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_game_appointment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWGAMESTART: {
          if ("layout/fragment_new_game_start_0".equals(tag)) {
            return new FragmentNewGameStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_game_start is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWGAMETOP: {
          if ("layout/fragment_new_game_top_0".equals(tag)) {
            return new FragmentNewGameTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_game_top is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONEYUANVIPLIST: {
          if ("layout/fragment_one_yuan_vip_list_0".equals(tag)) {
            return new FragmentOneYuanVipListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_one_yuan_vip_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPENSERVICELIST: {
          if ("layout/fragment_open_service_list_0".equals(tag)) {
            return new FragmentOpenServiceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_open_service_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPENSERVICETODAY: {
          if ("layout/fragment_open_service_today_0".equals(tag)) {
            return new FragmentOpenServiceTodayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_open_service_today is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYONLINECLASSIFY: {
          if ("layout/fragment_play_online_classify_0".equals(tag)) {
            return new FragmentPlayOnlineClassifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_play_online_classify is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYONLINECOMMENT: {
          if ("layout/fragment_play_online_comment_0".equals(tag)) {
            return new FragmentPlayOnlineCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_play_online_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYONLINELIST: {
          if ("layout/fragment_play_online_list_0".equals(tag)) {
            return new FragmentPlayOnlineListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_play_online_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYONLINERECOMMEND: {
          if ("layout/fragment_play_online_recommend_0".equals(tag)) {
            return new FragmentPlayOnlineRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_play_online_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREBATEGIFTCODE: {
          if ("layout/fragment_rebate_gift_code_0".equals(tag)) {
            return new FragmentRebateGiftCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rebate_gift_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHKEY: {
          if ("layout/fragment_search_key_0".equals(tag)) {
            return new FragmentSearchKeyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_key is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTHREELEVELCLASSIFICATION: {
          if ("layout/fragment_three_level_classification_0".equals(tag)) {
            return new FragmentThreeLevelClassificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_three_level_classification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTZEROYUANLIST: {
          if ("layout/fragment_zero_yuan_list_0".equals(tag)) {
            return new FragmentZeroYuanListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zero_yuan_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTZEROYUANZONE: {
          if ("layout/fragment_zero_yuan_zone_0".equals(tag)) {
            return new FragmentZeroYuanZoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_zero_yuan_zone is invalid. Received: " + tag);
        }
        // First of the include_ cases. The tag checked here is the one on the included layout's
        // own root view; the enclosing layout's tag plays no part.
        case  LAYOUT_INCLUDEAPPDETAILBOTTOM: {
          if ("layout/include_app_detail_bottom_0".equals(tag)) {
            return new IncludeAppDetailBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_app_detail_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEAPPDETAILCLOUDARCHIVING: {
          if ("layout/include_app_detail_cloud_archiving_0".equals(tag)) {
            return new IncludeAppDetailCloudArchivingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_app_detail_cloud_archiving is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEAPPDETAILRECOMMEND: {
          if ("layout/include_app_detail_recommend_0".equals(tag)) {
            return new IncludeAppDetailRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_app_detail_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEDETAILMODIFICATIONCHARACTERISTICS: {
          if ("layout/include_detail_modification_characteristics_0".equals(tag)) {
            return new IncludeDetailModificationCharacteristicsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_detail_modification_characteristics is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEDETAILWELFARETASK: {
          if ("layout/include_detail_welfare_task_0".equals(tag)) {
            return new IncludeDetailWelfareTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_detail_welfare_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMECOMMON: {
          if ("layout/item_game_common_0".equals(tag)) {
            return new ItemGameCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_common is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGAMESEARCH: {
          if ("layout/item_game_search_0".equals(tag)) {
            return new ItemGameSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORYVERSION: {
          if ("layout/item_history_version_0".equals(tag)) {
            return new ItemHistoryVersionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_history_version is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMONEYUANVIPGIFT: {
          if ("layout/item_one_yuan_vip_gift_0".equals(tag)) {
            return new ItemOneYuanVipGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_one_yuan_vip_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPACKAGENUMBER: {
          if ("layout/item_package_number_0".equals(tag)) {
            return new ItemPackageNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_package_number is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCOREPROGRESS: {
          if ("layout/item_score_progress_0".equals(tag)) {
            return new ItemScoreProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_score_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVOUCHERACQUISITION: {
          if ("layout/item_voucher_acquisition_0".equals(tag)) {
            return new ItemVoucherAcquisitionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_voucher_acquisition is invalid. Received: " + tag);
        }
        // A resource name that already starts with "layout_" still gets the "layout/" prefix,
        // giving "layout/layout_one_yuan_bought_fail_0". The check is a plain string compare, so
        // that doubled text is exactly what must be on the view.
        case  LAYOUT_LAYOUTONEYUANBOUGHTFAIL: {
          if ("layout/layout_one_yuan_bought_fail_0".equals(tag)) {
            return new LayoutOneYuanBoughtFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_one_yuan_bought_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_MYGIFTACTIVITY: {
          if ("layout/my_gift_activity_0".equals(tag)) {
            return new MyGiftActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_gift_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_POPULARSEARCHITEM: {
          if ("layout/popular_search_item_0".equals(tag)) {
            return new PopularSearchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popular_search_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REWARDLOADFAILURE: {
          if ("layout/reward_load_failure_0".equals(tag)) {
            return new RewardLoadFailureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reward_load_failure is invalid. Received: " + tag);
        }
        // The literal keeps the resource's split "net_work". A tag reading "network" would not
        // match.
        case  LAYOUT_REWARDNETWORKERROR: {
          if ("layout/reward_net_work_error_0".equals(tag)) {
            return new RewardNetWorkErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reward_net_work_error is invalid. Received: " + tag);
        }
        case  LAYOUT_SHARECOMENAME: {
          if ("layout/share_come_name_0".equals(tag)) {
            return new ShareComeNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_come_name is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMATICCOMMENTFRAGMENT: {
          if ("layout/thematic_comment_fragment_0".equals(tag)) {
            return new ThematicCommentFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for thematic_comment_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMATICDETAILSACTIVITY: {
          if ("layout/thematic_details_activity_0".equals(tag)) {
            return new ThematicDetailsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for thematic_details_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMATICGAMEFRAGMENT: {
          if ("layout/thematic_game_fragment_0".equals(tag)) {
            return new ThematicGameFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for thematic_game_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAPPDETAILSHEADER: {
          if ("layout/view_app_details_header_0".equals(tag)) {
            return new ViewAppDetailsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_app_details_header is invalid. Received: " + tag);
        }
        // This case is written ahead of VIEWCOMMENTHEADER although its value, 107, is the highest.
        // Moving it would change nothing, since the switch jumps by value.
        case  LAYOUT_ITEMCOMMENTSTAR: {
          if ("layout/item_comment_star_0".equals(tag)) {
            return new ItemCommentStarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_star is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOMMENTHEADER: {
          if ("layout/view_comment_header_0".equals(tag)) {
            return new ViewCommentHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_comment_header is invalid. Received: " + tag);
        }
        // Last case. A positive constant that had no case would leave the switch here and reach
        // return null without any tag check.
        case  LAYOUT_VIEWGAMESELECTTAG: {
          if ("layout/view_game_select_tag_0".equals(tag)) {
            return new ViewGameSelectTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_game_select_tag is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids that INTERNAL_LAYOUT_ID_LOOKUP does not hold, since each of those
    // reads back as 0. A layout that does have a case never gets here, because that case either
    // returns or throws.
    return null;
  }

  /**
   * Variant for a layout inflated into several root views. Null or empty input returns null at
   * once. For a layout known here, it only checks that the first view has a tag, throwing the same
   * RuntimeException as the single-view form when it does not. No case here builds a multi-root
   * binding, so every call that does not throw returns null, whatever the tag says.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // The guard comes before views[0] so that the index read below cannot fail on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view form: 0 means the layout is not listed here, and the tag
    // check is skipped.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the remaining views are not inspected at all.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unknown layouts and for known ones whose first view is tagged, so a null
    // here does not tell the two apart.
    return null;
  }

  /**
   * Works in the opposite direction to getDataBinder, turning a tag string read from a view into
   * an R.layout id via InnerLayoutIdLookup. Null and unknown tags both give 0. Example:
   * "layout/item_package_number_0" gives R.layout.item_package_number, which getDataBinder then
   * translates to 92. Without the trailing "_0", the same text gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 straight away, the same value an unknown tag gets, so callers see one
    // "not found" result for both.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an absent key, which is the only way tmpVal can be null here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The conditional unboxes the Integer only when it is non-null, so a missing key yields 0
    // instead of a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks a binding variable id up in InnerBrLookup and returns its name. Example: 8 gives "vm"
   * and 2 gives "appDetailVM". An id outside 0..9, such as 10, gives null, because SparseArray.get
   * returns null for absent keys. No default name is substituted, so callers receive that null as
   * is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list of freshly constructed mappers on every call. Nothing is cached, so two
   * calls return two separate lists and separate instances. The capacity of 5 matches the five
   * adds, and the list order is the order of the adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // Every entry is written with its fully qualified name, because each class has the same simple
    // name as this one, DataBinderMapperImpl, and an import would clash with it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.torvenix.pellanix.basecommons.DataBinderMapperImpl());
    result.add(new com.torvenix.pellanix.webmodule.DataBinderMapperImpl());
    result.add(new com.torvenix.downloadframework.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from binding variable id to variable name. Keys run densely from 0 to 9, and the names
   * are stored in character order, with "_all" first since '_' sorts before lower-case letters. It
   * is static and filled once, and convertBrIdToString is its only reader in this class.
   */
  public static class InnerBrLookup {
    /**
     * A SparseArray keyed by int avoids boxing the ids, and its get yields null for any id not put
     * below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Id 0 holds "_all" rather than a variable name. convertBrIdToString(0) returns that string
      // like any other entry.
      sKeys.put(0, "_all");
      sKeys.put(1, "appCommonVM");
      sKeys.put(2, "appDetailVM");
      sKeys.put(3, "appSearchVM");
      sKeys.put(4, "bmSearchVM");
      sKeys.put(5, "item");
      sKeys.put(6, "searchKeyVM");
      // "viewModel" and "vm" are two distinct entries with ids 7 and 8, so each id resolves to its
      // own name.
      sKeys.put(7, "viewModel");
      sKeys.put(8, "vm");
      sKeys.put(9, "webViewVM");
    }
  }

  /**
   * Table from tag string to resource id, read by getLayoutId. Its keys must match, character for
   * character, the literals in the getDataBinder cases. getLayoutId finds only tags present here,
   * and getDataBinder accepts only the literal in its own case. A spelling that differs between
   * the two leaves a view either unresolvable (0) or rejected with IllegalArgumentException.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Values are boxed Integers, which is why getLayoutId must check for null before unboxing.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(106);

    static {
      // Round trip: "layout/activity_add_tags_0" gives R.layout.activity_add_tags here, which
      // gives 1 in INTERNAL_LAYOUT_ID_LOOKUP, which selects case LAYOUT_ACTIVITYADDTAGS. That
      // case's equals check accepts this very string.
      sKeys.put("layout/activity_add_tags_0", R.layout.activity_add_tags);
      sKeys.put("layout/activity_app_details_0", R.layout.activity_app_details);
      sKeys.put("layout/activity_app_list_0", R.layout.activity_app_list);
      sKeys.put("layout/activity_app_report_0", R.layout.activity_app_report);
      sKeys.put("layout/activity_app_share_details_0", R.layout.activity_app_share_details);
      sKeys.put("layout/activity_billdetails_0", R.layout.activity_billdetails);
      sKeys.put("layout/activity_bm_more_0", R.layout.activity_bm_more);
      sKeys.put("layout/activity_bm_search_0", R.layout.activity_bm_search);
      sKeys.put("layout/activity_centeractivity_0", R.layout.activity_centeractivity);
      sKeys.put("layout/activity_comment_details_0", R.layout.activity_comment_details);
      sKeys.put("layout/activity_comment_report_0", R.layout.activity_comment_report);
      sKeys.put("layout/activity_common_indicator_0", R.layout.activity_common_indicator);
      sKeys.put("layout/activity_drafts_0", R.layout.activity_drafts);
      sKeys.put("layout/activity_edit_sharing_info_0", R.layout.activity_edit_sharing_info);
      sKeys.put("layout/activity_game_classify_0", R.layout.activity_game_classify);
      sKeys.put("layout/activity_game_label_0", R.layout.activity_game_label);
      sKeys.put("layout/activity_gift_details_0", R.layout.activity_gift_details);
      sKeys.put("layout/activity_good_game_push_0", R.layout.activity_good_game_push);
      sKeys.put("layout/activity_home_h5_0", R.layout.activity_home_h5);
      sKeys.put("layout/activity_my_game_0", R.layout.activity_my_game);
      // The key keeps "mybill" without an underscore, matching the resource name and the literal
      // in its switch case. "activity_my_game" two lines up is a different key.
      sKeys.put("layout/activity_mybill_0", R.layout.activity_mybill);
      sKeys.put("layout/activity_new_game_0", R.layout.activity_new_game);
      sKeys.put("layout/activity_official_stand_alone_0", R.layout.activity_official_stand_alone);
      sKeys.put("layout/activity_one_yuan_bought_0", R.layout.activity_one_yuan_bought);
      sKeys.put("layout/activity_open_service_0", R.layout.activity_open_service);
      sKeys.put("layout/activity_post_comment_0", R.layout.activity_post_comment);
      sKeys.put("layout/activity_recent_updates_0", R.layout.activity_recent_updates);
      sKeys.put("layout/activity_reward_record_0", R.layout.activity_reward_record);
      sKeys.put("layout/activity_secure_payment_0", R.layout.activity_secure_payment);
      sKeys.put("layout/activity_sharing_application_0", R.layout.activity_sharing_application);
      sKeys.put("layout/activity_three_level_classification_0", R.layout.activity_three_level_classification);
      sKeys.put("layout/activity_time_limit_task_0", R.layout.activity_time_limit_task);
      sKeys.put("layout/activity_update_sharing_app_0", R.layout.activity_update_sharing_app);
      sKeys.put("layout/activity_vip_gift_details_0", R.layout.activity_vip_gift_details);
      sKeys.put("layout/activity_voucher_acquisition_0", R.layout.activity_voucher_acquisition);
      sKeys.put("layout/adapter_label_list_0", R.layout.adapter_label_list);
      sKeys.put("layout/all_topics_activity_0", R.layout.all_topics_activity);
      sKeys.put("layout/app_detail_recommend_0", R.layout.app_detail_recommend);
      sKeys.put("layout/bm_app_detail_cloud_archiving_0", R.layout.bm_app_detail_cloud_archiving);
      sKeys.put("layout/bm_share_progress_button_0", R.layout.bm_share_progress_button);
      sKeys.put("layout/comment_details_app_0", R.layout.comment_details_app);
      sKeys.put("layout/comment_head_view_0", R.layout.comment_head_view);
      sKeys.put("layout/comment_reply_bottom_0", R.layout.comment_reply_bottom);
      sKeys.put("layout/comment_reply_head_0", R.layout.comment_reply_head);
      sKeys.put("layout/dialog_share_reward_0", R.layout.dialog_share_reward);
      sKeys.put("layout/fragment_app_common_0", R.layout.fragment_app_common);
      sKeys.put("layout/fragment_app_details_comment_0", R.layout.fragment_app_details_comment);
      sKeys.put("layout/fragment_app_details_gift_tab_0", R.layout.fragment_app_details_gift_tab);
      sKeys.put("layout/fragment_app_details_tail_0", R.layout.fragment_app_details_tail);
      sKeys.put("layout/fragment_app_details_transaction_0", R.layout.fragment_app_details_transaction);
      sKeys.put("layout/fragment_app_gift_0", R.layout.fragment_app_gift);
      sKeys.put("layout/fragment_app_recharge_gift_0", R.layout.fragment_app_recharge_gift);
      sKeys.put("layout/fragment_app_search_0", R.layout.fragment_app_search);
      sKeys.put("layout/fragment_app_share_details_0", R.layout.fragment_app_share_details);
      sKeys.put("layout/fragment_app_vip_gift_0", R.layout.fragment_app_vip_gift);
      sKeys.put("layout/fragment_application_record_0", R.layout.fragment_application_record);
      sKeys.put("layout/fragment_bm_home_tab_0", R.layout.fragment_bm_home_tab);
      sKeys.put("layout/fragment_classification_comment_0", R.layout.fragment_classification_comment);
      sKeys.put("layout/fragment_collection_records_0", R.layout.fragment_collection_records);
      sKeys.put("layout/fragment_common_indicator_0", R.layout.fragment_common_indicator);
      sKeys.put("layout/fragment_game_classify_0", R.layout.fragment_game_classify);
      sKeys.put("layout/fragment_home_boutique_0", R.layout.fragment_home_boutique);
      sKeys.put("layout/fragment_home_collection_0", R.layout.fragment_home_collection);
      sKeys.put("layout/fragment_home_recommend_0", R.layout.fragment_home_recommend);
      sKeys.put("layout/fragment_my_gift_can_receive_0", R.layout.fragment_my_gift_can_receive);
      sKeys.put("layout/fragment_my_gift_received_0", R.layout.fragment_my_gift_received);
      sKeys.put("layout/fragment_my_share_0", R.layout.fragment_my_share);
      sKeys.put("layout/fragment_new_game_appointment_0", R.layout.fragment_new_game_appointment);
      sKeys.put("layout/fragment_new_game_start_0", R.layout.fragment_new_game_start);
      sKeys.put("layout/fragment_new_game_top_0", R.layout.fragment_new_game_top);
      sKeys.put("layout/fragment_one_yuan_vip_list_0", R.layout.fragment_one_yuan_vip_list);
      sKeys.put("layout/fragment_open_service_list_0", R.layout.fragment_open_service_list);
      sKeys.put("layout/fragment_open_service_today_0", R.layout.fragment_open_service_today);
      sKeys.put("layout/fragment_play_online_classify_0", R.layout.fragment_play_online_classify);
      sKeys.put("layout/fragment_play_online_comment_0", R.layout.fragment_play_online_comment);
      sKeys.put("layout/fragment_play_online_list_0", R.layout.fragment_play_online_list);
      sKeys.put("layout/fragment_play_online_recommend_0", R.layout.fragment_play_online_recommend);
      sKeys.put("layout/fragment_rebate_gift_code_0", R.layout.fragment_rebate_gift_code);
      sKeys.put("layout/fragment_search_key_0", R.layout.fragment_search_key);
      sKeys.put("layout/fragment_three_level_classification_0", R.layout.fragment_three_level_classification);
      sKeys.put("layout/fragment_zero_yuan_list_0", R.layout.fragment_zero_yuan_list);
      sKeys.put("layout/fragment_zero_yuan_zone_0", R.layout.fragment_zero_yuan_zone);
      sKeys.put("layout/include_app_detail_bottom_0", R.layout.include_app_detail_bottom);
      sKeys.put("layout/include_app_detail_cloud_archiving_0", R.layout.include_app_detail_cloud_archiving);
      sKeys.put("layout/include_app_detail_recommend_0", R.layout.include_app_detail_recommend);
      sKeys.put("layout/include_detail_modification_characteristics_0", R.layout.include_detail_modification_characteristics);
      sKeys.put("layout/include_detail_welfare_task_0", R.layout.include_detail_welfare_task);
      sKeys.put("layout/item_game_common_0", R.layout.item_game_common);
      sKeys.put("layout/item_game_search_0", R.layout.item_game_search);
      sKeys.put("layout/item_history_version_0", R.layout.item_history_version);
      sKeys.put("layout/item_one_yuan_vip_gift_0", R.layout.item_one_yuan_vip_gift);
      sKeys.put("layout/item_package_number_0", R.layout.item_package_number);
      sKeys.put("layout/item_score_progress_0", R.layout.item_score_progress);
      sKeys.put("layout/item_voucher_acquisition_0", R.layout.item_voucher_acquisition);
      // Here too the key carries the doubled "layout/layout_" text, identical to the literal in
      // the matching switch case.
      sKeys.put("layout/layout_one_yuan_bought_fail_0", R.layout.layout_one_yuan_bought_fail);
      sKeys.put("layout/my_gift_activity_0", R.layout.my_gift_activity);
      sKeys.put("layout/popular_search_item_0", R.layout.popular_search_item);
      sKeys.put("layout/reward_load_failure_0", R.layout.reward_load_failure);
      sKeys.put("layout/reward_net_work_error_0", R.layout.reward_net_work_error);
      sKeys.put("layout/share_come_name_0", R.layout.share_come_name);
      sKeys.put("layout/thematic_comment_fragment_0", R.layout.thematic_comment_fragment);
      sKeys.put("layout/thematic_details_activity_0", R.layout.thematic_details_activity);
      sKeys.put("layout/thematic_game_fragment_0", R.layout.thematic_game_fragment);
      sKeys.put("layout/view_app_details_header_0", R.layout.view_app_details_header);
      sKeys.put("layout/view_comment_header_0", R.layout.view_comment_header);
      // Put before view_game_select_tag, as in the static block above. In a HashMap, insertion
      // order has no effect on get.
      sKeys.put("layout/item_comment_star_0", R.layout.item_comment_star);
      sKeys.put("layout/view_game_select_tag_0", R.layout.view_game_select_tag);
    }
  }
}
