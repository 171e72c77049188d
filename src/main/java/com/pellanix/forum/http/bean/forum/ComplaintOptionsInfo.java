package com.pellanix.forum.http.bean.forum;

/**
 * ComplaintOptionsInfo of the forum, as its endpoint answers it.
 */
public class ComplaintOptionsInfo {
    private boolean selected;
    public int id;
    public String option_content;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
