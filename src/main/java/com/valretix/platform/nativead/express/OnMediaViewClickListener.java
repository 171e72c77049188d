package com.valretix.platform.nativead.express;

/** Hears a click on the media (picture or video) of an express ad view, with its ad. */
public interface OnMediaViewClickListener {
    void onClick(Object ad);
}
