/*
 * Wraps the list of a game's cloud archives that the user saved; the list is held as given and is
 * null until it is set.
 */
package com.gf.p.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's cloud archives of a game.
 */
public class UserCloudArchiveBean implements Serializable {
    private List<MyCloudFileEntity> userCloudArchiveVos;

    public List<MyCloudFileEntity> getUserCloudArchiveVos() {
        return userCloudArchiveVos;
    }

    public void setUserCloudArchiveVos(List<MyCloudFileEntity> userCloudArchiveVos) {
        this.userCloudArchiveVos = userCloudArchiveVos;
    }
}
