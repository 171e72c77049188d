package com.torvenix.braroria.bean;

import java.util.ArrayList;

/**
 * What the user did in the feed (sent back with the next home request).
 */
public class GVUserBehaviour {
    private ArrayList<Object> list;

    public ArrayList<Object> getList() {
        return list;
    }

    public void setList(ArrayList<Object> list) {
        this.list = list;
    }
}
