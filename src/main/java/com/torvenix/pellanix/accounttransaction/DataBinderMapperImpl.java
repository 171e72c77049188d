/*
 * Resolves Android data-binding requests for this module's layouts: given a layout resource id and
 * an inflated root view, it picks and constructs the matching binding class. The static table
 * INTERNAL_LAYOUT_ID_LOOKUP turns a resource id into a small local constant, and getDataBinder
 * switches on that constant. A binding is built only when the root view's tag equals that layout's
 * "layout/<name>_0" string. getLayoutId runs the other way, from tag string to resource id,
 * through InnerLayoutIdLookup, and convertBrIdToString turns a numeric binding-variable id into
 * its name through InnerBrLookup. Layout ids this module does not know yield null or 0,
 * collectDependencies lists four other mappers, and all tables are filled once in static
 * initializers and only read by the methods here.
 */
package com.torvenix.pellanix.accounttransaction;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.accounttransaction.databinding.ActivityAccountTransactionDetailsBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.ActivityAddGameBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.ActivityBuyNowBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.ActivityCommodityDetailsBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.ActivityGameSearchBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.ActivityIwantSellBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.ActivityMyTranscationLayoutBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.ActivityMytrumpetBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.ActivityNewIwantSellBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.ActivityRecoveryRecordBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.ActivitySelectTrumpetBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.ActivityTakeTreasureDetailLayoutBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.ActivityTrumpetRecoveryBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.CancelTransactionPopBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.CommodityDetailsHeadBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.CommodityHeadItemBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.DialogSortTransactionBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.EditingPricePopBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.FragmentAlreadyPurchasedBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.FragmentAlreadySoldBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.FragmentClosedBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.FragmentInAuditBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.FragmentInSaleBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.FragmentSmallTakeTreasureListBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.FragmentSmallTransactionListBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.FragmentTransactionHomeBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.FragmentTransactionRecordBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.FragmentTreasureRecordListBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.IncludeSearchHeadBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.PurchaseSuccessHeadBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.RecoveryRecordItemBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.RecycleItemTakeTreasureCloseOrOpenBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.RecycleItemTakeTreasureHeaderBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.RecycleItemTakeTreasureWaitingBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.SuccessfulSaleHeadBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.TransactionClosedHeadBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.TransactionPlayingRecentlyBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.TreasureDetailAccountInfoPartLayoutBindingImpl;
import com.torvenix.pellanix.accounttransaction.databinding.TreasureDetailTreasureInfoLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every layout here appears in four places that must stay in step: a LAYOUT_ constant, a put into
 * INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder with its tag string, and an entry in
 * InnerLayoutIdLookup. Leaving out any one of them makes that layout resolve to null or 0, or
 * throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants run from 1 to 39 with no gaps and none is 0, because SparseIntArray.get
   * returns 0 for an absent key and getDataBinder reads any value above 0 as a layout owned here.
   * A constant of 0 would make its layout look unknown.
   */
  public static final int LAYOUT_ACTIVITYACCOUNTTRANSACTIONDETAILS = 1;

  public static final int LAYOUT_ACTIVITYADDGAME = 2;

  public static final int LAYOUT_ACTIVITYBUYNOW = 3;

  public static final int LAYOUT_ACTIVITYCOMMODITYDETAILS = 4;

  public static final int LAYOUT_ACTIVITYGAMESEARCH = 5;

  public static final int LAYOUT_ACTIVITYIWANTSELL = 6;

  public static final int LAYOUT_ACTIVITYMYTRANSCATIONLAYOUT = 7;

  public static final int LAYOUT_ACTIVITYMYTRUMPET = 8;

  public static final int LAYOUT_ACTIVITYNEWIWANTSELL = 9;

  public static final int LAYOUT_ACTIVITYRECOVERYRECORD = 10;

  public static final int LAYOUT_ACTIVITYSELECTTRUMPET = 11;

  public static final int LAYOUT_ACTIVITYTAKETREASUREDETAILLAYOUT = 12;

  public static final int LAYOUT_ACTIVITYTRUMPETRECOVERY = 13;

  public static final int LAYOUT_CANCELTRANSACTIONPOP = 14;

  public static final int LAYOUT_COMMODITYDETAILSHEAD = 15;

  public static final int LAYOUT_COMMODITYHEADITEM = 16;

  public static final int LAYOUT_DIALOGSORTTRANSACTION = 17;

  public static final int LAYOUT_EDITINGPRICEPOP = 18;

  public static final int LAYOUT_FRAGMENTALREADYPURCHASED = 19;

  public static final int LAYOUT_FRAGMENTALREADYSOLD = 20;

  public static final int LAYOUT_FRAGMENTCLOSED = 21;

  public static final int LAYOUT_FRAGMENTINAUDIT = 22;

  public static final int LAYOUT_FRAGMENTINSALE = 23;

  public static final int LAYOUT_FRAGMENTSMALLTAKETREASURELIST = 24;

  public static final int LAYOUT_FRAGMENTSMALLTRANSACTIONLIST = 25;

  public static final int LAYOUT_FRAGMENTTRANSACTIONHOME = 26;

  public static final int LAYOUT_FRAGMENTTRANSACTIONRECORD = 27;

  public static final int LAYOUT_FRAGMENTTREASURERECORDLIST = 28;

  public static final int LAYOUT_INCLUDESEARCHHEAD = 29;

  public static final int LAYOUT_PURCHASESUCCESSHEAD = 30;

  public static final int LAYOUT_RECOVERYRECORDITEM = 31;

  public static final int LAYOUT_RECYCLEITEMTAKETREASURECLOSEOROPEN = 32;

  public static final int LAYOUT_RECYCLEITEMTAKETREASUREHEADER = 33;

  public static final int LAYOUT_RECYCLEITEMTAKETREASUREWAITING = 34;

  public static final int LAYOUT_SUCCESSFULSALEHEAD = 35;

  public static final int LAYOUT_TRANSACTIONCLOSEDHEAD = 36;

  public static final int LAYOUT_TRANSACTIONPLAYINGRECENTLY = 37;

  public static final int LAYOUT_TREASUREDETAILACCOUNTINFOPARTLAYOUT = 38;

  /**
   * The highest constant, 39, matches the capacity passed to INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup.sKeys. A new layout would take 40, and because those capacities are only
   * sizing hints, going past them just lets the tables grow.
   */
  public static final int LAYOUT_TREASUREDETAILTREASUREINFOLAYOUT = 39;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_ constants above. A repeated resource
   * id would let a later put overwrite an earlier one, so each layout must appear once.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(39);

  static {
    // Each put pairs one resource id with its own constant. Pairing a layout with the wrong
    // constant would send it to another case, whose tag check would then throw
    // IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_transaction_details, LAYOUT_ACTIVITYACCOUNTTRANSACTIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_game, LAYOUT_ACTIVITYADDGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_buy_now, LAYOUT_ACTIVITYBUYNOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_commodity_details, LAYOUT_ACTIVITYCOMMODITYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_game_search, LAYOUT_ACTIVITYGAMESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_iwant_sell, LAYOUT_ACTIVITYIWANTSELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_transcation_layout, LAYOUT_ACTIVITYMYTRANSCATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mytrumpet, LAYOUT_ACTIVITYMYTRUMPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_iwant_sell, LAYOUT_ACTIVITYNEWIWANTSELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recovery_record, LAYOUT_ACTIVITYRECOVERYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_trumpet, LAYOUT_ACTIVITYSELECTTRUMPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_take_treasure_detail_layout, LAYOUT_ACTIVITYTAKETREASUREDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trumpet_recovery, LAYOUT_ACTIVITYTRUMPETRECOVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cancel_transaction_pop, LAYOUT_CANCELTRANSACTIONPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commodity_details_head, LAYOUT_COMMODITYDETAILSHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.commodity_head_item, LAYOUT_COMMODITYHEADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sort_transaction, LAYOUT_DIALOGSORTTRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editing_price_pop, LAYOUT_EDITINGPRICEPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_already_purchased, LAYOUT_FRAGMENTALREADYPURCHASED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_already_sold, LAYOUT_FRAGMENTALREADYSOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_closed, LAYOUT_FRAGMENTCLOSED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_in_audit, LAYOUT_FRAGMENTINAUDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_in_sale, LAYOUT_FRAGMENTINSALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_small_take_treasure_list, LAYOUT_FRAGMENTSMALLTAKETREASURELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_small_transaction_list, LAYOUT_FRAGMENTSMALLTRANSACTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transaction_home, LAYOUT_FRAGMENTTRANSACTIONHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transaction_record, LAYOUT_FRAGMENTTRANSACTIONRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_treasure_record_list, LAYOUT_FRAGMENTTREASURERECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_search_head, LAYOUT_INCLUDESEARCHHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.purchase_success_head, LAYOUT_PURCHASESUCCESSHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recovery_record_item, LAYOUT_RECOVERYRECORDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycle_item_take_treasure_close_or_open, LAYOUT_RECYCLEITEMTAKETREASURECLOSEOROPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycle_item_take_treasure_header, LAYOUT_RECYCLEITEMTAKETREASUREHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycle_item_take_treasure_waiting, LAYOUT_RECYCLEITEMTAKETREASUREWAITING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.successful_sale_head, LAYOUT_SUCCESSFULSALEHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transaction_closed_head, LAYOUT_TRANSACTIONCLOSEDHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transaction_playing_recently, LAYOUT_TRANSACTIONPLAYINGRECENTLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.treasure_detail_account_info_part_layout, LAYOUT_TREASUREDETAILACCOUNTINFOPARTLAYOUT);
    // After this block the table holds 39 entries and nothing in this class writes to it again, so
    // getDataBinder only reads it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.treasure_detail_treasure_info_layout, LAYOUT_TREASUREDETAILTREASUREINFOLAYOUT);
  }

  /**
   * Builds the binding for a single root view. Example: for R.layout.activity_buy_now the lookup
   * gives 3 and the switch enters LAYOUT_ACTIVITYBUYNOW. If the view's tag is
   * "layout/activity_buy_now_0", a new ActivityBuyNowBindingImpl is returned for the given
   * component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id from another module, or any other unknown id, is absent from the table and
    // reads back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values belong to this module. Anything else skips straight to the final return
    // null, so ids this mapper does not own give null rather than an exception.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be owned here, so views of other layouts
      // are never required to carry one.
      final Object tag = view.getTag();
      // A known layout with an untagged root view counts as an error before any case runs, and
      // raises RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so no case falls through into the next
      // one and the order of the cases does not change the result.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNTTRANSACTIONDETAILS: {
          // equals is called on the string literal, so a tag that is not a String, such as an
          // Integer, simply fails the comparison. It then reaches the throw below instead of
          // causing a ClassCastException.
          if ("layout/activity_account_transaction_details_0".equals(tag)) {
            return new ActivityAccountTransactionDetailsBindingImpl(component, view);
          }
          // The message includes the tag actually found. If an activity_add_game root view is
          // passed with the activity_account_transaction_details id, the message ends in
          // "Received: layout/activity_add_game_0", which shows the id and the view disagree.
          throw new IllegalArgumentException("The tag for activity_account_transaction_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDGAME: {
          if ("layout/activity_add_game_0".equals(tag)) {
            return new ActivityAddGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUYNOW: {
          if ("layout/activity_buy_now_0".equals(tag)) {
            return new ActivityBuyNowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_buy_now is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMODITYDETAILS: {
          if ("layout/activity_commodity_details_0".equals(tag)) {
            return new ActivityCommodityDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_commodity_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGAMESEARCH: {
          if ("layout/activity_game_search_0".equals(tag)) {
            return new ActivityGameSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_game_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIWANTSELL: {
          if ("layout/activity_iwant_sell_0".equals(tag)) {
            return new ActivityIwantSellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_iwant_sell is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYTRANSCATIONLAYOUT: {
          if ("layout/activity_my_transcation_layout_0".equals(tag)) {
            return new ActivityMyTranscationLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_transcation_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYTRUMPET: {
          if ("layout/activity_mytrumpet_0".equals(tag)) {
            return new ActivityMytrumpetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mytrumpet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWIWANTSELL: {
          if ("layout/activity_new_iwant_sell_0".equals(tag)) {
            return new ActivityNewIwantSellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_iwant_sell is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECOVERYRECORD: {
          if ("layout/activity_recovery_record_0".equals(tag)) {
            return new ActivityRecoveryRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recovery_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTTRUMPET: {
          if ("layout/activity_select_trumpet_0".equals(tag)) {
            return new ActivitySelectTrumpetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_trumpet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAKETREASUREDETAILLAYOUT: {
          if ("layout/activity_take_treasure_detail_layout_0".equals(tag)) {
            return new ActivityTakeTreasureDetailLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_take_treasure_detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRUMPETRECOVERY: {
          if ("layout/activity_trumpet_recovery_0".equals(tag)) {
            return new ActivityTrumpetRecoveryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trumpet_recovery is invalid. Received: " + tag);
        }
        // The names here no longer start with activity, but the same rule holds: the literal in
        // the if must equal the matching key in InnerLayoutIdLookup, or getLayoutId and
        // getDataBinder will disagree about this layout.
        case  LAYOUT_CANCELTRANSACTIONPOP: {
          if ("layout/cancel_transaction_pop_0".equals(tag)) {
            return new CancelTransactionPopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cancel_transaction_pop is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMODITYDETAILSHEAD: {
          if ("layout/commodity_details_head_0".equals(tag)) {
            return new CommodityDetailsHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for commodity_details_head is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMODITYHEADITEM: {
          if ("layout/commodity_head_item_0".equals(tag)) {
            return new CommodityHeadItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for commodity_head_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSORTTRANSACTION: {
          if ("layout/dialog_sort_transaction_0".equals(tag)) {
            return new DialogSortTransactionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sort_transaction is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITINGPRICEPOP: {
          if ("layout/editing_price_pop_0".equals(tag)) {
            return new EditingPricePopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for editing_price_pop is invalid. Received: " + tag);
        }
        // The fragment layouts use the same pattern. A view whose tag names a different layout of
        // this module still throws here, even though that tag is valid for its own case.
        case  LAYOUT_FRAGMENTALREADYPURCHASED: {
          if ("layout/fragment_already_purchased_0".equals(tag)) {
            return new FragmentAlreadyPurchasedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_already_purchased is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALREADYSOLD: {
          if ("layout/fragment_already_sold_0".equals(tag)) {
            return new FragmentAlreadySoldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_already_sold is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLOSED: {
          if ("layout/fragment_closed_0".equals(tag)) {
            return new FragmentClosedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_closed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINAUDIT: {
          if ("layout/fragment_in_audit_0".equals(tag)) {
            return new FragmentInAuditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_in_audit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINSALE: {
          if ("layout/fragment_in_sale_0".equals(tag)) {
            return new FragmentInSaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_in_sale is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMALLTAKETREASURELIST: {
          if ("layout/fragment_small_take_treasure_list_0".equals(tag)) {
            return new FragmentSmallTakeTreasureListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_small_take_treasure_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMALLTRANSACTIONLIST: {
          if ("layout/fragment_small_transaction_list_0".equals(tag)) {
            return new FragmentSmallTransactionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_small_transaction_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSACTIONHOME: {
          if ("layout/fragment_transaction_home_0".equals(tag)) {
            return new FragmentTransactionHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transaction_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSACTIONRECORD: {
          if ("layout/fragment_transaction_record_0".equals(tag)) {
            return new FragmentTransactionRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transaction_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTREASURERECORDLIST: {
          if ("layout/fragment_treasure_record_list_0".equals(tag)) {
            return new FragmentTreasureRecordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_treasure_record_list is invalid. Received: " + tag);
        }
        // include_search_head gets the identical tag check. Its tag string, like all the others,
        // differs from its resource name only by the "layout/" prefix and the "_0" suffix.
        case  LAYOUT_INCLUDESEARCHHEAD: {
          if ("layout/include_search_head_0".equals(tag)) {
            return new IncludeSearchHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_search_head is invalid. Received: " + tag);
        }
        case  LAYOUT_PURCHASESUCCESSHEAD: {
          if ("layout/purchase_success_head_0".equals(tag)) {
            return new PurchaseSuccessHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for purchase_success_head is invalid. Received: " + tag);
        }
        case  LAYOUT_RECOVERYRECORDITEM: {
          if ("layout/recovery_record_item_0".equals(tag)) {
            return new RecoveryRecordItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recovery_record_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLEITEMTAKETREASURECLOSEOROPEN: {
          if ("layout/recycle_item_take_treasure_close_or_open_0".equals(tag)) {
            return new RecycleItemTakeTreasureCloseOrOpenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycle_item_take_treasure_close_or_open is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLEITEMTAKETREASUREHEADER: {
          if ("layout/recycle_item_take_treasure_header_0".equals(tag)) {
            return new RecycleItemTakeTreasureHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycle_item_take_treasure_header is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLEITEMTAKETREASUREWAITING: {
          if ("layout/recycle_item_take_treasure_waiting_0".equals(tag)) {
            return new RecycleItemTakeTreasureWaitingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycle_item_take_treasure_waiting is invalid. Received: " + tag);
        }
        case  LAYOUT_SUCCESSFULSALEHEAD: {
          if ("layout/successful_sale_head_0".equals(tag)) {
            return new SuccessfulSaleHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for successful_sale_head is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSACTIONCLOSEDHEAD: {
          if ("layout/transaction_closed_head_0".equals(tag)) {
            return new TransactionClosedHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transaction_closed_head is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSACTIONPLAYINGRECENTLY: {
          if ("layout/transaction_playing_recently_0".equals(tag)) {
            return new TransactionPlayingRecentlyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transaction_playing_recently is invalid. Received: " + tag);
        }
        case  LAYOUT_TREASUREDETAILACCOUNTINFOPARTLAYOUT: {
          if ("layout/treasure_detail_account_info_part_layout_0".equals(tag)) {
            return new TreasureDetailAccountInfoPartLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for treasure_detail_account_info_part_layout is invalid. Received: " + tag);
        }
        // This is the last case. The table can only yield 1 to 39, so the switch has no default,
        // and any other positive value would drop through to return null.
        case  LAYOUT_TREASUREDETAILTREASUREINFOLAYOUT: {
          if ("layout/treasure_detail_treasure_info_layout_0".equals(tag)) {
            return new TreasureDetailTreasureInfoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for treasure_detail_treasure_info_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached for every layout id that INTERNAL_LAYOUT_ID_LOOKUP does not hold, and for any
    // positive constant that has no case.
    return null;
  }

  /**
   * Multi-view overload. It returns null for a null or empty array, and otherwise only checks that
   * the first view carries a tag when the layout is owned here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below is never read from an empty array or through a null
    // reference.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table and the same greater-than-zero test as the single-view overload, so
    // unknown ids also end in null here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the tags of the other views in the array are not
      // read.
      final Object tag = views[0].getTag();
      // As in the single-view overload, a known layout whose first view has no tag throws
      // RuntimeException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so this overload never builds a binding. For
    // example, R.layout.fragment_closed with a tagged first view still returns null.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: maps a tag string to its R.layout id, and returns 0
   * when there is none.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered before the map is touched and gives 0, the same value an unknown tag
    // gets.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/fragment_closed_0" yields R.layout.fragment_closed.
    // "layout/fragment_closed_1", or a tag from another module, finds no key and gives null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check guards the unboxing; returning a null Integer as int would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Unknown ids are not translated: SparseArray.get returns null for a key it lacks, and that null
   * is passed back unchanged. For example, 6 gives "viewModel" and 7 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, in this order: the androidx base adapters mapper, the
   * com.chad.library mapper, basecommons, then downloadframework. Each entry is a newly
   * constructed mapper instance.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 4 equals the number of adds below, so the list fills without growing.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.torvenix.pellanix.basecommons.DataBinderMapperImpl());
    result.add(new com.torvenix.downloadframework.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps the numeric ids of binding variables to their names. Ids 0 to 6 are filled, matching the
   * size of 7 given to the array.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Id 0 maps to "_all"; ids 1 to 6 follow the alphabetical order of their names.
      sKeys.put(0, "_all");
      sKeys.put(1, "bean");
      sKeys.put(2, "endTime");
      sKeys.put(3, "handler");
      sKeys.put(4, "head");
      sKeys.put(5, "treasureHeaderModel");
      sKeys.put(6, "viewModel");
    }
  }

  /**
   * Maps each tag string to its R.layout id, the inverse of the tag literals in getDataBinder. It
   * holds 39 keys, one for each LAYOUT_ constant.
   */
  public static class InnerLayoutIdLookup {
    /**
     * With capacity 39, a HashMap rounds its table up to 64 buckets and resizes only past 48
     * entries, so the 39 puts below never trigger a resize.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(39);

    static {
      // Resource ids are written fully qualified here, but they name the same R class that
      // INTERNAL_LAYOUT_ID_LOOKUP uses. Each key is "layout/" plus the resource name plus "_0".
      sKeys.put("layout/activity_account_transaction_details_0", com.torvenix.pellanix.accounttransaction.R.layout.activity_account_transaction_details);
      sKeys.put("layout/activity_add_game_0", com.torvenix.pellanix.accounttransaction.R.layout.activity_add_game);
      sKeys.put("layout/activity_buy_now_0", com.torvenix.pellanix.accounttransaction.R.layout.activity_buy_now);
      sKeys.put("layout/activity_commodity_details_0", com.torvenix.pellanix.accounttransaction.R.layout.activity_commodity_details);
      sKeys.put("layout/activity_game_search_0", com.torvenix.pellanix.accounttransaction.R.layout.activity_game_search);
      sKeys.put("layout/activity_iwant_sell_0", com.torvenix.pellanix.accounttransaction.R.layout.activity_iwant_sell);
      sKeys.put("layout/activity_my_transcation_layout_0", com.torvenix.pellanix.accounttransaction.R.layout.activity_my_transcation_layout);
      sKeys.put("layout/activity_mytrumpet_0", com.torvenix.pellanix.accounttransaction.R.layout.activity_mytrumpet);
      sKeys.put("layout/activity_new_iwant_sell_0", com.torvenix.pellanix.accounttransaction.R.layout.activity_new_iwant_sell);
      sKeys.put("layout/activity_recovery_record_0", com.torvenix.pellanix.accounttransaction.R.layout.activity_recovery_record);
      sKeys.put("layout/activity_select_trumpet_0", com.torvenix.pellanix.accounttransaction.R.layout.activity_select_trumpet);
      sKeys.put("layout/activity_take_treasure_detail_layout_0", com.torvenix.pellanix.accounttransaction.R.layout.activity_take_treasure_detail_layout);
      sKeys.put("layout/activity_trumpet_recovery_0", com.torvenix.pellanix.accounttransaction.R.layout.activity_trumpet_recovery);
      sKeys.put("layout/cancel_transaction_pop_0", com.torvenix.pellanix.accounttransaction.R.layout.cancel_transaction_pop);
      sKeys.put("layout/commodity_details_head_0", com.torvenix.pellanix.accounttransaction.R.layout.commodity_details_head);
      sKeys.put("layout/commodity_head_item_0", com.torvenix.pellanix.accounttransaction.R.layout.commodity_head_item);
      sKeys.put("layout/dialog_sort_transaction_0", com.torvenix.pellanix.accounttransaction.R.layout.dialog_sort_transaction);
      sKeys.put("layout/editing_price_pop_0", com.torvenix.pellanix.accounttransaction.R.layout.editing_price_pop);
      sKeys.put("layout/fragment_already_purchased_0", com.torvenix.pellanix.accounttransaction.R.layout.fragment_already_purchased);
      sKeys.put("layout/fragment_already_sold_0", com.torvenix.pellanix.accounttransaction.R.layout.fragment_already_sold);
      sKeys.put("layout/fragment_closed_0", com.torvenix.pellanix.accounttransaction.R.layout.fragment_closed);
      sKeys.put("layout/fragment_in_audit_0", com.torvenix.pellanix.accounttransaction.R.layout.fragment_in_audit);
      sKeys.put("layout/fragment_in_sale_0", com.torvenix.pellanix.accounttransaction.R.layout.fragment_in_sale);
      sKeys.put("layout/fragment_small_take_treasure_list_0", com.torvenix.pellanix.accounttransaction.R.layout.fragment_small_take_treasure_list);
      sKeys.put("layout/fragment_small_transaction_list_0", com.torvenix.pellanix.accounttransaction.R.layout.fragment_small_transaction_list);
      sKeys.put("layout/fragment_transaction_home_0", com.torvenix.pellanix.accounttransaction.R.layout.fragment_transaction_home);
      sKeys.put("layout/fragment_transaction_record_0", com.torvenix.pellanix.accounttransaction.R.layout.fragment_transaction_record);
      sKeys.put("layout/fragment_treasure_record_list_0", com.torvenix.pellanix.accounttransaction.R.layout.fragment_treasure_record_list);
      sKeys.put("layout/include_search_head_0", com.torvenix.pellanix.accounttransaction.R.layout.include_search_head);
      sKeys.put("layout/purchase_success_head_0", com.torvenix.pellanix.accounttransaction.R.layout.purchase_success_head);
      sKeys.put("layout/recovery_record_item_0", com.torvenix.pellanix.accounttransaction.R.layout.recovery_record_item);
      sKeys.put("layout/recycle_item_take_treasure_close_or_open_0", com.torvenix.pellanix.accounttransaction.R.layout.recycle_item_take_treasure_close_or_open);
      sKeys.put("layout/recycle_item_take_treasure_header_0", com.torvenix.pellanix.accounttransaction.R.layout.recycle_item_take_treasure_header);
      sKeys.put("layout/recycle_item_take_treasure_waiting_0", com.torvenix.pellanix.accounttransaction.R.layout.recycle_item_take_treasure_waiting);
      sKeys.put("layout/successful_sale_head_0", com.torvenix.pellanix.accounttransaction.R.layout.successful_sale_head);
      sKeys.put("layout/transaction_closed_head_0", com.torvenix.pellanix.accounttransaction.R.layout.transaction_closed_head);
      sKeys.put("layout/transaction_playing_recently_0", com.torvenix.pellanix.accounttransaction.R.layout.transaction_playing_recently);
      sKeys.put("layout/treasure_detail_account_info_part_layout_0", com.torvenix.pellanix.accounttransaction.R.layout.treasure_detail_account_info_part_layout);
      // A key added here without a matching entry in INTERNAL_LAYOUT_ID_LOOKUP would let
      // getLayoutId return a resource id for which getDataBinder then returns null.
      sKeys.put("layout/treasure_detail_treasure_info_layout_0", com.torvenix.pellanix.accounttransaction.R.layout.treasure_detail_treasure_info_layout);
    }
  }
}
