/*
 * A view for one app entry inside a rich post. It inflates its item layout, and setAppInfo fills
 * in the title, download count, size and icon. bindAppDetail makes a click open the app detail
 * route only when sysflag is "1", and shows a delisted toast otherwise. setAppDownload passes the
 * app's fields to AppDownloadHelper.
 */
package com.pellanix.forum.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.ForumApp;
import com.torvenix.pellanix.forum.widget.ForumRoundCardImageView;
import com.torvenix.downframework.data.entity.AppInfo;

import app.common.util.EventReporter;
import app.common.util.RouteNavigator;
import app.common.util.ToastUtils;
import app.download.install.AppDownloadHelper;

/**
 * 图文帖里面的app条目
 *
 */


public class RichAppLayout extends RelativeLayout{
    /**
     * These views are looked up in the three-argument constructor, which every constructor
     * reaches.
     */
    public TextView titleView,infoView,sizeView;
    public ForumRoundCardImageView iconView;
    public RelativeLayout container;
    public Context context;

    public RichAppLayout(Context context) {
        this(context, null);
        this.context  = context;
    }

    public void bindAppDetail(ForumApp appDetail) {
        container.setOnClickListener(v -> {
            // sysflag is read at click time from the object captured at bind time; null or empty
            // shows the delisted toast.
            if (appDetail.sysflag == null || TextUtils.isEmpty(appDetail.sysflag)) {
                ToastUtils.showShort(context,"该游戏已下架！");
            } else {
                EventReporter.trackEvent(context, "社区-官方贴-应用详情", appDetail.name);
                // Only "1" navigates; any other value shows the same toast as a missing flag.
                if (appDetail.sysflag.equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("appId",appDetail.app_id);
                    RouteNavigator.INSTANCE.navigate(bundle, "/appCenter/BmAppDetailActivity");
                } else {
                    ToastUtils.showShort(context,"该游戏已下架！");
                }
            }
        });
    }

    public void setAppInfo(ForumApp app){
            if(app!=null){
                titleView.setText(app.name);
                String downloadCountString = app.downloadCount;
                int downloadCount;
                // downloadCount must hold a decimal integer; null or non-numeric text throws
                // NumberFormatException.
                downloadCount = Integer.valueOf(downloadCountString);
                // Counts of 10000 or more use integer division, so 25300 shows as 2万下载, while 9999
                // shows as 9999次下载.
                if(downloadCount>=10000){
                    infoView.setText(downloadCount/10000+"万下载");
                }else{
                    infoView.setText(downloadCountString+"次下载");
                }
                sizeView.setText(app.sizeName);
                iconView.setIconImage(app.icon);
            }
    }

    public void bindAppInfo(AppInfo item) {
    }





    public RichAppLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context  = context;
    }

    public RichAppLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context  = context;
        // Inflating with attachToRoot true makes the item layout's views children of this view, so
        // the lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.dz_item_topic_app, this,true);
        titleView = (TextView) findViewById(R.id.tv_topic_title);
        infoView = (TextView) findViewById(R.id.tv_topic_infos);
        sizeView = (TextView) findViewById(R.id.tv_topic_size);
        iconView = (ForumRoundCardImageView) findViewById(R.id.sw_topic_appphoto);
        container = (RelativeLayout) findViewById(R.id.rl_topic);
    }

    public void setAppDownload(ForumApp appDetail){
        // app_id is parsed as a long, so a non-numeric id throws NumberFormatException.
        AppDownloadHelper.createAppInfo(0L,appDetail.downloadUrl,appDetail.name,appDetail.icon,Long.parseLong(appDetail.app_id),appDetail.packageName,appDetail.version,appDetail.appMd5,"0");
    }
}
