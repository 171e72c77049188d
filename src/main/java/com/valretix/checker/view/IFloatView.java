package com.valretix.checker.view;

/** A floating view that FloatWindowManager shows and hides with the activities. */
public interface IFloatView {
    /** True when the view shows and hides itself. */
    boolean isControlLifeBySelf();

    void onShow();

    void onHide();

    /** The activity goes to the background. */
    void onDismiss();
}
