/*
 * Loads one API banner through AdLoader and displays it. load keeps the first returned bean, sized
 * 320x50. show posts to the main thread to build or reuse a BannerAdView2 and place the close view
 * made by CloseViewFactory into the container, and hide removes that view. onInit must run before
 * any other call to createCloseView, because the close view is built once with whatever
 * closeListener holds at that time.
 */
package ad.preload;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mgc.leto.game.base.be.BaseAd;
import com.mgc.leto.game.base.be.IAdListener;
import com.mgc.leto.game.base.be.bean.AdConfig;
import com.mgc.leto.game.base.be.bean.mgc.MgcAdBean;
import com.mgc.leto.game.base.be.net.IAdCallback;
import com.mgc.leto.game.base.trace.LetoTrace;
import com.mgc.leto.game.base.utils.DensityUtil;
import com.mgc.leto.game.base.utils.MainHandler;

import ad.banner.ActivityResultRequester;
import ad.banner.BannerAdView2;
import ad.banner.CloseViewFactory;
import ad.fetch.AdLoader;

import java.util.List;

public class BannerAd extends BaseAd {
	public static final String TAG = "c";
	public static String getTag(){
		return TAG;
	}
	/**
	 * Created on the first show and reused afterwards; updatePosition, setAdCache and destroy do
	 * nothing to it before then.
	 */
	public BannerAdView2 bannerView;
	public MgcAdBean adBean;
	public ActivityResultRequester adCache;
	public View.OnClickListener closeListener;
	public BannerAd(Context context, ViewGroup parent, AdConfig plan, int delay, IAdListener Listener) {
		super(context, parent, plan, delay, Listener);
	}
	public View adView;
	/**
	 * Builds the close view only once, with 50dp and 320dp sizes, so a later change to
	 * closeListener does not reach an existing view.
	 */
	public void createCloseView(){
		if(adView==null) {
			adView =  CloseViewFactory.create(mContext, DensityUtil.dip2px(mContext,50),DensityUtil.dip2px(mContext,320),closeListener);
		}
	}
	@Override
	public void onInit() {
		closeListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clicks from other views are ignored; only the factory's close id removes and
				// hides the banner and reports onDismissed.
				if(view.getId() == CloseViewFactory.CLOSE_ID){
					mContainer.removeView(adView);
					adView.setVisibility(View.GONE);
					if(mAdListener != null){
						mAdListener.onDismissed(mAdInfo);
					}
				}

			}
		};
		createCloseView();
	}

	@Override
	public void destroy() {
		try {
			if (bannerView != null) {
				bannerView.release();
			}
		} catch (Throwable e) {
		}

	}
	@Override
	public int getActionType() {
		if(adBean != null){
			return adBean.adActionType;
		}
		return super.getActionType();
	}
	@Override
	public void hide() {
		// Posted to the main handler, so a hide issued after show runs after the posted show and
		// removes the view it added.
		MainHandler.getInstance().post(new Runnable() {
			@Override
			public void run() {
				if(mContainer != null && adView != null){
					mContainer.removeView(adView);
				}

			}
		});
	}
	@Override
	public void load() {
		LetoTrace.d(TAG, "api ad load");
		// Any Throwable from loading is swallowed, so a failure outside AdLoader's callback
		// produces no onFailed.
		try {
			loadAd(mAdCfg);
		} catch (Throwable e) {
		}
	}
	/**
	 * A null config fails at once through onFailed; otherwise the shared AdConfig instance has its
	 * ad type set to 0 before AdLoader runs.
	 */
	private void loadAd(final AdConfig adConfig) {

		if (adConfig == null){
			if(mAdListener != null){
				mAdListener.onFailed(mAdInfo, "广告配置异常");
			}
			return;
		}
		adConfig.setAdType(0);

		AdLoader.load(mContext,adConfig,new IAdCallback() {
			@Override
			public void onFail(int code, String message) {
				if(mAdListener != null){
					mAdListener.onFailed(mAdInfo, message);
				}
			}

			@Override
			public void onSuccess(List<MgcAdBean> adBeans) {
				// Only the first bean is kept; a null or empty list is reported as a failure
				// instead of a load.
				if(adBeans!=null&&adBeans.size()>0) {
					adBean = adBeans.get(0);
					adBean.width = 320;
					adBean.height = 50;
					adBean.loadTime = System.currentTimeMillis();
					adBean.platform = mAdCfg.getPlatform();
					// A platform equal to default in any case is set to lower case with appId 1,
					// and posId falls back to 1 when empty; mPosId then takes the bean's posId.
					if(!TextUtils.isEmpty(adBean.platform)&&adBean.platform.equalsIgnoreCase("default")){
						adBean.platform = "default";
						adBean.appId = "1";
						if(TextUtils.isEmpty(adBean.posId)){
							adBean.posId = "1";
						}
						mPosId = adBean.posId;
					}

					if(mAdListener != null){
						mAdListener.onAdLoaded(mAdInfo,1);
					}
				}else{
					if(mAdListener != null){
						mAdListener.onFailed(mAdInfo,"暂无广告");
					}
				}

			}
		});
	}
	@Override
	public void show() {
		LetoTrace.d(TAG, "api ad show");
		// Without a loaded bean, show only logs and the listener hears nothing.
		if(adBean == null){
			LetoTrace.e(TAG,"ad is not ready.");
			return;
		}

		MainHandler.getInstance().post(new Runnable() {
			@Override
			public void run() {
				try {
					// Called again here so the close view exists even if onInit has not run.
					createCloseView();
					if (bannerView == null ){
						bannerView = new BannerAdView2(mContext);
					}
					bannerView.setAdConfig(mAdCfg);
					bannerView.setAdCache(adCache);
					bannerView.setAdBean(adBean);
					bannerView.setCloseView(adView);
					bannerView.show(mContext,adView,mAdListener);
					if(null != adView){
						if(mContainer != null){
							// Clears the container first, so it holds only this banner's view.
							mContainer.removeAllViews();
							mContainer.addView(adView);
						}else{
							LetoTrace.e(getTag(),"AD container is null..");
						}

					}

				} catch (Exception e) {
					// Exceptions while building or showing are logged and not passed to the
					// listener.
					LetoTrace.d("Page", "MgcBannerAd show error: " + e.getLocalizedMessage());
				}
			}
		});

	}

	public void updatePosition(Context context,int position){
		if(bannerView != null){
			bannerView.updatePosition(context,position);
		}
	}

	public void setAdCache(ActivityResultRequester cache){
		this.adCache = cache;
		if(bannerView != null){
			bannerView.setAdCache(cache);
		}
	}

	@Override
	public void handlerTimeOut() {

	}
}
