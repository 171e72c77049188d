/*
 * Mutable String box; the no-argument constructor leaves value null, and the field is public as
 * well as reachable through the getter and setter.
 */
package app.util.holder;

public class StringHolder {

    public String value;

    public StringHolder() {
    }


    public String getValue() {
        return value;
    }

    public StringHolder(String value){
        this.value = value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
