/*
 * Top-level data binding adapters that let layout XML attributes drive views: image loading with
 * an optional corner radius and placeholder, visibility, focus, margins, refresh state, click
 * throttling and VIP level icons. Each function is a @BindingAdapter, so the generated binding
 * code calls it when a bound value changes. With requireAll = false, any attribute the layout
 * leaves unset arrives as null. The nine-grid adapter builds a URL list from its items and opens
 * ViewBigImageActivity with that list when an image is clicked.
 */
package com.torvenix.pellanix.basecommons.utils

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import app.common.util.ActivityUtils
import app.config.pattern.PatternItem

import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.view.actionbar.BamenActionBar
import com.torvenix.pellanix.forum.viewbigimage.ViewBigImageActivity
import com.torvenix.pellanix.forum.widget.PatternListView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

//数据绑定适配器
val vipLevelIcons = intArrayOf(
        R.drawable.vip_level0,
        R.drawable.vip_level1,
        R.drawable.vip_level2,
        R.drawable.vip_level3,
        R.drawable.vip_level4,
        R.drawable.vip_level5,
        R.drawable.vip_level6,
        R.drawable.vip_level7,
        R.drawable.vip_level8,
        R.drawable.vip_level9
)


/**
 * ImageView 异步加载
 */
@BindingAdapter(
        value = ["app:glideUrl", "app:glideRadius", "app:glidePlaceholder"],
        requireAll = false
)
fun bindGlideImage(imageView: ImageView, url: String?, radius: Int?, placeholder: Drawable?) {
    // A null or empty url skips loading entirely, so the view keeps whatever image it already had;
    // a missing radius is passed on as 0.
    if (!TextUtils.isEmpty(url)) {
        if (placeholder != null) {
            ActivityUtils.loadRoundImageWithPlaceholder(imageView.context, url, imageView, radius ?: 0, placeholder)
        } else {
            ActivityUtils.loadRoundImage(imageView.context, url, imageView, radius ?: 0)
        }
    }
}

/**
 * 隐藏和显示View
 */
@BindingAdapter(value = ["app:isInvisible"], requireAll = false)
fun setInvisible(view: View, isInvisible: Boolean) {
    // INVISIBLE keeps the view's layout space, unlike the GONE used by setGone below.
    view.visibility = if (isInvisible) View.INVISIBLE else View.VISIBLE
}

/**
 * View 获取焦点
 */
@BindingAdapter(value = ["requestFocus"], requireAll = false)
fun setRequestFocus(view: View, request: Boolean) {
    // Binding false does nothing; it does not clear focus the view already holds.
    if (request) view.requestFocus()
}

/**
 * BamenActionBar 设置右边title
 */
@BindingAdapter("actionBarRightTitle")
fun setActionBarRightTitle(actionBar: BamenActionBar?, title: String?) {
    // A null bar or a null right title view makes this a no-op.
    actionBar?.rightTitle?.text = title
}

/**
 * BmRoundCardImageView 设置显示图片
 */
@BindingAdapter(value = ["iconImg", "tagImg"], requireAll = false)
fun setRoundCardImages(view: BmRoundCardImageView?, iconImg: String?, tagImg: List<AppCornerMarkEntity>?) {
    view?.let {
        it.setIconImage(iconImg)
        it.setTagImage(tagImg)
    }
}

/**
 * PatternListView 设置九宫格图片点击
 */
