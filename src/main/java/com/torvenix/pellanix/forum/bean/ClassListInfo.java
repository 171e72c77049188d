package com.torvenix.pellanix.forum.bean;

/**
 * ClassListInfo of the forum, as its endpoint answers it.
 */
public class ClassListInfo {
    private String class_name;
    private String class_id;

    public String getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }
}
