/*
 * Banner adapter that loads each item's imgUrl into the holder's image view using the fragment's
 * context. The superclass takes the third constructor argument as its data, while the second is
 * only stored as a field.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import app.common.util.ImageHelper
import com.torvenix.pellanix.sandbox.bean.AdvAndModBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

//Banner 广告
class SandboxBannerAdapter(
    private val observer: BannerObserver<*>,
    private val bannerList: List<AdvAndModBean>?,
    bannerList1: List<AdvAndModBean>?
) : BannerImageAdapter<AdvAndModBean>(bannerList1) {
    override fun onBindView(holder: BannerImageHolder?, data: AdvAndModBean?, position: Int, size: Int) {
        // A null item or holder is passed through as null to the image loader.
        ImageHelper.loadImage(observer.fragment.context, data?.imgUrl, holder?.imageView)
    }
}
