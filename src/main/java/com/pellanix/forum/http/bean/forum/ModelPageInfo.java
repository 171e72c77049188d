package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

/**
 * One model of a post page (a part of the topic head).
 */
public class ModelPageInfo implements Serializable {
    public String modelStyle;
    public String modelTitle;
    public Object modelData;
    public String model_data_list;
}
