package com.torvenix.pellanix.sandbox.utils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The subscriptions that wait on results of games running in the sandbox; cleared when the
 * sandbox's services stop.
 */
public class SandboxResultUtil {

    private static final SandboxResultUtil INSTANCE = new SandboxResultUtil();

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public static SandboxResultUtil getInstance() {
        return INSTANCE;
    }

    public void clearComposite() {
        compositeDisposable.clear();
    }
}
