package app.forum.lib.constant;

/**
 * The forum's answer states (MsgInfo.state) and the user's speech state that lets them write.
 */
public final class ForumStatus {
    public static final int STATE_SUCCESS = 1;
    public static final int SPEECH_STATE_NORMAL = 0;

    private ForumStatus() {
    }
}
