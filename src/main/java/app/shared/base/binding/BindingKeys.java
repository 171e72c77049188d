package app.shared.base.binding;

import com.torvenix.pellanix.BR;

/**
 * The binding variable ids (BR) that screens hand to their layouts through DataBindingConfig,
 * under the names the screens use: the activity or fragment itself as the layout's handler or
 * click listener, its observable state, its view model.
 */
public final class BindingKeys {
    public static final int viewModel = BR.viewModel;
    public static final int bindTelVM = BR.viewModel;
    public static final int vm = BR.vm;
    public static final int VM = BR.vm;
    public static final int VIEW_MODEL = BR.rebateApplySubmit;
    public static final int stringRes = BR.bean;
    public static final int ACTIVITY = BR.handler;
    public static final int bvm = BR.handler;
    public static final int clickListener = BR.click;
    public static final int CLICK = BR.click;
    public static final int listener = BR.click;

    private BindingKeys() {
    }
}
