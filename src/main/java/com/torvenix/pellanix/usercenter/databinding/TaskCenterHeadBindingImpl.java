/*
 * Concrete binding of task_center_head driven by four dirty bits. 0x1 is set when the observed
 * bean reports a property change, 0x2 when setBean supplies a bean, 0x4 when setHandler supplies a
 * handler, and 0x8 for a full rebind. executeBindings takes and clears the bits under the lock. It
 * refreshes the bean-driven views when 0x1, 0x2 or 0x8 is set and a bean exists, and rebinds the
 * three click listeners when 0x4 or 0x8 is set. setBean also registers the bean in observed slot 0
 * so its own changes reach onChangeBean.
 */
package com.torvenix.pellanix.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.BR;
import com.torvenix.pellanix.usercenter.R;

/**
 * Binds the bean count, the streak text and the sign button of the observable; the handler gets the clicks of the sign button, the details and the mall.
 */
public class TaskCenterHeadBindingImpl extends TaskCenterHeadBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The values are array slots from mapBindings. Slot 0 is the root, so the array needs 16
        // entries for 15 ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_sign_success, 1);
        sViewsWithIds.put(R.id.linear_details_bean, 2);
        sViewsWithIds.put(R.id.linear_sign_dates, 3);
        sViewsWithIds.put(R.id.linear_sign_points, 4);
        sViewsWithIds.put(R.id.task_continuous_sign, 5);
        sViewsWithIds.put(R.id.task_exchange_mall, 6);
        sViewsWithIds.put(R.id.task_sign_immediately, 7);
        sViewsWithIds.put(R.id.tv_bmd_count, 8);
        sViewsWithIds.put(R.id.tv_point_num_one, 9);
        sViewsWithIds.put(R.id.tv_point_num_two, 10);
        sViewsWithIds.put(R.id.tv_point_num_three, 11);
        sViewsWithIds.put(R.id.tv_point_num_four, 12);
        sViewsWithIds.put(R.id.tv_point_num_five, 13);
        sViewsWithIds.put(R.id.tv_point_num_six, 14);
        sViewsWithIds.put(R.id.tv_point_num_severn, 15);
    }
    /**
     * The root LinearLayout, kept so that its tag can be cleared after the views are found.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TaskCenterHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private TaskCenterHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observed slot, used by the bean. The array indices follow
        // sViewsWithIds, not the parameter order, so slot 13, the tv_point_num_five view, becomes
        // tvPointNumFive.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that a later bind on the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. Both masks in executeBindings include it, so the
                // first pass binds texts and listeners alike.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the bean and handler ids are handled; other ids return false.
        if (BR.bean == variableId) {
            setBean((com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((app.lib.common.base.media.MatisseCallback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable Bean) {
        // Registering before storing moves the observer from any previous bean to this one. A null
        // bean just drops the old registration.
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    public void setHandler(@Nullable app.lib.common.base.media.MatisseCallback Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot, so other slot ids fall through to false.
                return onChangeBean((com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBean(com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable Bean, int fieldId) {
        // Only BR._all is acted on. A change reported with a specific property id returns false
        // and sets no flag.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable bean = mBean;
        app.lib.common.base.media.MatisseCallback handler = mHandler;
        // 0xb is 0x1|0x2|0x8. For example, a call to setHandler alone leaves 0x4, and 0x4 & 0xb is
        // 0, so the bean texts are skipped. With a null bean the block is skipped too, and the
        // views keep what they last showed.
        if ((dirtyFlags & 0xbL) != 0 && bean != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBmdCount, bean.getBeanAmountText());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.taskContinuousSign, bean.getContinuousSignText());
            this.taskSignImmediately.setEnabled(bean.getSignEnable());
            // A null button text leaves the sign button's current text in place rather than
            // clearing it.
            if (bean.getSignButtonText() != null) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.taskSignImmediately, bean.getSignButtonText());
            }
            // A true sign status shows the success icon in place of the second day-point text;
            // false swaps them back.
            if (bean.getSignStatus()) {
                this.ivSignSuccess.setVisibility(View.VISIBLE);
                this.tvPointNumTwo.setVisibility(View.GONE);
            } else {
                this.ivSignSuccess.setVisibility(View.GONE);
                this.tvPointNumTwo.setVisibility(View.VISIBLE);
            }
        }
        // 0xc is 0x4|0x8. After setBean alone the flags are 0x2, and 0x2 & 0xc is 0, so the
        // listeners are left as they were.
        if ((dirtyFlags & 0xcL) != 0) {
            // One listener instance is shared by all three views, so the handler's onClick has to
            // use the clicked view to tell them apart. A null handler removes all three listeners.
            View.OnClickListener listener = handler == null ? null : handler::onClick;
            this.taskSignImmediately.setOnClickListener(listener);
            this.linearDetailsBean.setOnClickListener(listener);
            this.taskExchangeMall.setOnClickListener(listener);
        }
    }
    // dirty flags: 0x1L bean, 0x2L bean, 0x4L handler, 0x8L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
