package com.modifier.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the binder interface of the 64-bit companion of the sandbox engine (the engine is
 * not rebuilt here): the companion runs 64-bit games and answers the app's requests through it.
 */
public interface IMod64RemoteService extends IInterface {

    /** A query of the companion (3: whether a local archive exists), answered as text. */
    String queryWork(int type, String content) throws RemoteException;

    /** A request ("type##arg##..."), whose result the companion reports to the listener. */
    void getNetData(String content, IResultListener listener) throws RemoteException;
}
