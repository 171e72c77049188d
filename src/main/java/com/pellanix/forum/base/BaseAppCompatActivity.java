package com.pellanix.forum.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.common.util.EventReporter;
import app.dialog.DialogFactory;

/**
 * Base of the forum's screens: sets the layout, binds its views (ButterKnife), then lets the
 * screen set itself up in initView, initViews and initData, in that order. It reports the
 * screen by its class name while it is shown, and offers a progress spinner over the content
 * and a progress dialog.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {
    /** The screen itself, as its views and presenters take it. */
    public Context context;
    public Unbinder unbinder;
    public View progressView;
    public Dialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initView();
        initViews();
        initData();
    }

    public abstract int getLayoutId();

    /** The name the screen is reported under. */
    public abstract String getClassName();

    public void initView() {
    }

    public void initViews() {
    }

    public void initData() {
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

    /** A spinner in the middle of the screen, over the content. */
    public void showProgressView() {
        if (progressView == null) {
            FrameLayout frame = new FrameLayout(this);
            ProgressBar bar = new ProgressBar(this);
            frame.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
            addContentView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            progressView = frame;
        }
        progressView.setVisibility(View.VISIBLE);
    }

    public void hideProgressView() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(this, null).create();
            progressDialog.setCancelable(false);
        }
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
