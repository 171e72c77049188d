/*
 * Contract for a view that shows a titled loading state, hides it, or shows an error message.
 */
package app.view.loading;

/**
 * 加载视图接口
 */
public interface LoadingView {
    void showLoading(String title);

    void hideLoading();

    void showError(String errorMsg);
}
