/*
 * Pairs a template's code string with its list of BmHomePeacockData entries; neither field is
 * checked.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One template of a page: its code and adverts.
 */
public class AdvTemplatesData implements Serializable {
    /**
     * Null unless set.
     */
    private String code;
    /**
     * Null when no entries were set, as opposed to an empty list.
     */
    private List<BmHomePeacockData> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<BmHomePeacockData> getData() {
        return data;
    }

    public void setData(List<BmHomePeacockData> data) {
        this.data = data;
    }
}
