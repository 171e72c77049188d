/*
 * Reports an asynchronous request's outcome as either a typed response or an error message string.
 */
package app.braroria.callback;

public interface ResultCallback<T> {
    // 成功
    void onSuccess(T response);

    void onError(String errorMsg);
}
