package app.callback;

/**
 * 结果回调接口
 */
public interface ResultCallback {
    /**
     * 结果回调
     */
    void onResult(int type, int resultCode, String data, int needRefresh);
}
