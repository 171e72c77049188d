package com.pellanix.forum.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.common.util.EventReporter;
import app.util.holder.ObjectHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of the forum's post screen: sets the layout, binds its views (ButterKnife) and lets the
 * screen set itself up in initView; reports the screen by its class name while it is shown. It
 * observes the EventBus while it lives: onEvent gets the values posted in an ObjectHolder, and a
 * screen adds its own @Subscribe methods.
 */
public abstract class BaseForumObserverFragmentActivity extends AppCompatActivity {
    public Unbinder unbinder;

    public abstract int layoutId();

    public abstract String getClassName();

    public abstract void initView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void onEvent(ObjectHolder event) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventReporter.onPageStart(this, getClassName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventReporter.onPageEnd(this, getClassName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
