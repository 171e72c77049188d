/*
 * Each emitted banner list builds a new adapter and a new click listener for the banner. If the
 * binding or the banner view is null, nothing is set.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import androidx.lifecycle.Observer
import com.torvenix.pellanix.sandbox.bean.AdvAndModBean

//广告位 观察者
class BannerObserver<T>(val fragment: SandboxHomeFragment) : Observer<List<AdvAndModBean>> {
    override fun onChanged(bannerList: List<AdvAndModBean>?) {
        fragment.baseBinding?.homemainBanner?.setAdapter(SandboxBannerAdapter(this,bannerList, bannerList))
            ?.setOnBannerListener(BannerClickListener<Any>(this))
    }
}
