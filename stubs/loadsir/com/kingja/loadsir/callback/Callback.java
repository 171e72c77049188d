// Stand-in for LoadSir (not served): one state page (loading, empty, error...) that a LoadService can show.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

public abstract class Callback {
    /** Called when the user taps a state page whose onReloadEvent did not consume the tap. */
    public interface OnReloadListener {
        void onReload(View v);
    }

    /** The layout resource of this state page. */
    protected abstract int onCreateView();

    /** Called once, right after the page's view is inflated. */
    protected void onViewCreate(Context context, View view) {
    }

    /** Return true to consume a tap on the page, so that no reload happens. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** Inflates this page and wires its taps to the reload listener. Used by LoadService. */
    public View createView(Context context, OnReloadListener listener) {
        View view = View.inflate(context, onCreateView(), null);
        onViewCreate(context, view);
        view.setOnClickListener(v -> {
            if (!onReloadEvent(context, v) && listener != null) {
                listener.onReload(v);
            }
        });
        return view;
    }
}
