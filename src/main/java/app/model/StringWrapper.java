/*
 * Holds one String in a public field that any holder can reassign; it may be null.
 */
package app.model;

/**
 * 简单的String包装类
 */
public class StringWrapper {
    public String text;
    
    public StringWrapper(String text) {
        this.text = text;
    }
    
    public String getText() {
        return text;
    }
}
