package app.forum.comment.ui.personal.listener;

/**
 * The screen that hands data to a user's post list (PersonalPostAdapter); the list calls none of it yet.
 */
public interface PostDataListener {
}
