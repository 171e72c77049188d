package com.torvenix.pellanix.forum.view;

import com.kingja.loadsir.callback.Callback;
import com.torvenix.pellanix.forum.R;

/**
 * The LoadSir page shown when a load returned nothing.
 */
public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.view_default_page_no_data;
    }
}