@BindingAdapter(value = ["patternImages"], requireAll = false)
fun setPatternImages(listView: PatternListView?, images: ArrayList<PatternItem>?) {
    listView?.setImages(listView.context, images)
    listView?.setOnClickResultlistener { url ->
        if (images != null && images.size > 0) {
            val images_count = images.size
            val images_urls = ArrayList<String>()
            //图片的集合的列表
            for (item in images) {
                images_urls.add(item.image_url)
            }
            // The clicked url is matched by substring against each item's image_url in list order,
            // and only the first match opens the viewer; with items a.jpg and b.jpg, a click on a
            // url ending in b.jpg matches at i = 1.
            for (i in 0 until images_count) {
                val imageurl = images[i].image_url
                if (url.contains(imageurl)) {
                    val bundle = Bundle()
                    bundle.putInt("selet", 2)
                    // indexOf returns the first position of that URL, so a URL that appears twice
                    // always opens at its earlier index.
                    bundle.putInt("code", images_urls.indexOf(images[i].image_url))//点击这个的position
                    bundle.putStringArrayList("imageuri", images_urls)//图片的集合的列表
                    val intent = Intent(listView.context, ViewBigImageActivity::class.java)
                    intent.putExtras(bundle)
                    listView.context.startActivity(intent)
                    break
                }
            }
        }
    }
}

/**
 * 按钮防误触
 */
@BindingAdapter(value = ["android:onClick", "clickInterval"], requireAll = false)
fun setClickEvent(view: View?, onClickListener: View.OnClickListener?, clickInterval: Long?) {
    if (view == null) return
    // An unbound clickInterval falls back to 1000; the view is still wrapped when onClickListener
    // is null, and its clicks then do nothing.
    val interval = clickInterval ?: 1000L
    view.setClickNoRepeat(interval) {
        onClickListener?.onClick(view)
    }
}

/**
 * SmartRefreshLayout 刷新状态
 */
@BindingAdapter(
        value = ["onRefreshComplete", "srLoadMoreComplete", "hasMore"],
        requireAll = false
)
fun bindRefreshState(view: SmartRefreshLayout, refresh: Boolean?, loadMore: Boolean?, hasMore: Boolean?) {
    // Each state is applied only when its attribute is bound, so a layout can drive refresh,
    // load-more and the load-more switch independently.
    if (refresh != null) {
        view.finishRefresh(refresh)
    }
    if (loadMore != null) {
        view.finishLoadMore(loadMore)
    }
    if (hasMore != null) {
        view.setEnableLoadMore(hasMore)
    }
}

/**
 * 设置vip图标
 */
@BindingAdapter(
        value = ["vipLevelIcon", "nextLevelIcon"],
        requireAll = false
)
fun setVipIcons(view: ImageView, vipLevel: Int?, nextLevel: Int?) {
    // Both levels index vipLevelIcons directly and must lie in 0..9, or an
    // ArrayIndexOutOfBoundsException is thrown. When both are bound, nextLevel is applied second
    // and its icon wins, so level 3 with next 4 shows vip_level4.
    vipLevel?.run {
        view.setImageResource(vipLevelIcons[this])
    }
    nextLevel?.run {
        view.setImageResource(vipLevelIcons[this])
    }
}

/**
 * 动态设置 margin
 */
@BindingAdapter(
        value = [
            "android:layout_marginTop",
            "android:layout_marginRight",
            "android:layout_marginBottom",
            "android:layout_marginLeft"
        ],
        requireAll = false
)
fun setMargins(view: View, top: Int?, right: Int?, bottom: Int?, left: Int?) {
    val layoutParams = view.layoutParams
    // Margins change only when the view's params are MarginLayoutParams; otherwise the call is
    // ignored. A null side is left unchanged, and values are used as given, with no dp conversion.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        if (top != null) layoutParams.topMargin = top
        if (right != null) layoutParams.rightMargin = right
        if (bottom != null) layoutParams.bottomMargin = bottom
        if (left != null) layoutParams.leftMargin = left
        // Assigning the params back makes the view request a new layout, so the new margins take
        // effect.
        view.layoutParams = layoutParams
    }
}

/**
 * 隐藏和显示View
 */
@BindingAdapter(value = ["app:isGone"], requireAll = false)
fun setGone(view: View, isGone: Boolean) {
    // GONE drops the view from layout, so its neighbours can move into its space.
    view.visibility = if (isGone) View.GONE else View.VISIBLE
}
