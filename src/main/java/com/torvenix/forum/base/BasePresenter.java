package com.torvenix.forum.base;

/**
 * Presenter half of a view/presenter pair: onStart lets it begin its work (most need nothing).
 */
public interface BasePresenter {

    default void onStart() {
    }
}
