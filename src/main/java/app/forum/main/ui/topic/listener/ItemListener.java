package app.forum.main.ui.topic.listener;

/**
 * The screen behind the board search's list (SearchBBSListAdapter); the list calls none of it yet.
 */
public interface ItemListener {
}
