package com.torvenix.pellanix.forum.bean;

/**
 * A popular search word, as the search page lists them. The list that shows one is still to
 * come (no caller reads a field yet).
 */
public class HotWordsInfo {
}
