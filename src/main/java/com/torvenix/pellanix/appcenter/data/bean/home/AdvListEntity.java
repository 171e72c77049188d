package com.torvenix.pellanix.appcenter.data.bean.home;

import java.io.Serializable;
import java.util.List;

/** One page of a data set's entries (the boutique page's endless list below its templates). */
public class AdvListEntity implements Serializable {
    private List<BmHomeAppInfoEntity> advList;

    public List<BmHomeAppInfoEntity> getAdvList() {
        return advList;
    }

    public void setAdvList(List<BmHomeAppInfoEntity> advList) {
        this.advList = advList;
    }
}
