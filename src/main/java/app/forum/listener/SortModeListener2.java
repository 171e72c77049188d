package app.forum.listener;

/**
 * Told when the user picks which of a post's comments to see (filter: "1" the poster's only,
 * "0" all) and in which order, with the label of the choice.
 */
public interface SortModeListener2 {

    void onSortModeChanged(String filterMode, String sortOrder, String label);
}
