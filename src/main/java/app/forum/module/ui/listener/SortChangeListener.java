package app.forum.module.ui.listener;

/**
 * Told when the user picks another order for a board's posts: the reply order, the post order
 * and the label of the choice.
 */
public interface SortChangeListener {

    void onSortChanged(String replySortMode, String topicSortMode, String label);
}
