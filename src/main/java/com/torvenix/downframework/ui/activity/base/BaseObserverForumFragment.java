package com.torvenix.downframework.ui.activity.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.holder.ObjectWrapper;

/**
 * A forum page that shows download buttons: onCreateView inflates getLayoutId into rootView, and a
 * download task's progress change (ObjectWrapper) goes to handleAppInfo, whose default passes it
 * on to the other hook names. The subclass puts itself on the EventBus. A subclass whose
 * attachToRoot gives layout params gets a spacer view of that size at the top of rootView.
 */
public abstract class BaseObserverForumFragment extends Fragment {

    protected View rootView;
    protected Activity activity;

    public abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    public ViewGroup.LayoutParams attachToRoot() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        ViewGroup.LayoutParams spacer = attachToRoot();
        if (spacer != null && rootView instanceof ViewGroup) {
            ((ViewGroup) rootView).addView(new View(inflater.getContext()), 0, spacer);
        }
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
