package com.modifier.aidl;

/**
 * Stand-in for the sandbox engine's keep-alive service of the 64-bit companion (the engine is not
 * rebuilt here): it holds the companion's binder while bound.
 */
public class OnePixelService {

    public static IMod64RemoteService remoteService;
}
