/*
 * Shows a list of strings where exactly one position is marked as selected with an indicator view
 * and the main colour. Callers change the selection only through setSelectedPosition, which stores
 * the index and rebinds every row.
 */
package com.torvenix.pellanix.appcenter.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.appcenter.R;

import java.util.List;

public class ItemSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        //被选项位置
        public int selectedPosition = 0;

        public ItemSelectAdapter(@Nullable List<String> data) {
            super(R.layout.item_type_select, data);
        }


        @Override
        public void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_type_name, item);
            // The holder's adapter position is compared against the stored index, so the selection
            // follows the position, not the string.
            if (helper.getAdapterPosition() == selectedPosition) {
                helper.setVisible(R.id.view_type_selected, true);
                helper.setTextColor(R.id.tv_type_name, getContext().getResources().getColor(R.color.main_color));
            } else {
                helper.setVisible(R.id.view_type_selected, false);
                helper.setTextColor(R.id.tv_type_name, getContext().getResources().getColor(R.color.color_505050));
            }
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
            // A full rebind is used, so both the old and the new selected rows are redrawn.
            notifyDataSetChanged();
        }
}
