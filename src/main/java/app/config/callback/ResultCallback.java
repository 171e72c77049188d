package app.config.callback;

/**
 * The result of a request (a praise, a share) handed back to the screen.
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
