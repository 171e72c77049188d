/*
 * Carries a new app's subscription state, subscriber count and subscription end time, plus a
 * separate release date; all times are kept as unparsed text.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * Subscription counts of a new app.
 */
public class NewAppSubscription implements Serializable {
    private int state;
    /**
     * Defaults to 0 when never set.
     */
    private int subscriptionUsers;
    /**
     * Independent of endTime: setting one never changes the other, so each screen must read the
     * field it means.
     */
    private String subscriptionEndTime;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getSubscriptionUsers() {
        return subscriptionUsers;
    }

    public void setSubscriptionUsers(int subscriptionUsers) {
        this.subscriptionUsers = subscriptionUsers;
    }

    public String getSubscriptionEndTime() {
        return subscriptionEndTime;
    }

    public void setSubscriptionEndTime(String subscriptionEndTime) {
        this.subscriptionEndTime = subscriptionEndTime;
    }

    /** The first-release date that the new-game cards show. */
    private String endTime;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
