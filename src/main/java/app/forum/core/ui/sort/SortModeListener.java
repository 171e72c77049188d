package app.forum.core.ui.sort;

import app.forum.module.ui.listener.SortChangeListener;

/**
 * Told when the user picks another order: for a board's posts (onSortChanged), or for the
 * replies under a comment (onOrderChanged, with the order and its label), which a board's
 * list doesn't offer.
 */
public interface SortModeListener extends SortChangeListener {

    default void onOrderChanged(String order, String label) {
    }
}
