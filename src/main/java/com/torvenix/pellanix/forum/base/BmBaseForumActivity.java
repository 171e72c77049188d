package com.torvenix.pellanix.forum.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.common.util.EventReporter;

/**
 * Base of the forum's user pages: sets the layout, then lets the page find its views and start
 * its requests in initView; reports the page by its class name while it is shown.
 */
public abstract class BmBaseForumActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        initView();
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

    public abstract int layoutId();

    /** The name the page is reported under. */
    public abstract String getClassName();

    public abstract void initView();
}
