package com.torvenix.pellanix.forum.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the forum's tab pages: inflates the layout and hands it to initView, and tells the
 * page when it becomes visible (resumed and not hidden) or stops being so; the first time it
 * becomes visible it also gets onFragmentFirstVisible, where a page loads lazily.
 */
public abstract class BaseForumStateBarLazyFragment extends Fragment {
    public View rootView;
    public boolean visible;
    public boolean firstVisible = true;

    public abstract int getLayoutId();

    public abstract void initView(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView(rootView);
        ViewGroup.LayoutParams barParams = getContentLayoutParams();
        if (barParams != null) {
            // The page goes under a bar (a status-bar spacer) of the size the page asks for.
            LinearLayout page = new LinearLayout(inflater.getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            page.addView(new View(inflater.getContext()), barParams);
            page.addView(rootView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }
        return rootView;
    }

    /** The layout params of a bar above the page, or null (the default) for none. */
    public ViewGroup.LayoutParams getContentLayoutParams() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        changeVisible(!isHidden());
    }

    @Override
    public void onPause() {
        super.onPause();
        changeVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisible(!hidden && isResumed());
    }

    private void changeVisible(boolean nowVisible) {
        if (nowVisible == visible) {
            return;
        }
        visible = nowVisible;
        if (nowVisible && firstVisible) {
            firstVisible = false;
            onFragmentFirstVisible();
        }
        onFragmentVisibleChange(nowVisible);
    }

    public void onFragmentFirstVisible() {
    }

    public void onFragmentVisibleChange(boolean visible) {
    }
}
