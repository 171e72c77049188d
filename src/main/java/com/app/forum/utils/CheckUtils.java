package com.app.forum.utils;

/**
 * Argument checks of the forum user pages.
 */
public final class CheckUtils {

    private CheckUtils() {
    }

    /** The reference itself; a null one throws NullPointerException. */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
