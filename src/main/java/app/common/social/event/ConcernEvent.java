package app.common.social.event;

/** Posted on the event bus when the follow state of a user changes: 0 none, 1 following, 2 mutual. */
public class ConcernEvent {
    private final int followState;

    public ConcernEvent(int followState) {
        this.followState = followState;
    }

    public int getFollowState() {
        return followState;
    }
}
