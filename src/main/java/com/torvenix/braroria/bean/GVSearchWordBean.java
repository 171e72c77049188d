package com.torvenix.braroria.bean;

/**
 * A hot search word of the video search.
 */
public class GVSearchWordBean {
    private String word;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
