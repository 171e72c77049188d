/*
 * Pairs a category's id and name with five contact strings, all plain fields with getters and
 * setters and no checks. Each string reads null until set, and none is derived from another, so
 * the type, URL and service strings can disagree when set separately.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * The category of an app, with its QQ contacts.
 */
public class CategoryEntity implements Serializable {
    private int id;
    private String name;
    /**
     * A String, not an int, so its type code is stored and compared as text.
     */
    private String customerQqType;
    private String customerQqUrl;
    private String customerServiceQq;
    /**
     * Stored apart from playerQqGroupKey; the bean does not require the two to be set together.
     */
    private String playerQqGroup;
    private String playerQqGroupKey;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCustomerQqType() {
        return customerQqType;
    }

    public void setCustomerQqType(String customerQqType) {
        this.customerQqType = customerQqType;
    }

    public String getCustomerQqUrl() {
        return customerQqUrl;
    }

    public void setCustomerQqUrl(String customerQqUrl) {
        this.customerQqUrl = customerQqUrl;
    }

    public String getCustomerServiceQq() {
        return customerServiceQq;
    }

    public void setCustomerServiceQq(String customerServiceQq) {
        this.customerServiceQq = customerServiceQq;
    }

    public String getPlayerQqGroup() {
        return playerQqGroup;
    }

    public void setPlayerQqGroup(String playerQqGroup) {
        this.playerQqGroup = playerQqGroup;
    }

    public String getPlayerQqGroupKey() {
        return playerQqGroupKey;
    }

    public void setPlayerQqGroupKey(String playerQqGroupKey) {
        this.playerQqGroupKey = playerQqGroupKey;
    }
}
