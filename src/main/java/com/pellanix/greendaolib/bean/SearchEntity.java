package com.pellanix.greendaolib.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A search keyword that the app search remembers.
 */
@Entity
public class SearchEntity {
    @Id
    private String key;

    @Generated
    public SearchEntity(String key) {
        this.key = key;
    }

    @Generated
    public SearchEntity() {
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

}
