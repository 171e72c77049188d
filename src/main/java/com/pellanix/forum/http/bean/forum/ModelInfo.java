package com.pellanix.forum.http.bean.forum;

import java.util.ArrayList;

/**
 * A post page as its detail endpoint answers: the rows to show.
 */
public class ModelInfo {
    public String state;
    public String msg;
    public ArrayList<ModelPageInfo> show_modelData_list;
}
