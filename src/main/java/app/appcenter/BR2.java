package app.appcenter;

import com.torvenix.pellanix.BR;

/**
 * The app's binding variable ids under the second name that some modules' bindings import (as R2
 * stands beside R): the same numbers as BR, so a variable set through the app's DataBindingConfig
 * reaches these bindings. headObservable and bindingState are set only on the bindings that
 * declare them and have no entry in BR; they take the next free ids.
 */
public final class BR2 {
    public static final int _all = BR._all;

    public static final int observable = BR.observable;

    public static final int viewModel = BR.viewModel;

    public static final int vm = BR.vm;

    public static final int headObservable = 63;

    public static final int bindingState = 64;

    private BR2() {
    }
}
