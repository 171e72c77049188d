package com.modifier.aidl.service64;

import com.modifier.aidl.IMod64RemoteService;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Stand-in for the sandbox engine's keep-alive service on the app's side of the 64-bit companion
 * (the engine is not rebuilt here): the companion's binder while bound, and the subscriptions
 * that wait on it.
 */
public class BmOnePixelService {

    public static IMod64RemoteService remoteService;

    private static CompositeDisposable compositeDisposable = new CompositeDisposable();

    public static void clearComposite() {
        compositeDisposable.clear();
    }
}
