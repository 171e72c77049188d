/*
 * Mutable holder for any single Object, reached through its public field.
 */
package app.util.holder;

public class ObjectBox {
    public Object value;

    public ObjectBox(Object value) {
        this.value  = value;
    }

}
