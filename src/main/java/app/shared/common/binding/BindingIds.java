package app.shared.common.binding;

import com.torvenix.pellanix.BR;

/**
 * Binding variable ids (BR) under the names the account-trade screens use; all is the id that a
 * change of every field reports.
 */
public final class BindingIds {
    public static final int all = BR._all;
    public static final int viewModel = BR.viewModel;
    public static final int clickListener = BR.click;
    public static final int load = BR.treasureHeaderModel;

    private BindingIds() {
    }
}
