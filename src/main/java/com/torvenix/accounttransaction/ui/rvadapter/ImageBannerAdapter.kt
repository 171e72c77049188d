/*
 * Binds each screenshot item by loading its image_url into the item's iv_banner_image view through
 * ImageHelper, using the adapter's context.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import app.common.util.ImageHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.ImageBean
import com.torvenix.pellanix.accounttransaction.R

/** The screenshots of a listing, side by side. */
class ImageBannerAdapter : BaseQuickAdapter<ImageBean, BaseViewHolder>(R.layout.item_image_banner) {
    override fun convert(holder: BaseViewHolder, item: ImageBean) {
        ImageHelper.loadImage(context, item.image_url, holder.getView(R.id.iv_banner_image))
    }
}
