/*
 * Wraps a single public Object field, set by the constructor and freely reassignable.
 */
package app.util.holder;

public class ObjectWrapper{
    public Object value;

    public ObjectWrapper(Object value){
        this.value=value;
    }
}
