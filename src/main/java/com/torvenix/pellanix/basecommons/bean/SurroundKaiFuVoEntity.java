/*
 * Pairs a text about server openings with the list of openings, each a KaifusEntity.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The server openings around now.
 */
public class SurroundKaiFuVoEntity implements Serializable {
    private String kaiFuContent;
    /**
     * Null until set; the text and the list are stored apart and not kept in step.
     */
    private List<KaifusEntity> kaiFuList;

    public String getKaiFuContent() {
        return kaiFuContent;
    }

    public void setKaiFuContent(String kaiFuContent) {
        this.kaiFuContent = kaiFuContent;
    }

    public List<KaifusEntity> getKaiFuList() {
        return kaiFuList;
    }

    public void setKaiFuList(List<KaifusEntity> kaiFuList) {
        this.kaiFuList = kaiFuList;
    }
}
