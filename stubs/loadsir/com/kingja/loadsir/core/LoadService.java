// Stand-in for LoadSir (not served): swaps a registered view for one of its state pages and back.
package com.kingja.loadsir.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class LoadService<T> {
    private final LoadSir loadSir;
    private final Callback.OnReloadListener listener;
    private final FrameLayout loadLayout;
    private final View successView;
    private final Map<Class<? extends Callback>, View> pages = new HashMap<>();

    LoadService(LoadSir loadSir, Object target, Callback.OnReloadListener listener) {
        this.loadSir = loadSir;
        this.listener = listener;
        ViewGroup parent;
        if (target instanceof Activity) {
            parent = ((Activity) target).findViewById(android.R.id.content);
            successView = parent.getChildAt(0);
        } else if (target instanceof View) {
            successView = (View) target;
            parent = (ViewGroup) successView.getParent();
        } else {
            throw new IllegalArgumentException("LoadSir registers an Activity or a View, not " + target);
        }
        Context context = successView.getContext();
        loadLayout = new FrameLayout(context);
        ViewGroup.LayoutParams params = successView.getLayoutParams();
        if (parent != null) {
            // The layout takes the target's place, index and layout params; the target goes inside it.
            int index = parent.indexOfChild(successView);
            parent.removeView(successView);
            parent.addView(loadLayout, index, params);
        } else if (params != null) {
            loadLayout.setLayoutParams(params);
        }
        loadLayout.addView(successView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (loadSir.defaultCallback != null) {
            showCallback(loadSir.defaultCallback);
        }
    }

    /** The layout that now stands where the target stood. */
    public FrameLayout getLoadLayout() {
        return loadLayout;
    }

    public void showSuccess() {
        for (View page : pages.values()) {
            page.setVisibility(View.GONE);
        }
        successView.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike LoadSir, which throws for a callback class that was never added to its builder, this
     * stub makes any such class through its no-argument constructor and shows it.
     */
    public void showCallback(Class<? extends Callback> callback) {
        View page = pages.get(callback);
        if (page == null) {
            page = newCallback(callback).createView(loadLayout.getContext(), listener);
            pages.put(callback, page);
            loadLayout.addView(page, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        for (View other : pages.values()) {
            other.setVisibility(other == page ? View.VISIBLE : View.GONE);
        }
        successView.setVisibility(View.INVISIBLE);
    }

    /**
     * Each service gets its own page objects. A class that no builder added (the default LoadSir
     * is built with none) is made through its no-argument constructor.
     */
    private Callback newCallback(Class<? extends Callback> type) {
        try {
            java.lang.reflect.Constructor<? extends Callback> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            Callback registered = loadSir.callbacks.get(type);
            if (registered == null) {
                throw new IllegalArgumentException("Callback " + type.getName() + " can't be made and is not registered", e);
            }
            return registered;
        }
    }
}
