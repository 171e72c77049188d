package com.bamen.utils;

/**
 * Stand-in for the sandbox engine's file helper (the engine, which runs other apps inside this
 * one, is not rebuilt here): shahePhoneType tells the engine the device type of the sandbox's
 * file layout; with no engine there is nothing to tell.
 */
public class SandboxFileUtils {

    public static void shahePhoneType() {
    }
}
