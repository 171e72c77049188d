package com.torvenix.forum.find.search.bean;

/**
 * KeyWordEvent of the forum, as its endpoint answers it.
 */
public class KeyWordEvent {
    public String keyWord;
}
