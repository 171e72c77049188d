package com.torvenix.forum.user.earnings.bean;

import java.util.List;

/**
 * A page of rewards the user received or gave (state "1" is success).
 */
public class RewardData {
    private String state;
    private List<RewardBean> data;

    public String getState() {
        return state;
    }

    public List<RewardBean> getData() {
        return data;
    }

    /** One reward: who, for which post, the words and the beans. */
    public static class RewardBean {
        private String user_nick;
        private String reward_words;
        private String create_time;
        private String title;
        private int dou_num;

        public String getUser_nick() {
            return user_nick;
        }

        public String getReward_words() {
            return reward_words;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getTitle() {
            return title;
        }

        public int getDou_num() {
            return dou_num;
        }
    }
}
