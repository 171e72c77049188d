/*
 * Exposes one Campaign's fields through MGFeedData and hands view registration and release to the
 * adapter together with that campaign. Each text getter returns an empty string, and getRating
 * returns 0, when the campaign is null, so callers get defaults rather than an exception.
 */
package mintegral.feed;

import android.view.View;
import android.view.ViewGroup;

import com.mintegral.msdk.out.Campaign;
import com.valretix.ads.api.MGFeedData;
import com.valretix.openapi.MGFeedAd;
import com.valretix.platform.feed.BaseFeedAdAdapter;

import java.util.List;

/**
 * 描述：Mintegral Feed 数据包装类
 */
public class MintegralFeedData implements MGFeedData {

    public BaseFeedAdAdapter adapter;
    public Campaign mCampaign;

    public MintegralFeedData(BaseFeedAdAdapter adapter, Campaign campaign) {
        this.adapter = adapter;
        this.mCampaign = campaign;
    }

    @Override
    public String getTitle() {
        if (mCampaign == null) {
            return "";
        }
        return mCampaign.getAppName();
    }

    @Override
    public String getDescription() {
        if (mCampaign == null) {
            return "";
        }
        return mCampaign.getAppDesc();
    }

    @Override
    public String getActionText() {
        if (mCampaign == null) {
            return "";
        }
        return mCampaign.getAdCall();
    }

    /**
     * Fixed at 0 for every instance, unlike the express wrapper, which takes its pattern type from
     * the campaign.
     */
    public int getPatternType() {
        return 0;
    }

    @Override
    public String getIconUrl() {
        if (mCampaign == null) {
            return "";
        }
        return mCampaign.getIconUrl();
    }

    @Override
    public String getImageUrl() {
        if (mCampaign == null) {
            return "";
        }
        return mCampaign.getImageUrl();
    }

    @Override
    public double getRating() {
        if (mCampaign == null) {
            return 0;
        }
        // The rating is passed through from the campaign unchanged, with no scaling or bounds
        // applied.
        return mCampaign.getRating();
    }

    @Override
    public void registerView(ViewGroup container, ViewGroup contentView,
                             List<View> clickViews, List<View> creativeViews,
                             MGFeedAd.FeedADInteractCallback interactCallback) {
        // With a null adapter, registration does nothing and no error is reported. release below
        // behaves the same way, so both are quiet after the adapter is cleared.
        if (adapter != null) {
            adapter.registerViewForInteraction(container, contentView, clickViews, creativeViews, mCampaign);
        }
    }

    @Override
    public void release() {
        if (adapter != null) {
            adapter.release(mCampaign);
        }
    }
}
