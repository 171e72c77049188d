package app.core.base.binding;

import com.torvenix.pellanix.BR;

/**
 * Binding variable ids (BR) under the name some screens use.
 */
public final class BindingVariables {
    public static final int viewModel = BR.viewModel;

    private BindingVariables() {
    }
}
