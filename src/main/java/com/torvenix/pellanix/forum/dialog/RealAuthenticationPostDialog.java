package com.torvenix.pellanix.forum.dialog;

/**
 * The real-name check before posting or replying (moduleCode "community_real_name_type"); it runs
 * as RealAuthenticationNewDialog does.
 */
public class RealAuthenticationPostDialog extends RealAuthenticationNewDialog {
}
