/*
 * Same shape as ObjectBox: one public Object field, set by the constructor.
 */
package app.util.holder;

public class ObjectHolder {
    public Object value;

    public ObjectHolder(Object value){
        this.value =value;
    }
}
