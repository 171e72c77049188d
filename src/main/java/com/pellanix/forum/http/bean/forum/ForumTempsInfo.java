package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

/**
 * One row of a forum list: its style and title (which row layout) and the data it shows, one model (modelData) or several (modelDatas).
 */
public class ForumTempsInfo<T> implements Serializable {
    private String modelStyle;
    private String modelTitle;
    private T modelData;
    private Object modelDatas;

    public String getModelStyle() {
        return modelStyle;
    }

    public void setModelStyle(String modelStyle) {
        this.modelStyle = modelStyle;
    }

    public String getModelTitle() {
        return modelTitle;
    }

    public void setModelTitle(String modelTitle) {
        this.modelTitle = modelTitle;
    }

    public T getModelData() {
        return modelData;
    }

    public void setModelData(T modelData) {
        this.modelData = modelData;
    }

    public Object getModelDatas() {
        return modelDatas;
    }

    public void setModelDatas(Object modelDatas) {
        this.modelDatas = modelDatas;
    }
    public String model_data_list;
}
