package app.forum.comment.ui.personal.listener;

/**
 * The screen that hears the events of a user's post list (PersonalPostAdapter); the list calls none of it yet.
 */
public interface PostEventListener {
}
