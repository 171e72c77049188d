/*
 * Exposes a TTFeedAd through MGFeedData, reading text and image URLs straight from the ad and
 * handing view registration and release to the adapter together with that ad. feedAd must be
 * non-null, since the getters call it without checks.
 */
package toutiao.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.valretix.ads.api.MGFeedData;
import com.valretix.openapi.MGFeedAd;
import com.valretix.platform.feed.BaseFeedAdAdapter;

import java.util.List;

/**
 * 描述：TouTiao Feed 数据包装类
 */
public class TouTiaoFeedData implements MGFeedData {

    public BaseFeedAdAdapter adapter;
    public TTFeedAd feedAd;

    public TouTiaoFeedData(BaseFeedAdAdapter adapter, TTFeedAd feedAd) {
        this.adapter = adapter;
        this.feedAd = feedAd;
    }

    @Override
    public String getTitle() {
        return feedAd.getTitle();
    }

    @Override
    public String getDescription() {
        return feedAd.getDescription();
    }

    @Override
    public double getRating() {
        // Fixed at 10 whatever the ad, because the ad's own data is not consulted.
        return 10;
    }

    private String resolveActionText() {
        // A non-empty button text from the ad wins. Otherwise the label depends on the interaction
        // type: 4 and 5 each have their own label, and any other value gets the default.
        if (TextUtils.isEmpty(feedAd.getButtonText())) {
            switch (feedAd.getInteractionType()) {
                case 4:
                    return "立即下载";
                case 5:
                    return "立即拨打";
                default:
                    return "查看详情";
            }
        } else {
            return feedAd.getButtonText();
        }
    }

    @Override
    public String getActionText() {
        return resolveActionText();
    }

    public int getPatternType() {
        // Fixed at 1, while MintegralFeedData returns 0, so callers can tell the two sources
        // apart.
        return 1;
    }

    @Override
    public String getIconUrl() {
        // Assumes the ad has an icon, because the image URL is read from it without a check.
        return feedAd.getIcon().getImageUrl();
    }

    @Override
    public String getImageUrl() {
        // Only the first image is used, so the list must hold at least one entry or get(0) throws.
        return feedAd.getImageList().get(0).getImageUrl();
    }

    @Override
    public void registerView(ViewGroup container, ViewGroup contentView,
                             List<View> clickViews, List<View> creativeViews,
                             MGFeedAd.FeedADInteractCallback interactCallback) {
        // With a null adapter, registration and release do nothing and report no error.
        if (adapter != null) {
            adapter.registerViewForInteraction(container, contentView, clickViews, creativeViews, feedAd);
        }
    }

    @Override
    public void release() {
        if (adapter != null) {
            adapter.release(feedAd);
        }
    }
}
