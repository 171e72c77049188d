package com.pellanix.greendaolib.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * An image of a post or reply draft.
 */
@Entity
public class AuditImage {
    @Id(autoincrement = true)
    private Long id;

    private Long auditReplyId;

    private Long auditPostId;

    private Long auditVideoPostId;

    public String i_img_url;

    private String i_upload_image_url;

    private String i_width;

    private String i_height;

    @Generated
    public AuditImage(Long id, Long auditReplyId, Long auditPostId, Long auditVideoPostId, String i_img_url, String i_upload_image_url, String i_width, String i_height) {
        this.id = id;
        this.auditReplyId = auditReplyId;
        this.auditPostId = auditPostId;
        this.auditVideoPostId = auditVideoPostId;
        this.i_img_url = i_img_url;
        this.i_upload_image_url = i_upload_image_url;
        this.i_width = i_width;
        this.i_height = i_height;
    }

    @Generated
    public AuditImage() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAuditReplyId() {
        return this.auditReplyId;
    }

    public void setAuditReplyId(Long auditReplyId) {
        this.auditReplyId = auditReplyId;
    }

    public Long getAuditPostId() {
        return this.auditPostId;
    }

    public void setAuditPostId(Long auditPostId) {
        this.auditPostId = auditPostId;
    }

    public Long getAuditVideoPostId() {
        return this.auditVideoPostId;
    }

    public void setAuditVideoPostId(Long auditVideoPostId) {
        this.auditVideoPostId = auditVideoPostId;
    }

    public String getI_img_url() {
        return this.i_img_url;
    }

    public void setI_img_url(String i_img_url) {
        this.i_img_url = i_img_url;
    }

    public String getI_upload_image_url() {
        return this.i_upload_image_url;
    }

    public void setI_upload_image_url(String i_upload_image_url) {
        this.i_upload_image_url = i_upload_image_url;
    }

    public String getI_width() {
        return this.i_width;
    }

    public void setI_width(String i_width) {
        this.i_width = i_width;
    }

    public String getI_height() {
        return this.i_height;
    }

    public void setI_height(String i_height) {
        this.i_height = i_height;
    }

}
