// Stand-in for AndroidAutoSize (not served): an activity that gives its own design size.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    /** True to fit the design size to the screen width, false to the height. */
    boolean isBaseOnWidth();

    /** The design size, in dp, of the side chosen by isBaseOnWidth. */
    float getSizeInDp();
}
