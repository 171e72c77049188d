package com.pellanix.forum.http.bean.forum;

/**
 * BoradItem of the forum, as its endpoint answers it.
 */
public class BoradItem {
}
