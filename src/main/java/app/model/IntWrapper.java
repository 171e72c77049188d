/*
 * Holds one int in a public field, so holders can change it in place.
 */
package app.model;

/**
 * 简单的int包装类
 */
public class IntWrapper {
    public int value;
    
    public IntWrapper(int value) {
        this.value = value;
    }
    
    public int getValue() {
        return value;
    }
}
