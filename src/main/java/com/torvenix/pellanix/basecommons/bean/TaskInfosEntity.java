/*
 * Holds a game's task: its id, name, content and description, and the reward it gives, nested as
 * TaskRewardEntity.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A task of a game.
 */
public class TaskInfosEntity implements Serializable {
    private int id;
    private String name;
    private String content;
    private String description;
    private TaskRewardEntity taskReward;

    /**
     * description and taskReward have getters only, so they stay null unless filled directly.
     */
    public String getDescription() {
        return description;
    }

    public TaskRewardEntity getTaskReward() {
        return taskReward;
    }

    /** What the task gives: a type ("card", "voucher", "point"), an amount and a voucher's name. */
    public static class TaskRewardEntity implements Serializable {
        /**
         * Compared as text; the class does not limit it to the listed values.
         */
        private String type;
        /**
         * A long with no range check; 0 when never set.
         */
        private long amount;
        /**
         * Null until filled.
         */
        private String voucherName;

        public String getType() {
            return type;
        }

        public long getAmount() {
            return amount;
        }

        public String getVoucherName() {
            return voucherName;
        }
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
