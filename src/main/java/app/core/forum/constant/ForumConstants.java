package app.core.forum.constant;

/**
 * The state that the forum's endpoints answer on success (ForumDataObject.getState()).
 */
public final class ForumConstants {
    public static final String STATE_SUCCESS = "1";
    public static final String SUCCESS_STATE = STATE_SUCCESS;
    public static final String STATE_OK = STATE_SUCCESS;

    private ForumConstants() {
    }
}
