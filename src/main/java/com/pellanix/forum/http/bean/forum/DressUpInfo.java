package com.pellanix.forum.http.bean.forum;

/**
 * DressUpInfo of the forum, as its endpoint answers it.
 */
public class DressUpInfo {
    public String bamen_id;
    public String head_name;
    public String id;
    public String img_url;
    public String is_use;
    public String source;
    public String source_details;
    public String t_name;
    public String url;
}
