package com.pellanix.greendaolib.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A game the user collected on this device.
 */
@Entity
public class CollectedEntity {
    @Id(autoincrement = true)
    private Long id;

    private int appid;

    @Generated
    public CollectedEntity(Long id, int appid) {
        this.id = id;
        this.appid = appid;
    }

    @Generated
    public CollectedEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getAppid() {
        return this.appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

}
