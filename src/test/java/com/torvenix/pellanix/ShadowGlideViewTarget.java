package com.torvenix.pellanix;

import com.bumptech.glide.request.target.ViewTarget;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * BmApplication gives Glide its view tag id once per process, and Glide refuses a second call
 * once an image has loaded. Robolectric creates the Application again for each test in one JVM,
 * where Glide's static state stays: this lets the later calls set the same id.
 */
@Implements(ViewTarget.class)
public class ShadowGlideViewTarget {

    @Implementation
    protected static void setTagId(int tagId) {
        ReflectionHelpers.setStaticField(ViewTarget.class, "tagId", tagId);
    }
}
