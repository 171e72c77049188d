/*
 * Binds each ToBePulishedData into an audit-status row. A row shows the title through
 * RichTextParser, the forum name, the audit explanation, the creation time, a colored status
 * badge, an optional thumbnail, and a forum-name color picked by target type. The layout is fixed
 * to adapter_audit_item, and context comes from the base adapter's getContext(). The visibility of
 * the badge and of the thumbnail container is set on every bind.
 */
package com.torvenix.forum.find.concerns.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.pellanix.forum.R;
import com.torvenix.forum.user.bean.ToBePulishedData;

import app.common.util.ImageHelper;
import app.common.time.TimeFormatter;
import app.core.forum.text.RichTextParser;

import java.util.List;

public class ToBePublishedAdapter extends BaseQuickAdapter<ToBePulishedData, BaseViewHolder> implements LoadMoreModule {

    public ToBePublishedAdapter(List<ToBePulishedData> data) {
        super(R.layout.adapter_audit_item, data);
    }


    @Override
    public void convert(BaseViewHolder helper, ToBePulishedData item) {
        helper.setText(R.id.tv_gv_iss_audit_title, RichTextParser.parse(getContext(),item.getTitle()));
        helper.setText(R.id.tv_gv_iss_audit_appname, item.getForum_name());
        helper.setText(R.id.tv_gv_iss_audit_reason,item.getAudit_explain());
        // An empty or null time gives blank text rather than being passed to TimeFormatter.
        helper.setText(R.id.tv_gv_iss_audit_time,
                TextUtils.isEmpty(item.getCreate_time())?"": TimeFormatter.format(item.getCreate_time()));
        TextView auditResult = (TextView) helper.getViewOrNull(R.id.tv_gv_iss_audit_result);
        // getAudit_state() must not be null, because equals is called on it. States "0" to "3"
        // each pick a solid background and a matching text color. State "2" uses an opaque ARGB
        // literal instead of a color resource.
        if (item.getAudit_state().equals("0")) {
            auditResult.setBackground(ImageHelper.INSTANCE.
                    createSolidDrawable(getContext(), getContext().getResources().getColor(R.color.color_ab47bc)));
            auditResult.setTextColor(getContext().getResources().getColor(R.color.braroria_txt_AB47BC));

        } else if (item.getAudit_state().equals("1")) {
            auditResult.setBackground(ImageHelper.INSTANCE.
                    createSolidDrawable(getContext(), getContext().getResources().getColor(R.color.color_22a658)));
            auditResult.setTextColor(getContext().getResources().getColor(R.color.braroria_txt_auditing));

        } else if (item.getAudit_state().equals("2")) {
            auditResult.setBackground(ImageHelper.INSTANCE.
                    createSolidDrawable(getContext(), 0xffffcccc));
            auditResult.setTextColor(getContext().getResources().getColor(R.color.braroria_txt_fail));
        } else if (item.getAudit_state().equals("3")) {
            auditResult.setBackground(ImageHelper.INSTANCE.
                    createSolidDrawable(getContext(), getContext().getResources().getColor(R.color.color_ffb300)));
            auditResult.setTextColor(getContext().getResources().getColor(R.color.braroria_txt_back));
        }
        String content = item.getAudit_tips();
        // The badge only shows when audit tips text exists. Otherwise the colors chosen above stay
        // on a hidden view.
        if (content != null && content.length() > 0) {
            auditResult.setText(content);
            auditResult.setVisibility(View.VISIBLE);
        } else {
            auditResult.setVisibility(View.GONE);
        }

        // Video takes priority over image. A video with a URL shows the play overlay and loads the
        // video's own img_url as the cover. An image alone hides the play icon. With neither, the
        // whole thumbnail container is hidden.
        if (item.getVideo_data() != null && !TextUtils.isEmpty(item.getVideo_data().getVideo_url())) {

            helper.getViewOrNull(R.id.relative_icon).setVisibility(View.VISIBLE);
            helper.getViewOrNull(R.id.iv_play).setVisibility(View.VISIBLE);
            ImageHelper.INSTANCE.loadImage(getContext(), item.getVideo_data().getImg_url(), (ImageView) helper.getViewOrNull(R.id.img_gv_iss_audit_head));
        } else if (item.getImg_data() != null && !TextUtils.isEmpty(item.getImg_data().getImg_url())) {
            helper.getViewOrNull(R.id.relative_icon).setVisibility(View.VISIBLE);
            helper.getViewOrNull(R.id.iv_play).setVisibility(View.GONE);
            ImageHelper.INSTANCE.
                    loadImage(getContext(), item.getImg_data().getImg_url(), (ImageView) helper.getViewOrNull(R.id.img_gv_iss_audit_head));
        } else {
            helper.getViewOrNull(R.id.relative_icon).setVisibility(View.GONE);
        }

        String str = item.getTarget_type();
        // Target types "2" and "3" color the forum name with main_color, and "1" and "4" use
        // color_ff9800. Empty or other values set no color.
        if (!TextUtils.isEmpty(str)) {
            if (str.equals("2") || str.equals("3")) {
                helper.setTextColor(R.id.tv_gv_iss_audit_appname, getContext().getResources().getColor(R.color.main_color));
            } else if (str.equals("1") || str.equals("4")) {
                helper.setTextColor(R.id.tv_gv_iss_audit_appname, getContext().getResources().getColor(R.color.color_ff9800));
            }
        }
    }
}
