package app.modules.braroria.state;

/**
 * The is_follow values of a video's author (BraroRiaHomeBean): 1 when the user follows the author.
 */
public final class FollowState {
    public static final int UNFOLLOWED = 0;
    public static final int FOLLOWED = 1;

    private FollowState() {
    }
}
