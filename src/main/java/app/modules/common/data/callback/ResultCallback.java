package app.modules.common.data.callback;

/**
 * A value handed back by a share (the current share count).
 */
public interface ResultCallback<T> {
    void onCall(T value);
}
