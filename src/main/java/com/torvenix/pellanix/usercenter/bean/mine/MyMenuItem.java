package com.torvenix.pellanix.usercenter.bean.mine;

/**
 * One entry of the "mine" page's menu: its icon (a URL; null picks the built-in icon by name), the
 * section title it sits under, its name, where it leads and its red-point code.
 */
public class MyMenuItem {
    private String icon;
    private String title;
    private String name;
    private String jumpUrl;
    private String code;

    public MyMenuItem() {
    }

    public MyMenuItem(String icon, String title, String name, String jumpUrl, String code) {
        this.icon = icon;
        this.title = title;
        this.name = name;
        this.jumpUrl = jumpUrl;
        this.code = code;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getCode() {
        return code;
    }
}
