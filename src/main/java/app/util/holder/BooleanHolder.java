/*
 * Mutable box for one boolean, shared by reference so every holder of it sees changes.
 */
package app.util.holder;

public class BooleanHolder {
    public boolean value;

    public BooleanHolder(boolean value){
        this.value=value;
    }

}
