package com.pellanix.forum.http.bean.forum;

import com.torvenix.pellanix.forum.bean.TopicInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One model of a post page (a part of the topic head): its rows, the post first.
 */
public class ModelPageInfo implements Serializable {
    public String modelStyle;
    public String modelTitle;
    public Object modelData;
    public ArrayList<TopicInfo> model_data_list;
}
