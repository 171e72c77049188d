package com.modifier.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the binder callback of the sandbox plug-in engine (the engine is not rebuilt
 * here): a game running in the sandbox hears through it the result of what it asked the app for,
 * e.g. ("cloudresult", "1") when its cloud archive was saved.
 */
public interface IResultListener extends IInterface {
    void netDataCallBack(String key, String value) throws RemoteException;
}
