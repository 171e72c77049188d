package com.torvenix.pellanix.basecommons.matisse.internal.entity;

/**
 * Why an item can't be picked, and how the picker tells it (form: 0 toast, 1 dialog, 2 none).
 */
public class IncapableCause {
    public static final int TOAST = 0;
    public static final int DIALOG = 1;
    public static final int NONE = 2;

    private final int form;
    private final String message;

    public IncapableCause(String message) {
        this(TOAST, message);
    }

    public IncapableCause(int form, String message) {
        this.form = form;
        this.message = message;
    }

    public int getForm() {
        return form;
    }

    public String getMessage() {
        return message;
    }
}
