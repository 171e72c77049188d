/*
 * Binds each draft in the list to the draft item layout, showing only its description.
 */
package com.torvenix.braroria.mvp.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.VideoUploadBean;

import java.util.List;

/**
 * The user's drafts, one row each with the draft's description.
 */
public class DraftsContainRvAdapter extends BaseQuickAdapter<VideoUploadBean, BaseViewHolder> {

    public DraftsContainRvAdapter(List<VideoUploadBean> data) {
        // The list passed in becomes the adapter's data, and the rows follow its order.
        super(R.layout.gv_item_draft, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoUploadBean item) {
        holder.setText(R.id.tv_gv_draft_description, item.getDescription());
    }
}
