/*
 * Adapts the refresh callback to a static FindFragment call: each onRefresh passes the stored
 * fragment to FindFragment.requestRealNameAuth.
 */
package app.forum.find.listener;

import com.torvenix.forum.find.ui.fragments.FindFragment;

import app.modules.forum.callback.FindCallbacks;

public class FindRefreshListener implements FindCallbacks.RefreshCallback {
    public final FindFragment fragment;

    public FindRefreshListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        FindFragment.requestRealNameAuth(fragment);
    }
}
