/*
 * Holds one page of video earnings. The state sits at the top, and data wraps the list of daily
 * rows. A caller therefore reaches the rows two levels down, through getData().getList(), which is
 * how EarningsActivity reads them.
 */
package com.torvenix.forum.user.earnings.bean;

import java.util.List;

/**
 * A page of the beans the user's videos earned (state "1" is success).
 */
public class VideoEarningsEntity {
    private String state;
    private Page data;

    public String getState() {
        return state;
    }

    public Page getData() {
        return data;
    }

    /**
     * The layer between the state and the rows. It carries only the list.
     */
    public static class Page {
        private List<VideoEarningsBean> list;

        public List<VideoEarningsBean> getList() {
            return list;
        }
    }

    /** One day's earning. */
    public static class VideoEarningsBean {
        /**
         * The day arrives as a display String, and the beans as an int.
         */
        private String create_time_str;
        private int dou_num;

        public String getCreate_time_str() {
            return create_time_str;
        }

        public int getDou_num() {
            return dou_num;
        }
    }
}
