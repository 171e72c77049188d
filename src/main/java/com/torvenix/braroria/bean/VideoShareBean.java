/*
 * Holds the text of one share as five String fields, each null until set. id is text here, while
 * GVReleasedBean keeps its id as an int, so filling one from the other needs a conversion.
 */
package com.torvenix.braroria.bean;

/**
 * What a share shows: id, title, text, image and link.
 */
public class VideoShareBean {
    private String id;
    private String title;
    private String content;
    private String image_url;
    /**
     * share_url and image_url are stored as given; nothing here checks that they form a link.
     */
    private String share_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
