/*
 * Binds a featured-game row made of a large image with app details below it, all read from the
 * model's single app-info entity rather than a list. The image loads first. The nested app info
 * then supplies the name and icon, corner marks, an HTML introduction, the play count, and up to
 * two tag labels. Rows without app info hide the play count and labels. A tap logs an event, jumps
 * with the entity's id, and reports an ad click.
 */
package app.home.provider;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel;
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity;
import com.torvenix.pellanix.basecommons.bean.AppCountEntity;
import com.torvenix.pellanix.basecommons.bean.AppDetailEntity;
import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.basecommons.bean.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.TagsEntity;
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;

import java.util.List;

import app.common.util.EventReporter;
import app.common.util.ImageHelper;
import app.core.common.jump.JumpRouter;
import app.datacollect.report.DataReporter;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @Description: 精选游戏下方图片
 */
public final class SelectionGameBelowImgProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel item) {
        // 精选应用
        Intrinsics.checkNotNullParameter(helper, "helper");
        BmHomeAppInfoEntity selectionGameBelowImgInfos = item != null ? item.getHomeAppInfoEntity() : null;
        // With a null model or entity, nothing in the row is touched.
        if (selectionGameBelowImgInfos != null) {
            String imgUrl = selectionGameBelowImgInfos.getImgUrl();
            ImageHelper.loadImageAlt(getContext(), imgUrl, (ImageView) helper.getViewOrNull(R.id.iv_selection_game_below_img));

            // One round-card view shows both the app icon and its corner-mark tags.
            BmRoundCardImageView tagImage = (BmRoundCardImageView) helper.getViewOrNull(R.id.iv_selection_game_below_img_app_icon);
            AppInfoEntity appInfo = selectionGameBelowImgInfos.getAppInfo();
            if (appInfo != null) {
                AppEntity iconInfo = appInfo.getApp();
                if (iconInfo != null) {
                    // The name and icon are set only when the nested app entity exists. Otherwise
                    // they keep their previous values.
                    helper.setText(R.id.tv_selection_game_below_img_app_name, iconInfo.getName());
                    if (tagImage != null) {
                        tagImage.setIconImage(iconInfo.getIcon());
                    }
                }
                List<AppCornerMarkEntity> appCornerMarks = appInfo.getAppCornerMarks();
                // Corner marks are applied only when the list is non-empty. With none, existing
                // tags on the view are not cleared.
                if (appCornerMarks != null && !appCornerMarks.isEmpty() && tagImage != null) {
                    tagImage.setTagImage(appCornerMarks);
                }

                AppDetailEntity appDetail = appInfo.getAppDetail();
                // The introduction is parsed as HTML and cleared when empty.
                if (appDetail != null && !TextUtils.isEmpty(appDetail.getIntroduction())) {
                    helper.setText(R.id.tv_selection_game_below_img_app_desc, Html.fromHtml(appDetail.getIntroduction()));
                } else {
                    helper.setText(R.id.tv_selection_game_below_img_app_desc, "");
                }

                AppCountEntity appCount = appInfo.getAppCount();
                // A missing count object leaves 0, which takes the branch that hides the
                // play-count text.
                int downloadNum = 0;
                if (appCount != null) {
                    downloadNum = appCount.getDownloadNum();
                }
                TextView appScore = (TextView) helper.getViewOrNull(R.id.iv_selection_game_below_img_play_num);
                if (downloadNum > 0) {
                    if (appScore != null) {
                        appScore.setVisibility(View.VISIBLE);
                        // A count of 1200 shows as 1200人在玩.
                        appScore.setText(downloadNum + "人在玩");
                    }
                } else if (appScore != null) {
                    appScore.setVisibility(View.GONE);
                }

                List<TagsEntity> tagsEntities = appInfo.getTags();
                // With null or empty tags, both labels are hidden.
                if (tagsEntities != null && !tagsEntities.isEmpty()) {

                    // The two label slots are filled in order from the first two tags. With one
                    // tag, label1 shows its name and label2 is GONE. Tags beyond the second are
                    // never shown.
                    TextView[] textViews = {
                            (TextView) helper.getViewOrNull(R.id.tv_selection_game_below_img_app_label1),
                            (TextView) helper.getViewOrNull(R.id.tv_selection_game_below_img_app_label2),
                    };

                    for (int i = 0; i < textViews.length; i++) {
                        if (i < tagsEntities.size()) {
                            if (textViews[i] != null) {
                                textViews[i].setVisibility(View.VISIBLE);
                            }
                            if (textViews[i] != null) {
                                textViews[i].setText(tagsEntities.get(i).getName());
                            }
                        } else {
                            if (textViews[i] != null) {
                                textViews[i].setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    // BaseViewHolder.setVisible(false) makes a view INVISIBLE, so these labels
                    // keep their space here, unlike the GONE used in the loop.
                    helper.setVisible(R.id.tv_selection_game_below_img_app_label1, false);
                    helper.setVisible(R.id.tv_selection_game_below_img_app_label2, false);
                }
            } else {
                // Without app info, the play count and labels are hidden, but the name, icon and
                // description are not reset.
                helper.setVisible(R.id.iv_selection_game_below_img_play_num, false);
                helper.setVisible(R.id.tv_selection_game_below_img_app_label1, false);
                helper.setVisible(R.id.tv_selection_game_below_img_app_label2, false);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_selection_game_below_img;
    }

    @Override
    public int getItemViewType() {
        return HomeMultipleTypeModel.TYPE_ADV_SELECTION;
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, @Nullable HomeMultipleTypeModel data, int position) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(view, "view");
        BmHomeAppInfoEntity homeAppInfoEntity = (data != null ? data.getHomeAppInfoEntity() : null);
        if (homeAppInfoEntity != null) {
            String appName = homeAppInfoEntity.getName();
            if (appName != null) {
                String event = "-进入应用详情";
                EventReporter.INSTANCE.trackEvent(getContext(),
                        Intrinsics.stringPlus(data.getStatisticsType(), event), appName);
            }
            Bundle bundle = new Bundle();
            // The id goes under appId as a string. The ad-click report then follows the jump
            // whether or not the name was tracked.
            bundle.putString("appId", String.valueOf(homeAppInfoEntity.getId()));
            JumpRouter.jump(getContext(), homeAppInfoEntity.getJumpUrl(), bundle);
            DataReporter.getInstance().reportAdClick(getContext(), "", data.getStatisticsType(), String.valueOf(homeAppInfoEntity.getId()), homeAppInfoEntity.getName());
        }
    }
}
