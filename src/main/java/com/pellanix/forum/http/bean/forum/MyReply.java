package com.pellanix.forum.http.bean.forum;

import java.util.ArrayList;

/**
 * A page of the user's replies (data).
 */
public class MyReply {
    public String state;
    public String msg;
    public ArrayList<MyReplyItem> data;
}
