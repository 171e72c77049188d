/*
 * Holds a tab page's layout in two levels: a list of Template, each with a code and its list of
 * BmIndicatorChildEntity tabs. All members are plain getters and setters, so a null list passes
 * through unchanged.
 */
package com.torvenix.pellanix.appcenter.data.bean.homepage;

import java.util.List;

/** A tab page's layout: its first template's code names the page, its data the tabs. */
public class BmIndicatorEntity {
    private List<Template> templates;

    public List<Template> getTemplates() {
        return templates;
    }

    public void setTemplates(List<Template> templates) {
        this.templates = templates;
    }

    /**
     * Because the class is static, a Template can be created without an outer BmIndicatorEntity
     * instance.
     */
    public static class Template {
        private String code;
        private List<BmIndicatorChildEntity> data;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public List<BmIndicatorChildEntity> getData() {
            return data;
        }

        public void setData(List<BmIndicatorChildEntity> data) {
            this.data = data;
        }
    }
}
