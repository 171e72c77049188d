/*
 * A serializable bean with one list field, so it can be put in an Intent or Bundle as a whole.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The splash (or exit) page: its templates.
 */
public class AdvContentData implements Serializable {
    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<AdvTemplatesData> templates;

    public List<AdvTemplatesData> getTemplates() {
        return templates;
    }

    public void setTemplates(List<AdvTemplatesData> templates) {
        this.templates = templates;
    }
}
