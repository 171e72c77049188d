/*
 * Placeholder row provider for items of the default-empty type. It inflates a fixed layout and
 * binds no data.
 */
package app.home.provider;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DefaultEmptyProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public int getLayoutId() {
        return R.layout.bm_item_type_default_empty;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel item) {
        Intrinsics.checkNotNullParameter(helper, "helper");
    }

    @Override
    public int getItemViewType() {
        return HomeMultipleTypeModel.TYPE_DEFAULT_EMPTY;
    }
}
