package ad.display;

/**
 * 激励视频回调接口
 */
public interface RewardVideoListener {
    /** 广告加载成功 */
    void onAdLoaded();

    /** 广告加载失败 */
    void onAdError(int errorCode, String message);

    /** 广告加载完成准备就绪 */
    void onAdReady();

    /** 广告展示完毕，关闭 */
    void onAdClose();

    /** 广告点击 */
    void onAdClick();

    /** 视频播放完成 */
    void onVideoComplete();
}
