package com.torvenix.pellanix.appcenter.data.event;

/**
 * What a comment's details page changed, for the comment list to apply: the replies added, the
 * last reply and its names, and whether the author's star was given, for the row at position.
 */
public class RefreshCommentEvent {
    public int position;
    public int addCommentSize;
    public String content;
    public String userName;
    public String replayUserName;
    public boolean hostStar;

    public boolean isHostStar() {
        return hostStar;
    }
}
