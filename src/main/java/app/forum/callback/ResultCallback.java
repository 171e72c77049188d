package app.forum.callback;

/**
 * The answer of a forum request: its body, or the failure's message.
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure(String message);
}
