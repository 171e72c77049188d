/*
 * Holds one page of a paged list of any element type T, with the total page count and total
 * element count beside it.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a list.
 */
public class ModelPageInfo<T> implements Serializable {
    /**
     * Null until set; the class never checks that its size agrees with totalElements or
     * totalPages.
     */
    private List<T> content;
    private int totalPages;
    private int totalElements;

    public List<T> getContent() {
        return content;
    }

    public void setContent(List<T> content) {
        this.content = content;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }
}
