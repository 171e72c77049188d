/*
 * Draws a row of rounded bars as a MagicIndicator pager navigator, one bar per page, with the
 * selected bar wider and in the select color. onPageScrolled and onPageSelected store the current
 * index, the next index and the scroll fraction, then request a redraw. onDraw lays out every bar
 * from startX and startY. It shrinks the current bar and widens the next one by the same fraction
 * of widthDifference, and blends their colors channel by channel. onSizeChanged centers the row
 * using the widths, padding and page count that are current at that moment.
 */
package com.torvenix.pellanix.usercenter.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import app.common.util.DensityUtils
import net.lucode.hackware.magicindicator.abs.IPagerNavigator

/**
 *页面线条指示器
 */
class ScaleCircleNavigator @JvmOverloads constructor(
    context : Context,
    attrs : AttributeSet? = null,
    defStyle : Int = 0
) : View( context , attrs , defStyle ) , IPagerNavigator {

    private var viewWidth = 0
    private var viewHeight = 0
    private var selectColor = 0xFFFF4D4Du.toInt()
    private var normalColor = 0xFFD8D8D8u.toInt()

    /**
     * Channels are unpacked from the packed ARGB int so onDraw can blend each one separately; the
     * mask drops the sign bits that shr copies in from an alpha byte of 0xFF.
     */
    private var selectA = selectColor shr 24 and 0xFF
    private var selectR = selectColor shr 16 and 0xFF
    private var selectG = selectColor shr 8 and 0xFF
    private var selectB = selectColor and 0xFF

    private var normalA = normalColor shr 24 and 0xFF
    private var normalR = normalColor shr 16 and 0xFF
    private var normalG = normalColor shr 8 and 0xFF
    private var normalB = normalColor and 0xFF

    private var lineHeight = 0 //线条高度
    private var lineSelectWidth = 0 //线条选中时长度
    private var lineNormalWidth = 0  //线条未选中时长度
    private var widthDifference = 0 //线条选中时长度 - 未选中长度之间的差值
    private var radius : Int = 0 //线条圆角
    private var viewPageCount = 0 //viewPage数量
    private var padding = 0
    private var startX = 0        //线条指示器开始x坐标
    private var startY = 0        //线条指示器开始y坐标

    /**
     * Takes dp and stores px. Like the other dimension setters it does not invalidate, and startX
     * and startY are only recomputed in onSizeChanged.
     */
    fun setLineHeight(lineHeight : Int) {
        this.lineHeight = DensityUtils.dp2px( context , lineHeight.toFloat() )
    }

    fun setLineNormalWidth(lineNormalWidth : Int) {
        this.lineNormalWidth = DensityUtils.dp2px( context , lineNormalWidth.toFloat() )
        // Recomputed from the current select width, so the two width setters can be called in
        // either order and the difference still matches both.
        this.widthDifference = lineSelectWidth - this.lineNormalWidth
    }

    fun setLineSelectWidth(lineSelectWidth : Int) {
        this.lineSelectWidth = DensityUtils.dp2px( context , lineSelectWidth.toFloat() )
        this.widthDifference = this.lineSelectWidth - lineNormalWidth
    }

    fun setNormalColor(normalColor : Int) {
        this.normalColor = normalColor
        // The cached channels must follow the packed color, since onDraw blends from them and not
        // from normalColor.
        normalA = normalColor shr 24 and 0xFF
        normalR = normalColor shr 16 and 0xFF
        normalG = normalColor shr 8 and 0xFF
        normalB = normalColor and 0xFF
    }

    fun setPadding(padding : Int) {
        this.padding = DensityUtils.dp2px( context , padding.toFloat() )
    }

    fun setRadius(radius : Int) {
        this.radius = DensityUtils.dp2px( context , radius.toFloat() )
    }

    fun setSelectColor(selectColor : Int) {
        this.selectColor = selectColor
        selectA = selectColor shr 24 and 0xFF
        selectR = selectColor shr 16 and 0xFF
        selectG = selectColor shr 8 and 0xFF
        selectB = selectColor and 0xFF
    }

    fun setViewPagerCount(viewPagerCount : Int) {
        // The count also drives centering in onSizeChanged; invalidate alone does not re-center
        // the row.
        viewPageCount = viewPagerCount
        invalidate()
    }

    private var currentIndex : Int = 0   //当前页数
    private var nextIndex : Int = 0      //下一页页
    var mPositionOffset : Float = 0f    //滑动偏移百分比
    var mAllOffset : Float = 0f

    override fun notifyDataSetChanged() { }

    override fun onAttachToMagicIndicator() { }

    override fun onPageScrolled(position : Int , positionOffset : Float , positionOffsetPixels : Int) {
        // Example: position 1 with offset 0.3 gives mAllOffset 1.3, currentIndex 1 and nextIndex
        // 2. On the last page nextIndex equals the page count, so no drawn bar takes the growing
        // width or alphaEnd.
        mAllOffset = position + positionOffset
        currentIndex = mAllOffset.toInt()
        nextIndex = currentIndex + 1
        mPositionOffset = positionOffset
        invalidate()
    }

    override fun onPageSelected(position : Int) {
        // Snaps to the settled page: with offset 0 the current bar is drawn at full select width
        // and in the full select color.
        mAllOffset = position.toFloat()
        currentIndex = mAllOffset.toInt()
        nextIndex = currentIndex + 1
        mPositionOffset = 0f
        invalidate()
    }

    override fun onPageScrollStateChanged(state : Int) { }

    override fun onDraw(canvas : Canvas) {
        super.onDraw( canvas )
        (0 until viewPageCount).map {
            // Example with startX 0, padding 12, select 30, normal 12 (difference 18),
            // currentIndex 0 and offset 0.5: bar 0 spans 0 to 21, bar 1 spans 33 to 54 and bar 2
            // spans 66 to 78. The gap stays 12 while the first two bars share the 42 px of one
            // select width plus one normal width.
            val rect = RectF().apply {
                left = when {
                    it == 0 -> {
                        //第一个条指示器屏幕左侧开始
                        startX.toFloat()
                    }
                    // Later bars sit past one select-width slot. For the next bar the left edge
                    // moves left by offset times widthDifference, so at offset 1 it reaches its
                    // plain normal-width position.
                    it > currentIndex -> {
                        //当前之后
                        startX + padding * it + (lineNormalWidth * (it - 1) + (lineSelectWidth - if (nextIndex == it) mPositionOffset * widthDifference else 0f))
                    }
                    else -> {
                        //当前及之前，未选中的线指示器直接跟其位置来
                        startX + padding * it + lineNormalWidth * it.toFloat()
                    }
                }
                // The right edge of later bars does not depend on the offset, so the next bar
                // grows only leftward, from normal width to select width.
                right = when {
                    //当前之后，线条宽度加选中宽度
                    it > currentIndex -> (startX + padding * it + lineSelectWidth + lineNormalWidth * it).toFloat()
                    it < currentIndex -> {
                        //当前之前线条右边坐标根据其位置增加指示器线条宽度
                        (startX + padding * it + lineNormalWidth * (it + 1)).toFloat()
                    }
                    else -> {
                        // Reached only for the current bar, whose width shrinks from
                        // lineSelectWidth at offset 0 to lineNormalWidth at offset 1.
                        val tempLeft = startX + padding * it + when (it) {
                            currentIndex -> {
                                //当前长度 = 选中长度 - 减去百分比差值
                                lineSelectWidth - mPositionOffset * widthDifference
                            }
                            else -> {
                                //未选中宽度
                                lineNormalWidth.toFloat()
                            }
                        }
                        tempLeft + lineNormalWidth * it
                    }
                }
                top = startY.toFloat()
                bottom = (startY + lineHeight).toFloat()
            }
            // alphaStart runs from the select color at offset 0 to the normal color at offset 1,
            // and alphaEnd runs the other way, so the colors swap as the widths do.
            val alphaStart = Color.argb(
                (selectA - (selectA - normalA) * mPositionOffset).toInt() ,
                (selectR - (selectR - normalR) * mPositionOffset).toInt() ,
                (selectG - (selectG - normalG) * mPositionOffset).toInt() ,
                (selectB - (selectB - normalB) * mPositionOffset).toInt()
            )

            val alphaEnd = Color.argb(
                (normalA + (selectA - normalA) * mPositionOffset).toInt() ,
                (normalR + (selectR - normalR) * mPositionOffset).toInt() ,
                (normalG + (selectG - normalG) * mPositionOffset).toInt() ,
                (normalB + (selectB - normalB) * mPositionOffset).toInt()
            )

            // Every bar other than the current and next ones uses normalColor, earlier bars
            // included.
            paint.color = when (it) {
                currentIndex -> alphaStart
                nextIndex -> alphaEnd
                else -> normalColor
            }
            // Below Lollipop the bars are plain rectangles and radius has no effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                canvas.drawRoundRect( rect , radius.toFloat() , radius.toFloat() , paint )
            } else {
                canvas.drawRect( rect , paint )
            }
        }
    }

    override fun onSizeChanged(w : Int , h : Int , oldW : Int , oldH : Int) {
        super.onSizeChanged( w , h , oldW , oldH )
        this.viewWidth = w
        this.viewHeight = h
        // Centers the total row width, which is one select bar plus count minus one normal bars
        // and gaps. For example, width 200 with select 30, normal 12, padding 12 and 3 pages gives
        // (200 - 78) / 2 = 61. A row wider than the view makes startX negative.
        startX = (w - (lineSelectWidth + (viewPageCount - 1) * lineNormalWidth + (viewPageCount - 1) * padding)) / 2
        startY = (h - lineHeight) / 2
    }

    private val paint = Paint( Paint.ANTI_ALIAS_FLAG )

    /**
     * These dp defaults run after the field initializers above, so they replace the zero starting
     * values. widthDifference is set here because no setter has run yet.
     */
    init {
        lineHeight = DensityUtils.dp2px( context , 4f )
        lineSelectWidth = DensityUtils.dp2px( context , 10f )
        lineNormalWidth = DensityUtils.dp2px( context , 4f )
        radius = DensityUtils.dp2px( context , 4f )
        padding = DensityUtils.dp2px( context , 4f )
        widthDifference = lineSelectWidth - lineNormalWidth
    }

    override fun onDetachFromMagicIndicator() {

    }
}
