/*
 * Shows category names as a list of tabs in which the entity's flag picks the highlighted look.
 */
package com.torvenix.pellanix.appcenter.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GameThreeClassifyAdapter extends BaseQuickAdapter<BmIndicatorChildEntity, BaseViewHolder> {

    public GameThreeClassifyAdapter(@Nullable List<BmIndicatorChildEntity> data) {
        super(R.layout.item_game_three_classify, data);
    }


    @Override
    public void convert(@NotNull BaseViewHolder helper, BmIndicatorChildEntity item) {
        helper.setText(R.id.tv_type_name, item.getName());
        // A flagged item gets main-colour text on a white background; an unflagged one gets grey
        // text on a light grey background, set in the next line.
        helper.setTextColor(R.id.tv_type_name,item.isFlag()?getContext().getResources().getColor(R.color.main_color):getContext().getResources().getColor(R.color.color_909090));
        helper.setBackgroundColor(R.id.tv_type_name,item.isFlag()?getContext().getResources().getColor(R.color.color_ffffff):getContext().getResources().getColor(R.color.color_f8f9fb));
    }
}
