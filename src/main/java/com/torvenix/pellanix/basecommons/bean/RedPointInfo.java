/*
 * Describes red dots as a two-level tree: a function with its code and read status, and a list of
 * child functions that each carry only their own code and read status. ChildFunctionBean has no
 * child list, so the tree never goes deeper than two levels.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A function's red dot: its code, whether it was read, and the red dots of its child functions.
 */
public class RedPointInfo implements Serializable {
    private String code;
    /**
     * The class gives no meaning to the values; 0 when never set.
     */
    private int readStatus;
    /**
     * Null until set, so readers must check before iterating.
     */
    private List<ChildFunctionBean> childFunction;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public List<ChildFunctionBean> getChildFunction() {
        return childFunction;
    }

    public void setChildFunction(List<ChildFunctionBean> childFunction) {
        this.childFunction = childFunction;
    }

    /** The red dot of a child function. */
    public static class ChildFunctionBean implements Serializable {
        private String code;
        private int readStatus;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public int getReadStatus() {
            return readStatus;
        }

        public void setReadStatus(int readStatus) {
            this.readStatus = readStatus;
        }
    }
}
