package com.torvenix.braroria.mvp.view.activity.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.common.util.EventReporter;

/**
 * Base of the video module's screens: sets the layout, then calls findViews, initView and
 * setupTitleBar in that order, and reports the page under getClassName.
 */
public abstract class BaseBraroRiaActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        findViews();
        initView();
        setupTitleBar();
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

    public void findViews() {
    }

    public void setupTitleBar() {
    }

    public abstract int getLayoutId();

    public abstract String getClassName();

    public abstract void initView();
}
