/*
 * Handles banner taps for AdvAndModBean items only; any other data type is ignored. It first
 * records a tracking event labelled with the fragment's class name plus a banner suffix. Then it
 * routes by jumpType: 1 and 4 go through the jump navigator, 2 navigates to jumpUrl with a bundle,
 * and 3 opens jumpUrl as a view intent. Any other type does nothing after tracking.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.common.util.EventReporter
import app.core.common.jump.JumpRouter
import com.torvenix.pellanix.sandbox.bean.AdvAndModBean
import com.youth.banner.listener.OnBannerListener

//Banner 事件监听
class BannerClickListener<T>(private val observer: BannerObserver<*>) : OnBannerListener<Any> {
    override fun OnBannerClick(data: Any?, position: Int) {
        if(data is AdvAndModBean){
            // Tracking is skipped when the fragment has no context, but the jump below still runs.
            observer.fragment.context?.let { context ->
                EventReporter.tracker.trackEvent(context, observer.fragment.getClassName() + "轮播图", data.name)
            }
            when(data.jumpType){
                1,4 ->{
                    // The bean's name is passed as both the second and the fourth argument, and
                    // jumpType is passed through unchanged.
                    JumpRouter.navigator.jump(
                        observer.fragment.context,
                        data.name,
                        data.jumpType,
                        data.name
                    )
                }
                2 -> {
                    val bundle = Bundle()
                    bundle.putString("title", data.title)
                    bundle.putInt("manage_dataid", data.dataId)
                    bundle.putString("jump_common_list_filter", data.filter)
                    // The bundle carries the title, data id and list filter under the keys the
                    // target route reads.
                    JumpRouter.navigate(observer.fragment.context, data.jumpUrl, bundle)
                }
                3 -> {//H5跳转
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(data.jumpUrl)
                    observer.fragment.context?.startActivity(intent)
                }
            }
        }
    }
}
