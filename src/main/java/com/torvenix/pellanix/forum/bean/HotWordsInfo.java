package com.torvenix.pellanix.forum.bean;

/**
 * A popular search word, as the search page lists them.
 */
public class HotWordsInfo {
    private String word;

    public String getWord() {
        return word;
    }
}
