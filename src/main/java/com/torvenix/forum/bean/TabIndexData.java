package com.torvenix.forum.bean;

import java.util.List;

/**
 * TabIndexData of the forum, as its endpoint answers it: the find tab's page titles (in page
 * order) and the page to open on.
 */
public class TabIndexData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private String location_id;

        public List<ListBean> getList() {
            return list;
        }

        public String getLocation_id() {
            return location_id;
        }

        public static class ListBean {
            private String tab_name;

            public String getTab_name() {
                return tab_name;
            }
        }
    }
}
