package com.valretix.checker.view;

/** A floating view and the activities it shows in (isShow) or hides in (!isShow). */
public class FloatWindow {
    public static class Builder {
        public IFloatView floatView;
        public Class[] activities;
        public boolean isShow;
    }
}
