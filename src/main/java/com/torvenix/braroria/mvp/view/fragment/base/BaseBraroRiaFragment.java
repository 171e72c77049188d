/*
 * Base fragment that inflates the layout named by getLayoutId and drives two hooks from the
 * lifecycle: onViewCreated calls initView and the later onActivityCreated calls initData, so
 * subclasses find their views before using them. It also keeps the host activity and one lazily
 * built progress dialog.
 */
package com.torvenix.braroria.mvp.view.fragment.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.dialog.DialogFactory;

public abstract class BaseBraroRiaFragment extends Fragment {
    public Activity hostActivity;
    public View rootView;

    /**
     * Looks up a view in the inflated layout; valid only after onCreateView has set rootView, and
     * a wrong target type fails with a ClassCastException at the assignment.
     */
    public  <T extends View> T findView(int id) {
        return rootView.findViewById(id);
    }

    public Dialog progressDialog;

    public void showProgressDialog(String text) {
        // The dialog is built once and reused until dismissed, so text passed while one already
        // exists is ignored.
        if (progressDialog == null) {
            progressDialog = DialogFactory.buildProgress(hostActivity, text).create();
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field makes the next showProgressDialog build a fresh dialog carrying
            // its new text.
            progressDialog = null;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(),container,attachToRoot());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    public abstract void initData();

    public abstract void initView();

    public abstract int getLayoutId();

    public abstract boolean attachToRoot();

}
