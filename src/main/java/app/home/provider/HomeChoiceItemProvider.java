/*
 * Draws a home-list item of the above-image ad game type from the first app entry of a
 * HomeMultipleTypeModel, and handles taps on it. convert hides the whole parent layout when there
 * is no entry. Otherwise it fills the icon, corner marks, name, banner, comment count, HTML
 * recommendation and score. onClick sends a tracking event, jumps through JumpRouter to the
 * entry's jump URL with its id as the "appId" extra, and then reports an ad click.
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

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common.util.DensityUtils;
import app.common.util.EventReporter;
import app.common.util.ImageHelper;
import app.core.common.jump.JumpRouter;
import app.datacollect.report.DataReporter;

public final class HomeChoiceItemProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public int getItemViewType() {
        return HomeMultipleTypeModel.TYPE_ADV_GAME_ABOVE_IMG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_home_choice_item;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        BmHomeAppInfoEntity infoEntity;
        // A null model, a null list or an empty list hides the row with GONE. The get(0) below
        // depends on this check having found at least one entry.
        if (item == null || item.getHomeAppInfoDatas() == null || item.getHomeAppInfoDatas().size() <= 0) {
            helper.setGone(R.id.parentLayout, true);
        }else {
            infoEntity = item.getHomeAppInfoDatas().get(0);
            helper.setGone(R.id.parentLayout, false);
            BmRoundCardImageView iv_item_icon = (BmRoundCardImageView) helper.getViewOrNull(R.id.iv_item_icon);
            // Without an icon URL the bundled default icon is shown. Both paths set a corner
            // radius from DensityUtils.dp2px(context, 4).
            if (!TextUtils.isEmpty(infoEntity != null ? infoEntity.getIcon() : null)) {
                if (iv_item_icon != null) {
                    iv_item_icon.setCardCornerRadius(infoEntity.getIcon(), DensityUtils.dp2px(this.getContext(), 4.0F));
                }
            } else if (iv_item_icon != null) {
               iv_item_icon.setCardCornerRadius(R.drawable.default_icon, DensityUtils.dp2px(this.getContext(), 4.0F));
            }
            if (iv_item_icon != null) {
                iv_item_icon.setTagImage(infoEntity != null ? infoEntity.getAppCornerMarks() : null);
            }
            // A missing name writes an empty string, so a reused row does not keep the previous
            // app's name.
            if (!TextUtils.isEmpty(infoEntity != null ? infoEntity.getAppName() : null)) {
                helper.setText(R.id.tv_item_appName, infoEntity.getAppName());
            } else {
                helper.setText(R.id.tv_item_appName, "");
            }
            if (!TextUtils.isEmpty(infoEntity != null ? infoEntity.getImgUrl() : null)) {
                // The banner is only loaded when a URL is present.
                ImageHelper.INSTANCE.loadImage(getContext(), infoEntity.getImgUrl(), (ImageView) helper.getViewOrNull(R.id.iv_item_banner), 10);
            }
            // The comment count comes back as an Object and is shown through String.valueOf. A
            // null count skips the update.
            Object commentCount = infoEntity != null ? infoEntity.getCommentCount() : null;
            if (commentCount != null && !TextUtils.isEmpty(String.valueOf(commentCount))) {
                helper.setText(R.id.tv_item_comment, String.valueOf(commentCount));
            }
            // The recommendation is parsed as HTML, so markup shows as styled text. Without one,
            // the description view is hidden with GONE.
            if (!TextUtils.isEmpty(infoEntity != null ? infoEntity.getRecommend() : null)) {
                helper.setText(R.id.tv_item_desc, Html.fromHtml(infoEntity.getRecommend()));
                helper.setGone(R.id.tv_item_desc, false);
            }else {
                helper.setGone(R.id.tv_item_desc, true);
            }
            // Same rule as the comment count: any non-null score is shown in string form, so 8.5
            // shows as "8.5".
            Object totalScore = infoEntity != null ? infoEntity.getTotalScore() : null;
            if (totalScore != null && !TextUtils.isEmpty(String.valueOf(totalScore))) {
                helper.setText(R.id.tv_item_score, String.valueOf(totalScore));
            }
        }


    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, @Nullable HomeMultipleTypeModel item, int position) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(view, "view");
        if (item != null) {
            // Only the first entry is used, the same one that convert showed.
            BmHomeAppInfoEntity infoEntity = item.getHomeAppInfoDatas() != null ? item.getHomeAppInfoDatas().get(0) : null;
            if (infoEntity != null) {
                String name = infoEntity.getName();
                if (name != null) {
                    // The event name is the statistics type plus a fixed suffix, and the entry
                    // name is the label. Intrinsics.stringPlus turns a null statistics type into
                    // "null".
                    EventReporter.tracker.reportEvent(this.getContext(), Intrinsics.stringPlus(item.getStatisticsType(), "-进入应用详情"), name);
                }
            }
            Bundle bundle = new Bundle();
            // A null entry gives the text "null" here, because String.valueOf of a null reference
            // returns "null".
            bundle.putString("appId", String.valueOf(infoEntity != null ? infoEntity.getId() : null));
            JumpRouter.jump(this.getContext(), infoEntity != null ? infoEntity.getJumpUrl() : null, bundle);
            // The ad click is reported after the jump, with an empty string, the statistics type,
            // the id text and the entry name.
            DataReporter.getInstance().reportAdClick(getContext(), "", item.getStatisticsType(), String.valueOf(infoEntity != null ? infoEntity.getId() : null),infoEntity != null ?  infoEntity.getName() : null);

        }
    }
}
