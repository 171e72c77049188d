/*
 * Binds a home-feed featured-app card from the first entry of the model's app-info list. It fills
 * the icon, name, banner, comment count, description and score, and opens the app's detail route
 * when the card is tapped. When there is no entry, the card's parent layout is hidden, so a
 * recycled row never shows stale content. The click path logs a tracking event, jumps with the app
 * id, and then reports an ad click.
 */
package app.home.provider;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel;
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;

import java.util.List;

import sdk.ad.core.util.DisplayUtils;
import app.common.util.EventReporter;
import app.common.util.ImageHelper;
import app.core.common.jump.JumpRouter;
import app.datacollect.report.DataReporter;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChoiceItemProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        // Stays null unless the model has a non-empty list. That case falls through to the hiding
        // step at the end of the method.
        BmHomeAppInfoEntity item2 = null;
        if ((item != null ? item.getHomeAppInfoDatas() : null) != null) {
            List<BmHomeAppInfoEntity> homeAppInfoDatas = item.getHomeAppInfoDatas();
            if ((homeAppInfoDatas != null ? homeAppInfoDatas.size() : 0) > 0) {
                List<BmHomeAppInfoEntity> homeAppInfoDatas2 = item.getHomeAppInfoDatas();
                item2 = homeAppInfoDatas2 != null ? homeAppInfoDatas2.get(0) : null;

                // The card is re-shown on every successful bind, because an earlier bind of this
                // holder may have hidden it.
                helper.setGone(R.id.parentLayout, false);
                if (item2 != null) {
                    // 游戏图标
                    BmRoundCardImageView bmRoundImageView = (BmRoundCardImageView) helper.getViewOrNull(R.id.iv_item_icon);
                    if (!TextUtils.isEmpty(item2.getIcon())) {
                        if (bmRoundImageView != null) {
                            // Both icon branches use a 4dp corner radius converted to pixels. A
                            // missing icon URL falls back to the bundled default drawable.
                            bmRoundImageView.setCardCornerRadius(item2.getIcon(), DisplayUtils.dp2px(getContext(), 4f));
                        }
                    } else {
                        if (bmRoundImageView != null) {
                            bmRoundImageView.setCardCornerRadius(R.drawable.default_icon, DisplayUtils.dp2px(getContext(), 4f));
                        }
                    }
                    if (bmRoundImageView != null) {
                        bmRoundImageView.setTagImage(item2.getAppCornerMarks());
                    }

                    // 应用名
                    if (!TextUtils.isEmpty(item2.getAppName())) {
                        helper.setText(R.id.tv_item_appName, item2.getAppName());
                    } else {
                        // An empty name still overwrites the text, so a recycled view does not
                        // keep the previous app's name.
                        helper.setText(R.id.tv_item_appName, "");
                    }

                    // 应用图片
                    if (!TextUtils.isEmpty(item2.getImgUrl())) {
                        // Without a banner URL, the banner view is left untouched.
                        ImageHelper.INSTANCE.loadCornerImage(getContext(), item2.getImgUrl(), (ImageView) helper.getViewOrNull(R.id.iv_item_banner), 10);
                    }

                    // 评论数
                    if (!TextUtils.isEmpty(String.valueOf(item2.getCommentCount()))) {
                        helper.setText(R.id.tv_item_comment, String.valueOf(item2.getCommentCount()));
                    }

                    // 内容描述
                    if (!TextUtils.isEmpty(item2.getRecommend())) {
                        // The recommendation text is parsed as HTML. The view is hidden when that
                        // text is empty, so the layout collapses.
                        helper.setText(R.id.tv_item_desc, Html.fromHtml(item2.getRecommend()));
                        helper.setGone(R.id.tv_item_desc, false);
                    } else {
                        helper.setGone(R.id.tv_item_desc, true);
                    }

                    // 评分
                    if (!TextUtils.isEmpty(String.valueOf(item2.getTotalScore()))) {
                        helper.setText(R.id.tv_item_score, String.valueOf(item2.getTotalScore()));
                    }
                }
                // Returning here skips the final hide, which applies only to a null model or a
                // null or empty list.
                return;
            }
        }
        helper.setGone(R.id.parentLayout, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_home_choice_item;
    }

    @Override
    public int getItemViewType() {
        return HomeMultipleTypeModel.TYPE_CHOSEN;
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, @Nullable HomeMultipleTypeModel data, int position) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(view, "view");
        if (data != null) {
            List<BmHomeAppInfoEntity> homeAppInfoDatas = data.getHomeAppInfoDatas();
            BmHomeAppInfoEntity item = homeAppInfoDatas != null ? homeAppInfoDatas.get(0) : null;
            if (item != null) {
                String appName = item.getName();
                if (appName != null) {
                    String event = "-进入应用详情";
                    EventReporter.INSTANCE.trackEvent(getContext(),
                            Intrinsics.stringPlus(data.getStatisticsType(), event), appName);
                }
                Bundle bundle = new Bundle();
                // The entry's numeric id is passed as a string under appId for the routed screen.
                bundle.putString("appId", String.valueOf(item.getId()));
                JumpRouter.jump(getContext(), item.getJumpUrl(), bundle);
                // The ad-click report runs after the jump, even when the app name is null and no
                // tracking event was sent.
                DataReporter.getInstance().reportAdClick(getContext(), "", data.getStatisticsType(), String.valueOf(item.getId()), item.getName());
            }
        }
    }
}
