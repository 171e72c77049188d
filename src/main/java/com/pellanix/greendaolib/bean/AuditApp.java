package com.pellanix.greendaolib.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * An app attached to a post or reply draft.
 */
@Entity
public class AuditApp {
    @Id(autoincrement = true)
    private Long id;

    private Long auditReplyId;

    private Long auditPostId;

    private String a_app_id;

    private String a_name;

    @Generated
    public AuditApp(Long id, Long auditReplyId, Long auditPostId, String a_app_id, String a_name) {
        this.id = id;
        this.auditReplyId = auditReplyId;
        this.auditPostId = auditPostId;
        this.a_app_id = a_app_id;
        this.a_name = a_name;
    }

    @Generated
    public AuditApp() {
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

    public String getA_app_id() {
        return this.a_app_id;
    }

    public void setA_app_id(String a_app_id) {
        this.a_app_id = a_app_id;
    }

    public String getA_name() {
        return this.a_name;
    }

    public void setA_name(String a_name) {
        this.a_name = a_name;
    }

}
