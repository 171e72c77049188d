/*
 * Shows items waiting for audit, with an avatar, a nickname, a formatted time and the post name
 * rendered from HTML. Each row's admin icon opens a confirmation dialog whose answer is sent to
 * the presenter together with the stored token. Row clicks go to the base adapter's item listener.
 * That listener finds the row position through the view tag, which onBindViewHolder sets before
 * any click can map to an item.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.R2;
import com.torvenix.pellanix.forum.base.BMBaseAdapter;
import com.torvenix.pellanix.forum.bean.AuditInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import app.common.time.TimeFormatter;
import app.common.util.ImageHelper;
import app.dialog.DialogFactory;
import app.forum.comment.CommentPresenter;

public class AuditAdapter extends BMBaseAdapter<AuditInfo> {
    public Context context;
    public CommentPresenter mPresenter;
    /**
     * Passed unchanged with every audit request made from a row.
     */
    public String mAuthToken;

    public AuditAdapter(Context context, CommentPresenter presenter, String token) {
        this.context = context;
        this.mPresenter = presenter;
        this.mAuthToken = token;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        AuditViewHolder viewHolder = (AuditViewHolder) holder;
        // The tag carries the bound position to the click listener created in onCreateViewHolder,
        // which casts it back to int.
        viewHolder.itemView.setTag(position);
        AuditInfo auditInfo = getDataList().get(position);
        // A null item leaves the row as it was, without its previous content being reset or a new
        // listener being set.
        if (auditInfo == null) {
            return;
        }

        // Each field is written from its value, or reset when the value is empty.
        if (!TextUtils.isEmpty(auditInfo.new_head_url)) {
            ImageHelper.loadImageAltSized(context, auditInfo.new_head_url, viewHolder.mIvAuditItemHead, R.drawable.bm_default_icon);
        } else {
            viewHolder.mIvAuditItemHead.setImageResource(R.drawable.bm_default_icon);
        }

        if (!TextUtils.isEmpty(auditInfo.user_nick)) {
            viewHolder.mTvAuditItemName.setText(auditInfo.user_nick);
        } else {
            viewHolder.mTvAuditItemName.setText("");
        }

        if (!TextUtils.isEmpty(auditInfo.create_time)) {
            viewHolder.mTvAuditItemTime.setText(TimeFormatter.format(auditInfo.create_time));
        } else {
            viewHolder.mTvAuditItemTime.setText("");
        }

        if (!TextUtils.isEmpty(auditInfo.post_name)) {
            // post_name is parsed as HTML, so markup in it is rendered rather than shown as text.
            viewHolder.mTvAuditItemContent.setText(Html.fromHtml(auditInfo.post_name));
        } else {
            viewHolder.mTvAuditItemContent.setText("");
        }

        // The listener is replaced on every bind and captures this row's auditInfo, so a recycled
        // row acts on its current item.
        viewHolder.mIvAuditItemAdmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFactory.showConfirmDialog(context, "是否审核通过?", "不通过", "通过", (dialog, which) -> {
                    // Dialog result code 3 sends audit status "0" and code 2 sends "1". Any other
                    // code sends nothing.
                    if (which == 3) {
                        mPresenter.audit(auditInfo.id, mAuthToken, "0");
                    } else if (which == 2) {
                        mPresenter.audit(auditInfo.id, mAuthToken, "1");
                    }
                }).show();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.dz_recycler_audit_item, viewGroup, false);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, (int) v.getTag());
                }
            }
        });
        return new AuditViewHolder(itemView);
    }

    /**
     * Declared as an inner class, so each holder keeps a reference to its adapter.
     */
    public class AuditViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_audit_item_head)
        public CircleImageView mIvAuditItemHead;
        @BindView(R2.id.tv_audit_item_name)
        public TextView mTvAuditItemName;
        @BindView(R2.id.tv_audit_item_time)
        public TextView mTvAuditItemTime;
        @BindView(R2.id.iv_audit_item_admin)
        public ImageView mIvAuditItemAdmin;
        @BindView(R2.id.tv_audit_item_content)
        public TextView mTvAuditItemContent;

        public AuditViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView, and fails if one of the ids is absent from
            // the inflated row.
            ButterKnife.bind(this, itemView);
        }
    }
}
