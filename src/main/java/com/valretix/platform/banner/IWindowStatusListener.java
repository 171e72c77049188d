package com.valretix.platform.banner;

/** What a banner's window tells about its state (WindowStateListener adds the callback). */
public interface IWindowStatusListener {
}
