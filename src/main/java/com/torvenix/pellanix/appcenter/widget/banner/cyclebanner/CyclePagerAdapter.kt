package com.torvenix.pellanix.appcenter.widget.banner.cyclebanner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.appcenter.widget.banner.listener.OnBannerItemClickListener
import app.common.util.ImageHelper
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity

/**
 * The pages of a [CycleViewPager]: the banner images of the list, repeated so that the pager can
 * go round; a tap tells the listener the entry's index in the list.
 */
open class CyclePagerAdapter(
    protected val context: Context,
    protected val list: List<BmHomeAppInfoEntity>?
) : PagerAdapter() {

    private var listener: OnBannerItemClickListener? = null

    val realCount: Int
        get() = list?.size ?: 0

    fun setOnBannerItemClickListener(listener: OnBannerItemClickListener?) {
        this.listener = listener
    }

    override fun getCount(): Int = if (realCount > 1) realCount * REPEATS else realCount

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val index = position % realCount
        val page = createPage(container, list!![index])
        page.setOnClickListener { listener?.onItemClick(index) }
        container.addView(page)
        return page
    }

    /** The page of one entry: its banner image. */
    protected open fun createPage(container: ViewGroup, entity: BmHomeAppInfoEntity): View {
        val image = ImageView(context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        ImageHelper.loadImageSimple(context, entity.imgUrl, image)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    companion object {
        const val REPEATS = 1000
    }
}
