package app.modules.forum.util;

/**
 * Argument checks of the forum's presenters and models.
 */
public final class Preconditions {

    private Preconditions() {
    }

    /** The reference itself; a null one throws NullPointerException. */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /** Whether the text holds a Chinese character (U+4E00 to U+9FA5). */
    public static boolean containsChinese(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '\u4e00' && c <= '\u9fa5') {
                return true;
            }
        }
        return false;
    }
}
