package com.torvenix.downframework.ui.activity.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.holder.ObjectWrapper;

/**
 * A forum page that shows download buttons: onCreateView inflates getLayoutId into rootView, and a
 * download task's progress change (ObjectWrapper) goes to handleAppInfo, whose default passes it
 * on to the other hook names. The subclass puts itself on the EventBus.
 */
public abstract class BaseObserverForumFragment extends Fragment {

    protected View rootView;

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onObserverProgress(ObjectWrapper event) {
        handleAppInfo(event.value);
    }

    public int handleAppInfo(Object info) {
        return onDownloadStateChanged(info);
    }

    public int onDownloadStateChanged(Object info) {
        return onAppInfoChanged(info);
    }

    public int onAppInfoChanged(Object info) {
        return 0;
    }
}
