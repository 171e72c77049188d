/*
 * Adapts the reload callback to a static FindFragment call: each onReload passes the stored
 * fragment to FindFragment.requestPublishVideo.
 */
package app.forum.find.listener;

import com.torvenix.forum.find.ui.fragments.FindFragment;

import app.modules.forum.callback.FindCallbacks;

public class FindReloadListener implements FindCallbacks.ReloadCallback {
    public final FindFragment fragment;

    public FindReloadListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReload() {
        FindFragment.requestPublishVideo(fragment);
    }
}
