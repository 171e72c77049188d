// Stand-in for the share SDK's platform list (not served): the platforms the app names
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA;

    /** The platform's name in lower case ("qq", "sina", ...). */
    public String getName() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
