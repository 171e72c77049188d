/*
 * Holds one reward list; the getter returns the stored list itself, which is null until set.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The returning-user welfare.
 */
public class BmRecurringUserEntity implements Serializable {
    private List<RewardEntity> reward;

    public List<RewardEntity> getReward() {
        return reward;
    }

    public void setReward(List<RewardEntity> reward) {
        this.reward = reward;
    }
}
