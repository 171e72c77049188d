package com.pellanix.greendaolib.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A comment draft.
 */
@Entity
public class AuditCommTable {
    @Id(autoincrement = true)
    private Long id;

    private Long b_comment_id;

    private String b_comment_content;

    private String commentContentSpans;

    @Generated
    public AuditCommTable(Long id, Long b_comment_id, String b_comment_content, String commentContentSpans) {
        this.id = id;
        this.b_comment_id = b_comment_id;
        this.b_comment_content = b_comment_content;
        this.commentContentSpans = commentContentSpans;
    }

    @Generated
    public AuditCommTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getB_comment_id() {
        return this.b_comment_id;
    }

    public void setB_comment_id(Long b_comment_id) {
        this.b_comment_id = b_comment_id;
    }

    public String getB_comment_content() {
        return this.b_comment_content;
    }

    public void setB_comment_content(String b_comment_content) {
        this.b_comment_content = b_comment_content;
    }

    public String getCommentContentSpans() {
        return this.commentContentSpans;
    }

    public void setCommentContentSpans(String commentContentSpans) {
        this.commentContentSpans = commentContentSpans;
    }

}
