/*
 * Listener contract that adds a visibility-state callback to IWindowStatusListener.
 */
package app.banner.listener;

import com.valretix.platform.banner.IWindowStatusListener;

public interface WindowStateListener extends IWindowStatusListener {
    void onWindowState(int visibilityState);
}
