/*
 * Typed access to the views of the activity_game_search layout. It exposes a search header and a
 * recently-played section, each through its own nested binding, plus two lists, a side bar with a
 * text view, and the tag and status containers. The static inflate and bind methods pass the
 * layout resource to the library's shared inflation and binding path. That path builds the
 * concrete subclass, which fills these final fields.
 */
package com.torvenix.pellanix.accounttransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.accounttransaction.R;

/**
 * Binding for activity_game_search.
 */
public abstract class ActivityGameSearchBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbarlayout;

    @NonNull
    public final android.widget.ImageView iconSearchClose;

    /**
     * A binding of an included layout rather than a view; its root and child views are reached
     * through it.
     */
    @NonNull
    public final com.torvenix.pellanix.accounttransaction.databinding.TransactionPlayingRecentlyBinding playingGame;

    /**
     * A binding of the included header layout; the concrete subclass passes the click callback on
     * to it on each pass.
     */
    @NonNull
    public final com.torvenix.pellanix.accounttransaction.databinding.IncludeSearchHeadBinding searchHead;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView searchRecyclerview;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView searchResultView;

    @NonNull
    public final com.torvenix.pellanix.forum.widget.SideBar sideBar;

    @NonNull
    public final android.widget.TextView sideBarTextView;

    @NonNull
    public final android.widget.FrameLayout statusContainer;

    @NonNull
    public final android.widget.LinearLayout tagContainer;

    /**
     * Receives every view the subclass has already looked up, so each final field is set once and
     * stays fixed for the binding's life. _localFieldCount is the number of observable fields the
     * subclass watches.
     */
    protected ActivityGameSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appbarlayout, android.widget.ImageView iconSearchClose, com.torvenix.pellanix.accounttransaction.databinding.TransactionPlayingRecentlyBinding playingGame, com.torvenix.pellanix.accounttransaction.databinding.IncludeSearchHeadBinding searchHead, androidx.recyclerview.widget.RecyclerView searchRecyclerview, androidx.recyclerview.widget.RecyclerView searchResultView, com.torvenix.pellanix.forum.widget.SideBar sideBar, android.widget.TextView sideBarTextView, android.widget.FrameLayout statusContainer, android.widget.LinearLayout tagContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbarlayout = appbarlayout;
        this.iconSearchClose = iconSearchClose;
        this.playingGame = playingGame;
        this.searchHead = searchHead;
        this.searchRecyclerview = searchRecyclerview;
        this.searchResultView = searchResultView;
        this.sideBar = sideBar;
        this.sideBarTextView = sideBarTextView;
        this.statusContainer = statusContainer;
        this.tagContainer = tagContainer;
    }

    @NonNull
    public static ActivityGameSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the app's default binding component, which is null
        // when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGameSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The library inflates R.layout.activity_game_search and returns its binding; the inflated
        // view is added to root only when attachToRoot is true.
        return ViewDataBinding.<ActivityGameSearchBinding>inflateInternal(inflater, R.layout.activity_game_search, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGameSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGameSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityGameSearchBinding>inflateInternal(inflater, R.layout.activity_game_search, null, false, component);
    }

    public static ActivityGameSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGameSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds or creates the binding for a view inflated earlier; the cast assumes that view is
        // the root of activity_game_search.
        return (ActivityGameSearchBinding) bind(component, view, R.layout.activity_game_search);
    }
}
