/*
 * Draws a below-image ad game item in the home list from the first app entry of a
 * HomeMultipleTypeModel, and handles taps on it. convert loads the banner first. Only when
 * AppCheckHelpers does not mark the entry invalid does it read the nested app info for name, icon,
 * corner marks, HTML introduction, download count and up to two tags. Without app info it hides
 * the play count and both labels. onClick sends a tracking event, jumps through JumpRouter with
 * the entry id as "appId", and reports an ad click.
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

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.core.common.data.check.AppCheckHelpers;
import app.common.util.EventReporter;
import app.common.util.ImageHelper;
import app.core.common.jump.JumpRouter;
import app.datacollect.report.DataReporter;

public final class HomeSelectionGameBelowImgProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public int getItemViewType() {
        return HomeMultipleTypeModel.TYPE_ADV_GAME_BELOW_IMG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_selection_game_below_img;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        // For a null model, or a null or empty list, the whole body is skipped and nothing is
        // bound.
        if (item != null && item.getHomeAppInfoDatas() != null && item.getHomeAppInfoDatas().size() > 0) {
            BmHomeAppInfoEntity firstEntity = item.getHomeAppInfoDatas().get(0);
            // The banner is loaded before the validity check, so it shows even when the entry's
            // app info is ignored.
            ImageHelper.loadImageAlt(this.getContext(), firstEntity != null ? firstEntity.getImgUrl() : null, (ImageView)helper.getViewOrNull(R.id.iv_selection_game_below_img));
            BmRoundCardImageView iconView = (BmRoundCardImageView)helper.getViewOrNull(R.id.iv_selection_game_below_img_app_icon);
            AppCheckHelpers.Companion checker = AppCheckHelpers.checker;
            List<BmHomeAppInfoEntity> datas = item.getHomeAppInfoDatas();
            // App info is used only if the checker does not mark the first entry invalid and that
            // entry is non-null. Otherwise the final else branch runs.
            AppInfoEntity appInfoEntity = (!checker.isInvalid(datas != null ? datas.get(0) : null) && firstEntity != null) ? firstEntity.getAppInfo() : null;
            if (appInfoEntity != null) {
                AppEntity appInfo = appInfoEntity.getApp();
                // The name and icon come from the nested AppEntity, not from the
                // BmHomeAppInfoEntity fields that onClick reads.
                if (appInfo != null) {
                    helper.setText(R.id.tv_selection_game_below_img_app_name, appInfo.getName());
                    if (iconView != null) {
                        iconView.setIconImage(appInfo.getIcon());
                    }
                }

                // Corner marks are read from the app info, so they are set even when the nested
                // AppEntity is null.
                List<AppCornerMarkEntity> cornerMarks = appInfoEntity.getAppCornerMarks();
                if (iconView != null) {
                    iconView.setTagImage(cornerMarks);
                }

                AppDetailEntity appDetail = appInfoEntity.getAppDetail();
                // The introduction is parsed as HTML. A missing detail or an empty introduction
                // clears the text.
                if (appDetail != null && !TextUtils.isEmpty(appDetail.getIntroduction())) {
                    helper.setText(R.id.tv_selection_game_below_img_app_desc, Html.fromHtml(appDetail.getIntroduction()));
                } else {
                    helper.setText(R.id.tv_selection_game_below_img_app_desc, "");
                }

                AppCountEntity appCount = appInfoEntity.getAppCount();
                // A missing count entity counts as zero. For example, 1500 downloads shows "1500"
                // with a fixed suffix, while 0 or a negative count hides the view with GONE.
                int downloadNum = appCount != null ? appCount.getDownloadNum() : 0;
                TextView playNumView = (TextView)helper.getViewOrNull(R.id.iv_selection_game_below_img_play_num);
                if (downloadNum > 0) {
                    if (playNumView != null) {
                        playNumView.setVisibility(View.VISIBLE);
                        playNumView.setText(String.valueOf(downloadNum) + "人在玩");
                    }
                } else if (playNumView != null) {
                    playNumView.setVisibility(View.GONE);
                }

                List<TagsEntity> tags = appInfoEntity.getTags();
                // A null or empty tag list hides both label views.
                if (tags != null && !tags.isEmpty()) {
                    TextView[] labelViews = new TextView[]{(TextView)helper.getViewOrNull(R.id.tv_selection_game_below_img_app_label1), (TextView)helper.getViewOrNull(R.id.tv_selection_game_below_img_app_label2)};

                    // Shows at most two tags, one per label view, in list order. One tag shows
                    // label1 with its name and hides label2 with GONE. Three tags fill both labels
                    // and leave out the third.
                    for(int i = 0; i < 2; ++i) {
                        TextView labelView;
                        if (i < tags.size()) {
                            labelView = labelViews[i];
                            if (labelView != null) {
                                labelView.setVisibility(View.VISIBLE);
                            }

                            labelView = labelViews[i];
                            if (labelView != null) {
                                labelView.setText(tags.get(i).getName());
                            }
                        } else {
                            labelView = labelViews[i];
                            if (labelView != null) {
                                labelView.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    helper.setVisible(R.id.tv_selection_game_below_img_app_label1, false);
                    helper.setVisible(R.id.tv_selection_game_below_img_app_label2, false);
                }
            } else {
                // Without usable app info only the play count and labels are hidden. The name,
                // icon and description views are not reset here.
                helper.setVisible(R.id.iv_selection_game_below_img_play_num, false);
                helper.setVisible(R.id.tv_selection_game_below_img_app_label1, false);
                helper.setVisible(R.id.tv_selection_game_below_img_app_label2, false);
            }
        }

    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, @Nullable HomeMultipleTypeModel item, int position) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(view, "view");
        // Uses the same guard as convert, so a tap on a model without entries does nothing.
        if (item != null && item.getHomeAppInfoDatas() != null && item.getHomeAppInfoDatas().size() > 0) {
            BmHomeAppInfoEntity infoEntity = item.getHomeAppInfoDatas().get(0);
            if (infoEntity != null) {
                String name = infoEntity.getName();
                if (name != null) {
                    // The event name is the statistics type plus a fixed suffix, and the entry
                    // name is the label. No event is sent when the name is null.
                    EventReporter.tracker.reportEvent(this.getContext(), Intrinsics.stringPlus(item.getStatisticsType(), "-进入应用详情"), name);
                }
            }

            Bundle bundle = new Bundle();
            // A null first entry still jumps, with "null" as the appId text and a null jump URL
            // passed to JumpRouter.
            bundle.putString("appId", String.valueOf(infoEntity != null ? infoEntity.getId() : null));
            JumpRouter.jump(this.getContext(), infoEntity != null ? infoEntity.getJumpUrl() : null, bundle);
            // Reported after the jump, with an empty string, the statistics type, the id text and
            // the entry name.
            DataReporter.getInstance().reportAdClick(getContext(), "", item.getStatisticsType(), String.valueOf(infoEntity != null ? infoEntity.getId() : null),infoEntity != null ?  infoEntity.getName() : null);

        }

    }
}
