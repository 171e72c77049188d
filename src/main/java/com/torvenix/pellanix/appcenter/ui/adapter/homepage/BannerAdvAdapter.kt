/*
 * Shows banner pages from a list of BmHomeAppInfoEntity: onCreateHolder inflates a layout holding
 * a single ImageView, and onBindView passes each entry's imgUrl and that view to
 * ImageHelper.loadImageAlt.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ImageHelper
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

/**
 * 自定义适配器
 */
class BannerAdvAdapter(datas: List<BmHomeAppInfoEntity>?) : BannerAdapter<BmHomeAppInfoEntity, BannerAdvAdapter.ImageHolder>(datas) {

    @SuppressLint("CheckResult")
    override fun onBindView(holder: ImageHolder, data: BmHomeAppInfoEntity?, position: Int, size: Int) {
        ImageHelper.loadImageAlt(holder.itemView.context, data?.imgUrl, holder.imageView)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageHolder {
         // BannerUtils.getView inflates the layout into the parent. The cast needs
         // bm_item_banner_adv_img to have an ImageView as its root, otherwise it throws a
         // ClassCastException.
         return ImageHolder(BannerUtils.getView(parent, R.layout.bm_item_banner_adv_img) as ImageView)
    }

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imageView: ImageView

        init {
            imageView = view as ImageView
        }
    }
}
