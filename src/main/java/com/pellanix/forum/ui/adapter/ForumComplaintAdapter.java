/*
 * Binds each complaint option to one row of the type-item layout, showing its text and mirroring
 * the option's own selected flag.
 */
package com.pellanix.forum.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.R;
import com.pellanix.forum.http.bean.forum.ComplaintOptionsInfo;

import java.util.List;

/** The complaint reasons, each with a box ticked when it is the chosen one. */
public class ForumComplaintAdapter extends BaseQuickAdapter<ComplaintOptionsInfo, BaseViewHolder> {
    public ForumComplaintAdapter(List<ComplaintOptionsInfo> data) {
        super(R.layout.dz_complaint_type_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ComplaintOptionsInfo item) {
        holder.setText(R.id.tv_complaint_type, item.option_content);
        // Both the text's selected state and the box follow the item, so choosing another option
        // shows only after the rows are bound again.
        holder.getView(R.id.tv_complaint_type).setSelected(item.isSelected());
        holder.<android.widget.CheckBox>getView(R.id.cb_complaint).setChecked(item.isSelected());
    }
}
