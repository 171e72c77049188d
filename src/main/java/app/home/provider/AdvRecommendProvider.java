/*
 * Binds a home-feed advertisement image row and handles its tap. convert uses only the first entry
 * of the model's app-info list to set the image URL and the view's height. The height comes from
 * that entry's ad height, bounded and converted from dp to pixels. onClick reads the same first
 * entry to log a tracking event and, when the entry has a jump URL, routes there with a Bundle of
 * its jump type and name.
 */
package app.home.provider;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel;

import java.util.List;

import app.common.util.DensityUtils;
import app.common.util.EventReporter;
import app.common.util.ImageHelper;
import app.core.common.jump.JumpRouter;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @Description: 广告推荐
 */
public final class AdvRecommendProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        ImageView imageView = (ImageView) helper.getViewOrNull(R.id.adv_recommend_img);
        String imgUrl = "";
        int adHeight = DensityUtils.INSTANCE.dpToPx(getContext(), 100.0f);
        if ((item != null ? item.getHomeAppInfoDatas() : null) != null) {
            List<BmHomeAppInfoEntity> homeAppInfoDatas = item.getHomeAppInfoDatas();
            if ((homeAppInfoDatas != null ? homeAppInfoDatas.size() : 0) > 0) {
                List<BmHomeAppInfoEntity> homeAppInfoDatas2 = item.getHomeAppInfoDatas();
                // Only index 0 is read. Any further entries in the list are ignored.
                BmHomeAppInfoEntity entity = homeAppInfoDatas2 != null ? homeAppInfoDatas2.get(0) : null;
                imgUrl = entity != null ? entity.getImgUrl() : null;
                List<BmHomeAppInfoEntity> homeAppInfoDatas3 = item.getHomeAppInfoDatas();
                BmHomeAppInfoEntity entity2 = homeAppInfoDatas3 != null ? homeAppInfoDatas3.get(0) : null;
                // A null first entry gives 0 here, which the branch below turns into the 100dp
                // fallback.
                adHeight = entity2 != null ? entity2.getAdHeight() : 0;
                // Height rules: a value above 328 is capped at the pixel size of 328dp, and
                // zero or negative falls back to 100dp. Any other value goes through dpToPx, so
                // 150 becomes the pixel size of 150dp.
                if (adHeight > 328) {
                    adHeight = DensityUtils.INSTANCE.dpToPx(getContext(), 328.0f);
                } else if (adHeight <= 0) {
                    adHeight = DensityUtils.INSTANCE.dpToPx(getContext(), 100.0f);
                } else {
                    // The raw value is treated as dp, so it is never applied as pixels directly.
                    adHeight = DensityUtils.INSTANCE.dpToPx(getContext(), adHeight);
                }
            }
        }
        // The height is written into the existing layout params before the image load starts. If
        // the view or its params are missing, the height step is skipped.
        ViewGroup.LayoutParams layoutParams = imageView != null ? imageView.getLayoutParams() : null;
        if (layoutParams != null) {
            layoutParams.height = adHeight;
        }

        // The image is loaded with rounded corners of radius 5 into the same view. With no
        // entries, the URL passed is the initial empty string.
        ImageHelper.INSTANCE.loadCornerImage(getContext(), imgUrl, imageView, 5);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_recommend_adv;
    }

    @Override
    public int getItemViewType() {
        // Ties this provider to items whose type is TYPE_ADV_IMG.
        return HomeMultipleTypeModel.TYPE_ADV_IMG;
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, @Nullable HomeMultipleTypeModel data, int position) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(view, "view");
        String tag = data != null ? data.getStatisticsType() : null;
        if ((data != null ? data.getHomeAppInfoDatas() : null) != null) {
            List<BmHomeAppInfoEntity> homeAppInfoDatas = data.getHomeAppInfoDatas();
            if ((homeAppInfoDatas != null ? homeAppInfoDatas.size() : 0) > 0) {
                List<BmHomeAppInfoEntity> homeAppInfoDatas2 = data.getHomeAppInfoDatas();
                BmHomeAppInfoEntity item = homeAppInfoDatas2 != null ? homeAppInfoDatas2.get(0) : null;
                if (item != null) {
                    String appName = item.getName();
                    if (appName != null) {
                        // With an empty statistics type, the event uses a fixed home-ad click
                        // name. Otherwise the click suffix is appended to the tag, so a tag of
                        // banner yields banner点击.
                        String event = TextUtils.isEmpty(tag) ? "首页广告点击" : Intrinsics.stringPlus(tag, "点击");
                        EventReporter.INSTANCE.trackEvent(getContext(), event, appName);
                    }
                }
                // Tracking has already happened at this point. An empty or missing jump URL only
                // skips the navigation.
                if (TextUtils.isEmpty(item != null ? item.getJumpUrl() : null)) {
                    return;
                }

                Bundle bundle = new Bundle();
                if (item != null) {
                    bundle.putInt("jumpType", item.getJumpType());
                    // The entry's name is put under both the name and title keys for the target
                    // screen.
                    bundle.putString("name", item.getName());
                    bundle.putString("title", item.getName());
                    JumpRouter.jump(getContext(), item.getJumpUrl(),bundle);
                }
            }
        }



    }
}
