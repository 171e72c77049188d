package app.forum.comment;

/**
 * What a comment's head tells its screen: a like given or taken back (the comment's id and its
 * new upvote_state, "1" or "0"), and a tap on the app the comment names.
 */
public interface CommentCallback {

    void onUpvote(String commentId, String upvoteState);

    void onBindAppClick();
}
