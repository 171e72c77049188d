/*
 * Binds each under-review video in the list to the audit item layout, showing its content text.
 */
package com.torvenix.braroria.mvp.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVAuditBean;

import java.util.List;

/**
 * The user's videos under review, one row each with its text.
 */
public class GVAuditRvAdapter extends BaseQuickAdapter<GVAuditBean, BaseViewHolder> {

    public GVAuditRvAdapter(List<GVAuditBean> data) {
        // The list passed in becomes the adapter's data, and the rows follow its order.
        super(R.layout.gv_item_audit, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GVAuditBean item) {
        holder.setText(R.id.tv_gv_audit_content, item.getContent());
    }
}
