/*
 * Holds one unparsed string whose snake_case name the accessors keep; splitting it is left to
 * callers.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * Who may comment.
 */
public class CommentLimitInfo implements Serializable {
    private String comment_authority_list;

    public String getComment_authority_list() {
        return comment_authority_list;
    }

    public void setComment_authority_list(String comment_authority_list) {
        this.comment_authority_list = comment_authority_list;
    }
}
