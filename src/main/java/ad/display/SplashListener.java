/*
 * Callbacks a splash ad reports: shown, failed, clicked and dismissed.
 */
package ad.display;

public interface SplashListener {

	/** 开屏广告成功展现 */
	void onAdReady();
	
	/** 开屏广告展现失败 */
	void onAdError(int errorCode, String message);
	
	/** 开屏广告点击 */
	void onAdClick();
	
	/** 开屏广告关闭 */
	void onAdDismissed();
}
