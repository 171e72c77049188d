/*
 * Callback contract with a start notice and reports of an action with its url and target.
 */
package ad.callback;

/**
 * 广告回调函数
 */
public interface AdActionCallback {
    void onStart();
    void onReport(String action, String url, String target);
}
