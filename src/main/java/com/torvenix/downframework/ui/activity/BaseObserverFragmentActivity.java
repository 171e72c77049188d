/*
 * Base activity that stays subscribed to the default EventBus from onCreate until onDestroy and
 * turns each of three holder events into a call of a hook that does nothing unless a subclass
 * overrides it. All three handlers run on the main thread, so hooks may touch views directly.
 */
package com.torvenix.downframework.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.holder.ObjectBox;
import app.util.holder.ObjectHolder;
import app.util.holder.ObjectWrapper;

/**
 * An activity that observes the download tasks while it exists: a progress change (ObjectWrapper)
 * goes to updateProgress, a state change (ObjectHolder) through onEvent to handleAppDelete, an
 * install change (ObjectBox) to handleExcption.
 */
public abstract class BaseObserverFragmentActivity<T extends ViewDataBinding> extends BmBaseActivity<T> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check avoids a second register, which EventBus rejects with an exception, when a
        // subclass has registered already.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching the hooks once the
        // activity is going away.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onObserverProgress(ObjectWrapper event) {
        updateProgress(event.value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ObjectHolder event) {
        // Only this handler guards a null event, passing null on to handleAppDelete.
        handleAppDelete(event == null ? null : event.value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onObserverInstall(ObjectBox event) {
        handleExcption(event.value);
    }

    /**
     * The default ignores the task and returns 0; onObserverProgress drops the return value.
     */
    public int updateProgress(Object info) {
        return 0;
    }

    public void handleAppDelete(Object info) {
    }

    public void handleExcption(Object info) {
    }
}
