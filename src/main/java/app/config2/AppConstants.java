/*
 * Holds shared static values; currentState has no initializer, so it starts at 0, while
 * initialState starts at 1.
 */
package app.config2;

public class AppConstants {

    public static int initialState = 0x1;
    public static int currentState;
    public static final  String typeCode = "101";

    public static final  int requestCode = 1002;
    public static final String defaultClassId = "0";
}
