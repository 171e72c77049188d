package com.torvenix.pellanix.forum.bean;

import java.io.Serializable;

/**
 * A title (badge) the user wears: its id and image.
 */
public class TitleInfo implements Serializable {
    public String id;
    public String url;

    public TitleInfo(String id, String url) {
        this.id = id;
        this.url = url;
    }
}
