/*
 * Gives the end-module view type of the home multi-type list a fixed layout. convert binds no
 * data, so every item of this type looks the same whatever the model holds.
 */
package app.home.provider;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HomeDefaultEmptyProvider extends BaseItemProvider<HomeMultipleTypeModel> {
    @Override
    public int getItemViewType() {
        return HomeMultipleTypeModel.TYPE_ADV_END_MODULE;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bm_item_type_default_empty;
    }


    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable HomeMultipleTypeModel item) {
        // Only checks that the holder is non-null; the layout needs nothing from the item.
        Intrinsics.checkNotNullParameter(helper, "helper");
    }
}
