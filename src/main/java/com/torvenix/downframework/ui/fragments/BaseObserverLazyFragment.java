package com.torvenix.downframework.ui.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.base.fragment.LazyVmFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.holder.ObjectBox;
import app.util.holder.ObjectHolder;
import app.util.holder.ObjectWrapper;

/**
 * A lazily loaded fragment that observes the download tasks: it is on the EventBus while its view
 * exists, and hands each task change to its hooks. A progress change (ObjectWrapper) goes to
 * onProgressChanged, a state change (ObjectHolder) to onAppUpdated, an install change (ObjectBox)
 * to updateAppStatus. Each hook's default passes the task on to the next name, so a subclass
 * overrides whichever name it uses.
 */
public abstract class BaseObserverLazyFragment<T extends ViewDataBinding> extends LazyVmFragment<T> {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onObserverProgress(ObjectWrapper event) {
        onProgressChanged(event.value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onObserverState(ObjectHolder event) {
        onAppUpdated(event.value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onObserverInstall(ObjectBox event) {
        updateAppStatus(event.value);
    }

    public int onProgressChanged(Object info) {
        return onObserverEvent(info);
    }

    public int onObserverEvent(Object info) {
        return updateProgress(info);
    }

    public int updateProgress(Object info) {
        return updateAppProgress(info);
    }

    public int updateAppProgress(Object info) {
        return 0;
    }

    public void onAppUpdated(Object info) {
        onObserverReset(info);
    }

    public void onObserverReset(Object info) {
        updateAppState(info);
    }

    public void updateAppState(Object info) {
    }

    public void updateAppStatus(Object info) {
    }
}
