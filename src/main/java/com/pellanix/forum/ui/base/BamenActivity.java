package com.pellanix.forum.ui.base;

/**
 * The name under which the vow screen and the sandbox's loading pages extend the forum's base
 * screen (layout, ButterKnife binding, initView, page reporting).
 */
public abstract class BamenActivity extends BaseForumObserverFragmentActivity {
}
