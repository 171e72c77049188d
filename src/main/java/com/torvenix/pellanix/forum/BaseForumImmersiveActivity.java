package com.torvenix.pellanix.forum;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.common.util.EventReporter;

/**
 * Base of the pages drawn under the status bar (the page sets its status bar in initView): sets
 * the layout, then calls initView and initData; reports the page by getClassName while shown.
 */
public abstract class BaseForumImmersiveActivity extends AppCompatActivity {
    public Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        initView();
        initData();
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

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    public abstract int getLayoutId();

    public abstract String getClassName();

    public abstract void initView();

    public abstract void initData();
}
