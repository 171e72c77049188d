/*
 * Binds a section title row whose tap opens a list screen. On each bind, convert makes the three
 * title views visible and sets the name from the first list entry's left title. onClick reads that
 * same first entry to log a more event and to jump with its title, data id and filter.
 */
package app.home.provider;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel;

import java.util.List;

import app.common.util.EventReporter;
import app.core.common.jump.JumpRouter;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @Description: 带有跳转类型的标题
 */
public final class TitleWithJumpTypeProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        // These views are shown again on every bind, so a recycled holder cannot keep them gone.
        helper.setGone(R.id.view_title_with_jump_type, false);
        helper.setGone(R.id.tv_title_with_jump_type_name, false);
        helper.setGone(R.id.view_title_with_jump_type_more, false);
        //标题
        bindTitle(helper, item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_title_with_jump_type;
    }

    @Override
    public int getItemViewType() {
        return HomeMultipleTypeModel.TYPE_TITLE_SIMPLE;
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, @Nullable HomeMultipleTypeModel data, int position) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(view, "view");
        BmHomeAppInfoEntity operatingPositionInfo = null;
        if ((data != null ? data.getHomeAppInfoDatas() : null) != null) {
            List<BmHomeAppInfoEntity> datas = data.getHomeAppInfoDatas();
            if ((datas != null ? datas.size() : 0) > 0) {
                List<BmHomeAppInfoEntity> datas2 = data.getHomeAppInfoDatas();
                operatingPositionInfo = datas2 != null ? datas2.get(0) : null;
            }
        }

        if (operatingPositionInfo != null) {
            String title = operatingPositionInfo.getLeftTitle();
            if (title != null) {
                // The model is known to be non-null here, because the entry came from its list.
                String event = data != null ? data.getStatisticsType() : null;
                EventReporter.INSTANCE.trackEvent(getContext(),
                        Intrinsics.stringPlus(event, "-更多"), title);
            }
            Bundle bundle = new Bundle();
            bundle.putString("title", operatingPositionInfo.getLeftTitle());
            bundle.putInt("manage_dataid", operatingPositionInfo.getDataId());
            // The title, data id and filter are handed to the target list screen under these three
            // keys.
            bundle.putString("jump_common_list_filter", operatingPositionInfo.getFilter());
            JumpRouter.jump(getContext(), operatingPositionInfo.getJumpUrl(), bundle);
        }
    }

    /**
     * Takes the first entry's left title. With no entry, the title text is left as it was.
     */
    private final void bindTitle(@NotNull BaseViewHolder helper, HomeMultipleTypeModel item) {
        BmHomeAppInfoEntity operatingPositionInfo = null;
        if ((item != null ? item.getHomeAppInfoDatas() : null) != null) {
            List<BmHomeAppInfoEntity> datas = item.getHomeAppInfoDatas();
            operatingPositionInfo = datas != null && datas.size() > 0 ? datas.get(0) : null;
        }

        if (operatingPositionInfo != null) {
            helper.setText(R.id.tv_title_with_jump_type_name, operatingPositionInfo.getLeftTitle());
        }
    }
}
