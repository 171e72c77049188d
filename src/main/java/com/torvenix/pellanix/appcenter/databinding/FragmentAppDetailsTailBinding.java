/*
 * Gives typed access to the views of the fragment_app_details_tail layout that the app uses, to
 * the nested cloud-archiving binding, and to an AppDetailsTailVM slot. A concrete subclass finds
 * the views and passes them to the constructor in one fixed order. That subclass also implements
 * setViewModel and the rebinding logic. Callers get an instance from the static inflate or bind
 * methods. Each of those ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * same layout resource and casts the result to this type.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.vm.view.AppDetailsTailVM;
import com.torvenix.pellanix.basecommons.weight.FlowLineLayout;

/**
 * App详情尾部视图
 * **/
public abstract class FragmentAppDetailsTailBinding extends ViewDataBinding {
    @NonNull
    public final TextView abnormalGuessYouLike;
    @NonNull
    public final TextView abnormalWelfareContent;
    @NonNull
    public final TextView abnormalWelfareTitle;
    @NonNull
    public final TextView activityBulletinTitle;
    @NonNull
    public final ImageButton appDetailReport;
    @NonNull
    public final ConstraintLayout clAppDetailOpenService;
    /**
     * Holds the binding of the included cloud-archiving layout rather than a View. The constructor
     * registers it as a contained binding, so its rebinding is driven through this one.
     */
    @NonNull
    public final IncludeAppDetailCloudArchivingBinding includeCloudArchiving;
    @NonNull
    public final TextView contactServiceTitle;
    @NonNull
    public final HorizontalScrollView hsvAppDetailImgContainer;
    @NonNull
    public final HorizontalScrollView hsvAppDetailOpenService;
    @NonNull
    public final ImageView ivAbnormalWelfareBg;
    @NonNull
    public final ImageView ivMoreTag;
    @NonNull
    public final TextView latestEditionContent;
    @NonNull
    public final View lineAppDetailOpenService;
    @NonNull
    public final LinearLayout linearActivityBulletinContent;
    @NonNull
    public final LinearLayout linearCommunicationGroup;
    @NonNull
    public final LinearLayout linearContactQq;
    @NonNull
    public final LinearLayout linearGuessYouLike;
    @NonNull
    public final LinearLayout linearSupportType;
    @NonNull
    public final LinearLayout linearTag;
    @NonNull
    public final LinearLayout linearTravelBenefits;
    @NonNull
    public final LinearLayout llAppDetailImgContainer;
    @NonNull
    public final LinearLayout llAppDetailOpenService;
    @NonNull
    public final TextView productBriefContent;
    @NonNull
    public final TextView productBriefTitle;
    @NonNull
    public final TextView productInformationContent;
    @NonNull
    public final TextView productInformationTitle;
    @NonNull
    public final TextView recentUpdatesTitle;
    @NonNull
    public final RelativeLayout relativeAbnormalWelfare;
    @NonNull
    public final RelativeLayout relativeActivityBulletin;
    @NonNull
    public final RelativeLayout relativeContactService;
    @NonNull
    public final RelativeLayout relativeGuessYouLike;
    @NonNull
    public final RelativeLayout relativeProductBrief;
    @NonNull
    public final RelativeLayout relativeProductInformation;
    @NonNull
    public final RelativeLayout relativeRecentUpdates;
    @NonNull
    public final RelativeLayout relativeRevaluationRebate;
    @NonNull
    public final RelativeLayout relativeTravelBenefits;
    @NonNull
    public final TextView revaluationRebateContent;
    @NonNull
    public final TextView revaluationRebateTitle;
    @NonNull
    public final TextView revaluationRebateTitleOld;
    @NonNull
    public final RelativeLayout rlAppDetailDoubleRecharge;
    /**
     * The subclass fills this from bindings index 0, which is the layout's root view; every other
     * field is a descendant of it.
     */
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final TextView travelBenefitsTitle;
    @NonNull
    public final TextView tvActivityRebate;
    @NonNull
    public final TextView tvAppDetailAutoRebate;
    /**
     * The subclass fills this from bindings index 13, the slot mapped to
     * R.id.tv_appDetail_tag_rlt, so the field name and the layout id differ.
     */
    @NonNull
    public final FlowLineLayout flowLineLayout;
    @NonNull
    public final TextView tvApplyRebate;
    @NonNull
    public final TextView tvCloudStorage;
    @NonNull
    public final TextView tvCommunicationGroup;
    @NonNull
    public final TextView tvDoubleRechargeNum;
    @NonNull
    public final TextView tvDoubleRechargeTitle;
    @NonNull
    public final TextView tvGoogle;
    @NonNull
    public final TextView tvLatestEdition;
    @NonNull
    public final TextView tvModStart;
    @NonNull
    public final TextView tvOpenServiceExplain;
    @NonNull
    public final TextView tvOpenServiceState;
    @NonNull
    public final TextView tvPlainOpenServiceExplain;
    @NonNull
    public final TextView tvServiceQq;
    @NonNull
    public final TextView tvSixtyFourBit;
    @NonNull
    public final TextView tvTravelConditionsIn;
    @NonNull
    public final TextView tvTravelConditionsOut;
    @NonNull
    public final TextView tvTravelConditionsSuccess;
    @NonNull
    public final TextView tvTravelStatus;
    @NonNull
    public final View viewAbnormalWelfare;
    @NonNull
    public final TextView viewAllBrief;
    @NonNull
    public final TextView viewAllBulletin;
    @NonNull
    public final TextView viewAllEdition;
    @NonNull
    public final TextView viewAllRebate;
    @NonNull
    public final TextView viewAllWelfare;
    @NonNull
    public final View viewVipPrice;
    @NonNull
    public final TextView vipPriceTitle;

