package com.pellanix.greendaolib.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A search keyword that the forum search remembers.
 */
@Entity
public class BBSSearchTable {
    @Id(autoincrement = true)
    private Long id;

    private String inputKey;

    @Generated
    public BBSSearchTable(Long id, String inputKey) {
        this.id = id;
        this.inputKey = inputKey;
    }

    @Generated
    public BBSSearchTable() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getInputKey() {
        return this.inputKey;
    }

    public void setInputKey(String inputKey) {
        this.inputKey = inputKey;
    }

}
