package com.torvenix.braroria.bean;

/**
 * A searched user or game grouped under its first letter.
 */
public class GVSearchBean {
    private String letters;

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
