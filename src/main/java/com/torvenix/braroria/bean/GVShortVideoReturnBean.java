package com.torvenix.braroria.bean;

import java.util.List;

/**
 * The user's profit from the videos (八门豆): the total and each reward received.
 */
public class GVShortVideoReturnBean {
    private int profit_num;
    private List<ListBean> list;

    public int getProfit_num() {
        return profit_num;
    }

    public void setProfit_num(int profit_num) {
        this.profit_num = profit_num;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A reward received: the video's text and the beans given.
     */
    public static class ListBean {
        private String content;
        private int bmd_num;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getBmd_num() {
            return bmd_num;
        }

        public void setBmd_num(int bmd_num) {
            this.bmd_num = bmd_num;
        }
    }
}