    /**
     * The View Model
     */

    @Bindable
    public AppDetailsTailVM mViewModel;


    /**
     * Each parameter after _localFieldCount is stored in the field of the same name. The argument
     * order is therefore the contract with the subclass: adding or reordering a view means
     * changing this signature and the subclass call together. _localFieldCount tells the base
     * class how many observed local fields the subclass tracks; the Impl passes 1, for the
     * included binding.
     */
    public FragmentAppDetailsTailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView abnormalGuessYouLike, TextView abnormalWelfareContent, TextView abnormalWelfareTitle, TextView activityBulletinTitle, ImageButton appDetailReport, ConstraintLayout clAppDetailOpenService, IncludeAppDetailCloudArchivingBinding includeCloudArchiving, TextView contactServiceTitle, HorizontalScrollView hsvAppDetailImgContainer, HorizontalScrollView hsvAppDetailOpenService, ImageView ivAbnormalWelfareBg, ImageView ivMoreTag, TextView latestEditionContent, View lineAppDetailOpenService, LinearLayout linearActivityBulletinContent, LinearLayout linearCommunicationGroup, LinearLayout linearContactQq, LinearLayout linearGuessYouLike, LinearLayout linearSupportType, LinearLayout linearTag, LinearLayout linearTravelBenefits, LinearLayout llAppDetailImgContainer, LinearLayout llAppDetailOpenService, TextView productBriefContent, TextView productBriefTitle, TextView productInformationContent, TextView productInformationTitle, TextView recentUpdatesTitle, RelativeLayout relativeAbnormalWelfare, RelativeLayout relativeActivityBulletin, RelativeLayout relativeContactService, RelativeLayout relativeGuessYouLike, RelativeLayout relativeProductBrief, RelativeLayout relativeProductInformation, RelativeLayout relativeRecentUpdates, RelativeLayout relativeRevaluationRebate, RelativeLayout relativeTravelBenefits, TextView revaluationRebateContent, TextView revaluationRebateTitle, TextView revaluationRebateTitleOld, RelativeLayout rlAppDetailDoubleRecharge, NestedScrollView nestedScrollView, TextView travelBenefitsTitle, TextView tvActivityRebate, TextView tvAppDetailAutoRebate, FlowLineLayout flowLineLayout, TextView tvApplyRebate, TextView tvCloudStorage, TextView tvCommunicationGroup, TextView tvDoubleRechargeNum, TextView tvDoubleRechargeTitle, TextView tvGoogle, TextView tvLatestEdition, TextView tvModStart, TextView tvOpenServiceExplain, TextView tvOpenServiceState, TextView tvPlainOpenServiceExplain, TextView tvServiceQq, TextView tvSixtyFourBit, TextView tvTravelConditionsIn, TextView tvTravelConditionsOut, TextView tvTravelConditionsSuccess, TextView tvTravelStatus, View viewAbnormalWelfare, TextView viewAllBrief, TextView viewAllBulletin, TextView viewAllEdition, TextView viewAllRebate, TextView viewAllWelfare, View viewVipPrice, TextView vipPriceTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.abnormalGuessYouLike = abnormalGuessYouLike;
        this.abnormalWelfareContent = abnormalWelfareContent;
        this.abnormalWelfareTitle = abnormalWelfareTitle;
        this.activityBulletinTitle = activityBulletinTitle;
        this.appDetailReport = appDetailReport;
        this.clAppDetailOpenService = clAppDetailOpenService;
        this.includeCloudArchiving = includeCloudArchiving;
        // Registering the include right after it is assigned makes this binding its container. A
        // rebind request from the child then goes through this parent instead of being scheduled
        // separately.
        setContainedBinding(this.includeCloudArchiving);
        this.contactServiceTitle = contactServiceTitle;
        this.hsvAppDetailImgContainer = hsvAppDetailImgContainer;
        this.hsvAppDetailOpenService = hsvAppDetailOpenService;
        this.ivAbnormalWelfareBg = ivAbnormalWelfareBg;
        this.ivMoreTag = ivMoreTag;
        this.latestEditionContent = latestEditionContent;
        this.lineAppDetailOpenService = lineAppDetailOpenService;
        this.linearActivityBulletinContent = linearActivityBulletinContent;
        this.linearCommunicationGroup = linearCommunicationGroup;
        this.linearContactQq = linearContactQq;
        this.linearGuessYouLike = linearGuessYouLike;
        this.linearSupportType = linearSupportType;
        this.linearTag = linearTag;
        this.linearTravelBenefits = linearTravelBenefits;
        this.llAppDetailImgContainer = llAppDetailImgContainer;
        this.llAppDetailOpenService = llAppDetailOpenService;
        this.productBriefContent = productBriefContent;
        this.productBriefTitle = productBriefTitle;
        this.productInformationContent = productInformationContent;
        this.productInformationTitle = productInformationTitle;
        this.recentUpdatesTitle = recentUpdatesTitle;
        this.relativeAbnormalWelfare = relativeAbnormalWelfare;
        this.relativeActivityBulletin = relativeActivityBulletin;
        this.relativeContactService = relativeContactService;
        this.relativeGuessYouLike = relativeGuessYouLike;
        this.relativeProductBrief = relativeProductBrief;
        this.relativeProductInformation = relativeProductInformation;
        this.relativeRecentUpdates = relativeRecentUpdates;
        this.relativeRevaluationRebate = relativeRevaluationRebate;
        this.relativeTravelBenefits = relativeTravelBenefits;
        this.revaluationRebateContent = revaluationRebateContent;
        this.revaluationRebateTitle = revaluationRebateTitle;
        this.revaluationRebateTitleOld = revaluationRebateTitleOld;
        this.rlAppDetailDoubleRecharge = rlAppDetailDoubleRecharge;
        this.nestedScrollView = nestedScrollView;
        this.travelBenefitsTitle = travelBenefitsTitle;
        this.tvActivityRebate = tvActivityRebate;
        this.tvAppDetailAutoRebate = tvAppDetailAutoRebate;
        this.flowLineLayout = flowLineLayout;
        this.tvApplyRebate = tvApplyRebate;
        this.tvCloudStorage = tvCloudStorage;
        this.tvCommunicationGroup = tvCommunicationGroup;
        this.tvDoubleRechargeNum = tvDoubleRechargeNum;
        this.tvDoubleRechargeTitle = tvDoubleRechargeTitle;
        this.tvGoogle = tvGoogle;
        this.tvLatestEdition = tvLatestEdition;
        this.tvModStart = tvModStart;
        this.tvOpenServiceExplain = tvOpenServiceExplain;
        this.tvOpenServiceState = tvOpenServiceState;
        this.tvPlainOpenServiceExplain = tvPlainOpenServiceExplain;
        this.tvServiceQq = tvServiceQq;
        this.tvSixtyFourBit = tvSixtyFourBit;
        this.tvTravelConditionsIn = tvTravelConditionsIn;
        this.tvTravelConditionsOut = tvTravelConditionsOut;
        this.tvTravelConditionsSuccess = tvTravelConditionsSuccess;
        this.tvTravelStatus = tvTravelStatus;
        this.viewAbnormalWelfare = viewAbnormalWelfare;
        this.viewAllBrief = viewAllBrief;
        this.viewAllBulletin = viewAllBulletin;
        this.viewAllEdition = viewAllEdition;
        this.viewAllRebate = viewAllRebate;
        this.viewAllWelfare = viewAllWelfare;
        this.viewVipPrice = viewVipPrice;
        this.vipPriceTitle = vipPriceTitle;
    }

    /**
     * The subclass implements this, and its setVariable routes the view model here. Null is
     * accepted and clears the stored model.
     */
    public abstract void setViewModel(@Nullable AppDetailsTailVM viewModel);

    /**
     * Returns the model last stored in mViewModel, or null before any model has been set.
     */
    @Nullable
    public AppDetailsTailVM getViewModel() {
        return mViewModel;
    }

    /**
     * The shortest entry point: it uses the library's default DataBindingComponent and inflates
     * with no parent through the two-argument overload below.
     */
    @NonNull
    public static FragmentAppDetailsTailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates against an optional parent with the default component. When root is non-null, its
     * layout params apply, and attachToRoot decides whether the new view is added to it.
     */
    @NonNull
    public static FragmentAppDetailsTailBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.fragment_app_details_tail through inflateInternal. The cast relies on the
     * library creating a FragmentAppDetailsTailBinding subclass for that layout.
     */
    @Deprecated
    @NonNull
    public static FragmentAppDetailsTailBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentAppDetailsTailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_app_details_tail, root, attachToRoot, component);
    }

    /**
     * Works like the four-argument overload with a null parent and attachToRoot false. The
     * returned root has no parent layout params, and the caller must add it to a container.
     */
    @Deprecated
    @NonNull
    public static FragmentAppDetailsTailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentAppDetailsTailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_app_details_tail, null, false, component);
    }

    /**
     * Wraps a view that is already inflated instead of inflating one, using the default component.
     */
    public static FragmentAppDetailsTailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes the layout id so the library builds the binding registered for that layout, then
     * casts the result to this type.
     */
    @Deprecated
    public static FragmentAppDetailsTailBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentAppDetailsTailBinding) bind(component, view, R.layout.fragment_app_details_tail);
    }
}
