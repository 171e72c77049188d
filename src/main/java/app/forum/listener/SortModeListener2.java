package app.forum.listener;

/**
 * Told when the user picks which of a post's comments to see (filter: "1" the poster's only,
 * "0" all) and in which order, with the label of the choice: the comments load again
 * (onSortChanged) and the sort row shows the label (onSortModeChanged).
 */
public interface SortModeListener2 {

    void onSortChanged(String filterMode, String sortOrder, String label);

    void onSortModeChanged(String label);

    default void onSortModeChanged(String filterMode, String sortOrder, String label) {
        onSortChanged(filterMode, sortOrder, label);
        onSortModeChanged(label);
    }
}
