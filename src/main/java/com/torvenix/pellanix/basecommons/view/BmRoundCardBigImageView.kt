/*
 * A card-shaped app icon that inflates a layout holding a CardView, a main ImageView and four
 * small corner-mark images, and looks each one up once at construction. Callers set the main image
 * from a URL or a drawable resource through ImageHelper, optionally with a new card corner radius,
 * and show up to four corner marks from a list of AppCornerMarkEntity. Each lookup is held as
 * nullable, so every direct property change skips a view that the layout lacks.
 */
package com.torvenix.pellanix.basecommons.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import app.common.util.ImageHelper
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.bean.AppCornerMarkEntity

class BmRoundCardBigImageView : FrameLayout {

    /**
     * Callers can read the main image view, but only this class assigns it.
     */
    var iconImageView: ImageView? = null
        private set
    private var leftIconView: ImageView? = null
    private var rightIconView: ImageView? = null
    private var topIconView: ImageView? = null
    private var bottomIconView: ImageView? = null
    private var cardView: CardView? = null

    /**
     * Each constructor inflates the layout, so the child views exist before any setter runs.
     */
    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    /**
     * 初始化控件
     */
    private fun initViews() {
        // inflate attaches the layout's views as children of this FrameLayout.
        View.inflate(context, R.layout.bm_item_app_bigicon, this)
        iconImageView = this.findViewById(R.id.app_icon)
        leftIconView = this.findViewById(R.id.app_left_icon)
        rightIconView = this.findViewById(R.id.app_right_icon)
        topIconView = this.findViewById(R.id.app_top_icon)
        bottomIconView = this.findViewById(R.id.app_buttom_icon)
        cardView = this.findViewById(R.id.cardviewImage)
    }

    /**
     * 设置图标 无角标 更改圆角弧度
     */
    fun setCardCornerRadius(url: String?, radius: Int) {
        // CardView radius is in pixels, so radius is taken as a pixel count.
        cardView?.radius = radius.toFloat()
        setIconImage(url)
    }

    fun setCardCornerRadius(resId: Int, radius: Int) {
        cardView?.radius = radius.toFloat()
        setIconImage(resId)
    }

    /**
     * 设置图标
     */
    fun setIconCenterCrop(url: String?) {
        ImageHelper.loadCenterCropImage(context, url, iconImageView, -1)
    }

    fun setIconImage(url: String?) {
        // A null URL and an empty URL both fall back to default_icon.
        if (!TextUtils.isEmpty(url)) {
            ImageHelper.loadImageAlt(context, url, iconImageView)
        } else {
            ImageHelper.loadResourceImage(context, R.drawable.default_icon, iconImageView)
        }
    }

    fun setIconImage(resId: Int) {
        ImageHelper.loadResourceImage(context, resId, iconImageView)
    }

    /**
     * 设置角标
     */
    fun setTagImage(entities: List<AppCornerMarkEntity>?) {
        // The right, top and bottom marks are hidden first so that marks from an earlier call do
        // not stay visible. The left mark is not hidden, because a non-empty list always fills it.
        // Example: two entities show left and right and hide top and bottom. Entries after the
        // fourth are ignored.
        if (entities != null && !entities.isEmpty()) {
            rightIconView?.visibility = View.GONE
            topIconView?.visibility = View.GONE
            bottomIconView?.visibility = View.GONE
            for (i in entities.indices) {
                when (i) {
                    0 -> {
                        leftIconView?.visibility = View.VISIBLE
                        ImageHelper.loadCornerMarkImage(context, entities[i].cornerMarkUrl, leftIconView)
                    }
                    1 -> {
                        rightIconView?.visibility = View.VISIBLE
                        ImageHelper.loadCornerMarkImage(context, entities[i].cornerMarkUrl, rightIconView)
                    }
                    2 -> {
                        topIconView?.visibility = View.VISIBLE
                        ImageHelper.loadCornerMarkImage(context, entities[i].cornerMarkUrl, topIconView)
                    }
                    3 -> {
                        bottomIconView?.visibility = View.VISIBLE
                        ImageHelper.loadCornerMarkImage(context, entities[i].cornerMarkUrl, bottomIconView)
                    }
                }
            }
        } else {
            // A null or empty list hides all four marks.
            leftIconView?.visibility = View.GONE
            rightIconView?.visibility = View.GONE
            topIconView?.visibility = View.GONE
            bottomIconView?.visibility = View.GONE
        }
    }
}
