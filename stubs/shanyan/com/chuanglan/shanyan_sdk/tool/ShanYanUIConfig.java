// Stand-in for the one-key sign-in SDK (com.chuanglan.shanyan_sdk, not served): the auth page's look.
// The builder's setters carry the one-letter names that the code calls them by: with no jar served,
// their real names can't be confirmed. Each keeps the value it is given, under its name and argument types.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ShanYanUIConfig {
    private final Map<String, Object> settings;
    private final List<Object[]> customViews;

    private ShanYanUIConfig(Builder builder) {
        settings = Collections.unmodifiableMap(new LinkedHashMap<>(builder.settings));
        customViews = Collections.unmodifiableList(new ArrayList<>(builder.customViews));
    }

    public static final class Builder {
        private final Map<String, Object> settings = new LinkedHashMap<>();
        private final List<Object[]> customViews = new ArrayList<>();

        private Builder set(String key, Object value) {
            settings.put(key, value);
            return this;
        }

        public Builder a(Drawable value) {
            return set("a(Drawable)", value);
        }

        public Builder a(int value) {
            return set("a(int)", value);
        }

        public Builder a(int first, int second) {
            return set("a(int,int)", new int[] {first, second});
        }

        public Builder a(String a, String b, String c, String d, String e) {
            return set("a(String*5)", new String[] {a, b, c, d, e});
        }

        public Builder b(String name, String url) {
            return set("b(String,String)", new String[] {name, url});
        }

        public Builder c(String value) {
            return set("c(String)", value);
        }

        public Builder c(Drawable value) {
            return set("c(Drawable)", value);
        }

        public Builder d(String value) {
            return set("d(String)", value);
        }

        public Builder d(Drawable value) {
            return set("d(Drawable)", value);
        }

        public Builder d(int value) {
            return set("d(int)", value);
        }

        public Builder d(boolean value) {
            return set("d(boolean)", value);
        }

        public Builder d(String name, String url) {
            return set("d(String,String)", new String[] {name, url});
        }

        public Builder e(Drawable value) {
            return set("e(Drawable)", value);
        }

        public Builder e(int value) {
            return set("e(int)", value);
        }

        public Builder f(int value) {
            return set("f(int)", value);
        }

        public Builder h(int value) {
            return set("h(int)", value);
        }

        public Builder i(boolean value) {
            return set("i(boolean)", value);
        }

        public Builder k(int value) {
            return set("k(int)", value);
        }

        public Builder l(int value) {
            return set("l(int)", value);
        }

        public Builder m(int value) {
            return set("m(int)", value);
        }

        public Builder n(int value) {
            return set("n(int)", value);
        }

        public Builder p(int value) {
            return set("p(int)", value);
        }

        public Builder r(int value) {
            return set("r(int)", value);
        }

        public Builder s(int value) {
            return set("s(int)", value);
        }

        public Builder x(int value) {
            return set("x(int)", value);
        }

        public Builder y(int value) {
            return set("y(int)", value);
        }

        public Builder z(int value) {
            return set("z(int)", value);
        }

        public Builder A(int value) {
            return set("A(int)", value);
        }

        public Builder B(boolean value) {
            return set("B(boolean)", value);
        }

        public Builder J(int value) {
            return set("J(int)", value);
        }

        public Builder W(int value) {
            return set("W(int)", value);
        }

        public Builder X(int value) {
            return set("X(int)", value);
        }

        /** A view of the app's own laid over the auth page, with its two flags and its click listener, in call order. */
        public Builder a(View view, boolean first, boolean second, View.OnClickListener listener) {
            customViews.add(new Object[] {view, first, second, listener});
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(this);
        }
    }
}
