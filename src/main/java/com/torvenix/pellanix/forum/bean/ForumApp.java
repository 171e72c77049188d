package com.torvenix.pellanix.forum.bean;

import java.io.Serializable;

/**
 * An app that a post links: what its card shows and what a download needs. sysflag "1" means
 * the app is listed.
 */
public class ForumApp implements Serializable {
    public String app_id;
    public String name;
    public String icon;
    public String sizeName;
    public String downloadCount;
    public String downloadUrl;
    public String packageName;
    public String version;
    public String appMd5;
    public String sysflag;
}
