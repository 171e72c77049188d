/*
 * Binds activity_earn_beans_center to an EarnBeansCenterObservable and a MatisseCallback, and
 * forwards both to the included task_center_head binding. setBean registers the bean as observable
 * local field 1 and sets flag 0x4, setHandler sets 0x8, and a BR._all change reported by the bean
 * sets 0x2. executeBindings then tests masks built from these bits and the full-rebind bit 0x10.
 * Each pass ends by running the head's pending bindings, and invalidateAll, hasPendingBindings and
 * setLifecycleOwner also reach into the head.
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
 * Binds the watch-video row and the visibility of the sections of the observable, and hands the observable and the click handler on to the head.
 */
public class ActivityEarnBeansCenterBindingImpl extends ActivityEarnBeansCenterBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // 13 slots in all. The include entry belongs to slot 1, the layout that holds the include.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The head's root goes into slot 2, and mapBindings wraps it in a TaskCenterHeadBinding.
        sIncludes.setIncludes(1,
                new String[] {"task_center_head"},
                new int[] {2},
                new int[] {R.layout.task_center_head});
        // IDs take slots 3 to 12, after the root, the include container and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 3);
        sViewsWithIds.put(R.id.content_layout, 4);
        sViewsWithIds.put(R.id.linear_video, 5);
        sViewsWithIds.put(R.id.tv_frequency, 6);
        sViewsWithIds.put(R.id.tv_reward_per_time, 7);
        sViewsWithIds.put(R.id.tv_watch_immediately, 8);
        sViewsWithIds.put(R.id.linear_novice, 9);
        sViewsWithIds.put(R.id.recycler_novice_task, 10);
        sViewsWithIds.put(R.id.linear_daily, 11);
        sViewsWithIds.put(R.id.recycler_daily_task, 12);
    }
    /**
     * The root from slot 0, kept so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot 1, the container of the include; it has no public field.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityEarnBeansCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityEarnBeansCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: 0 is the head binding and 1 is the bean, matching the cases in
        // onFieldChange. Arguments follow the superclass parameter order, not slot order; for
        // example, linearDaily is slot 11 and linearNovice is slot 9.
        super(bindingComponent, root, 2
            , (com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.torvenix.pellanix.usercenter.databinding.TaskCenterHeadBinding) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Root and container tags are reset to null once the views are mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit, which every mask in executeBindings contains.
                mDirtyFlags = 0x10L;
        }
        // Invalidates the head too, so its views are refreshed in the same pass.
        taskCenterHead.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the head counts as pending here, because executeBindings runs it.
        if (taskCenterHead.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the head the same lifecycle owner as this binding.
        taskCenterHead.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Sends bean and handler ids to their setters. Any other id returns false and stores
        // nothing.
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
        // Registers the bean as observable local field 1 and drops any earlier registration in
        // that slot. A null bean only unregisters.
        updateRegistration(1, Bean);
        this.mBean = Bean;
        synchronized(this) {
            // 0x4 means the bean object was replaced, as opposed to 0x2, which means the current
            // bean reported a change.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.bean);
        super.requestRebind();
    }

    public void setHandler(@Nullable app.lib.common.base.media.MatisseCallback Handler) {
        // The handler is not observed, so only this setter rebinds it.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the contained head binding, and 1 is the slot setBean registers.
        switch (localFieldId) {
            case 0 :
                return onChangeTaskCenterHead((com.torvenix.pellanix.usercenter.databinding.TaskCenterHeadBinding) object, fieldId);
            case 1 :
                return onChangeBean((com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTaskCenterHead(com.torvenix.pellanix.usercenter.databinding.TaskCenterHeadBinding TaskCenterHead, int fieldId) {
        // Only a BR._all notification sets a flag and requests a rebind; a specific property id
        // returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBean(com.torvenix.pellanix.welfarecenter.viewmodel.observable.EarnBeansCenterObservable Bean, int fieldId) {
        // For example, notifyChange() on the bean reports BR._all and sets 0x2, while
        // notifyPropertyChanged with a single id is ignored here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        // 0x16 is 0x2, 0x4 and 0x10 combined, so a reported change, a new bean or a full rebind
        // refreshes the texts and visibilities. With a null bean, the texts are cleared and both
        // rows get visibility 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x16L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFrequency, bean == null ? null : bean.getWatchProgressText());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRewardPerTime, bean == null ? null : bean.getRewardPerTimeText());
            this.linearVideo.setVisibility(bean == null ? 0 : bean.getWatchVideoVisibility());
            this.linearDaily.setVisibility(bean == null ? 0 : bean.getDailyTaskVisibility());
        }
        // 0x14 is 0x4 and 0x10 without 0x2, so the head receives the bean again only when the
        // object itself is replaced or on a full rebind.
        if ((dirtyFlags & 0x14L) != 0) {
            this.taskCenterHead.setBean(bean);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // 0x18 is 0x8 and 0x10. A null handler removes the click listener and passes null to
            // the head.
            this.tvWatchImmediately.setOnClickListener(handler == null ? null : handler::onClick);
            this.taskCenterHead.setHandler(handler);
        }
        // Runs the head's bindings after it received the values above, so it applies them in this
        // same pass.
        executeBindingsOn(taskCenterHead);
    }
    // dirty flags: 0x1L taskCenterHead, 0x2L bean, 0x4L bean, 0x8L handler, 0x10L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
