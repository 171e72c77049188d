package com.torvenix.pellanix.forum.view;

import com.kingja.loadsir.callback.Callback;
import com.torvenix.pellanix.forum.R;

/**
 * The LoadSir page shown when the network is down or the request timed out; a tap reloads.
 */
public class TimeoutCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.view_default_page_net_work_error;
    }
}
