/*
 * Draws group headers over a RecyclerView as an item decoration; subclasses give a group name per
 * adapter position, and a null or empty name means the item has no header. getItemOffsets reserves
 * space above position 0 and above each item whose name differs from the previous position's.
 * onDrawOver paints the headers into that space after the items are drawn. The header of the
 * topmost visible child stays pinned at the top and is pushed upward when the next group's first
 * item reaches it.
 */
package com.torvenix.pellanix.basecommons.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.base.core.ui.widget.size.SizeUtils
import app.common.util.DensityUtils

abstract class StickyDecoration(context: Context?) : RecyclerView.ItemDecoration() {
    /**
     * The !! makes a null context throw here, when the decoration is built.
     */
    private val mFirstItemHeight = DensityUtils.dp2px(context!!, 48f) //第一个头部高度
    private val mOtherItemHeight = DensityUtils.dp2px(context, 56f) //其他头部高度
    private val mTextMarginLeft = DensityUtils.dp2px(context, 16f) //文字左边距
    private val mTopLineHeight = DensityUtils.dp2px(context, 8f) //头部顶部线
    private val mUnderLineHeight = SizeUtils.dp2px(context, 1) //头部底部线
    private val mPaint: Paint //背景画笔
    private val mTopLinePaint: Paint //顶部线画笔
    private val mUnderLinePaint: Paint //底部线画笔
    private val mTextPaint: TextPaint //字体画笔
    private val mTextBounds: Rect //文字遍界


    init {
        //绘制头部背景
        mPaint = Paint().also {
            it.apply {
                isAntiAlias = true
                color = Color.parseColor("#ffffff")
            }
        }

        //顶部线画笔
        mTopLinePaint = Paint().also {
            it.apply {
                isAntiAlias = true
                color = Color.parseColor("#f8f9fb")
            }
        }

        //底部线画笔
        mUnderLinePaint = Paint().also {
            it.apply {
                isAntiAlias = true
                color = Color.parseColor("#eeeeee")
            }
        }

        //字体画笔
        mTextPaint = TextPaint().also {
            it.apply {
                isAntiAlias = true
                color = Color.parseColor("#000000")
                textSize = DensityUtils.sp2px(context, 19f).toFloat()
                isFakeBoldText = true
            }
        }

        mTextBounds = Rect()
    }

    /**
     * Example with names A, A, B: position 0 gets mFirstItemHeight on top, position 1 gets
     * nothing, and position 2 gets mOtherItemHeight.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // This can be RecyclerView.NO_POSITION for a view being removed, and then
        // getStickyHeaderName is asked for negative positions.
        val pos = parent.getChildAdapterPosition(view)
        //获取分组名
        val stickyHeaderName = getStickyHeaderName(pos)
        if (TextUtils.isEmpty(stickyHeaderName)) return
        if (pos == 0) {
            //第一个要留出较大空间绘制停止的分组
            outRect.top = mFirstItemHeight
        } else {
            //其他组的第一个item
            val lastStickyHeaderName = getStickyHeaderName(pos - 1)
            if (!TextUtils.equals(stickyHeaderName, lastStickyHeaderName)) {
                outRect.top = mOtherItemHeight
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        //获取分组左边距，不一定是parent.getPaddingLeft()，有可能与子View的左边距相同
        val left = 0
        val right = parent.width
        val childCount = parent.childCount
        // Children are visited in layout order, so a header drawn for a later child paints over an
        // earlier one where they overlap.
        for (i in 0 until childCount) {
            val view = parent.getChildAt(i)
            //获取每个item的位置
             val position = parent.getChildAdapterPosition(view)
             //获取每组名
             val stickyHeaderName = getStickyHeaderName(position)
             //不为空避免不是分组的
            if (!TextUtils.isEmpty(stickyHeaderName)) {
                // i == 0 pins a header for the first visible child even in the middle of its
                // group, so the current group's name stays on screen while scrolling.
                if (position == 0 || i==0) {
                    //最上方吸顶的头部
                    var top = Math.max(view.top, mFirstItemHeight)
                    //获取下一个childView
                    val nextView = parent.getChildAt(i + 1)
                    //获取下个ItemName
                    val nextStickyHeaderName = getStickyHeaderName(position + 1)
                    //避免最后一个复用回收，判断需不需要推动上个分组上移
                    if (nextView != null && !TextUtils.equals(stickyHeaderName, nextStickyHeaderName) && top > nextView.top - mFirstItemHeight) {
                        // Example with mFirstItemHeight at 144px: top starts at 144. If the next
                        // child opens another group at top 200, then 144 > 200 - 144 = 56, so top
                        // becomes 56 and the header spans -88 to 56, sliding off as the next group
                        // arrives.
                        top = nextView.top - mFirstItemHeight
                    }
                    //top ==> top-mFirstItemHeight 至 top
                    c.drawRect(left.toFloat(), (top - mFirstItemHeight).toFloat(), right.toFloat(), top.toFloat(), mPaint)
                    //绘制文字
                    mTextPaint.getTextBounds(stickyHeaderName, 0, stickyHeaderName!!.length, mTextBounds)  //计算文字
                    // The baseline sits half the text height below the band's middle, which
                    // centres the text bounds vertically.
                    c.drawText(stickyHeaderName, left + mTextMarginLeft.toFloat(), (top - mFirstItemHeight / 2 + mTextBounds.height().toFloat() / 2), mTextPaint) //注意，此处x,y为文字基准线的起点
                    //绘制底部分隔线
                    c.drawRect(
                        (left + mTextMarginLeft).toFloat(), (top - mUnderLineHeight).toFloat(), right.toFloat(), (top - mUnderLineHeight + mUnderLineHeight).toFloat(), mUnderLinePaint)
                }else{
                //其他组的第一个item
                    val lastStickyHeaderName = getStickyHeaderName(position - 1)
                    // Only a child that is neither position 0 nor the first visible one reaches
                    // here, so its header is drawn only where the group changes, in the space
                    // getItemOffsets reserved.
                    if (!TextUtils.equals(stickyHeaderName, lastStickyHeaderName)) {
                        //top ==> top-mOtherItemHeight 至 top
                        var top = Math.max(view.top, mOtherItemHeight)
                        //如果需要推动上一个组就推动
                        val nextView = parent.getChildAt(i + 1)
                        // position + 1 can be one past the last item here, as in the pinned
                        // branch.
                        val nextStickyHeaderName = getStickyHeaderName(position + 1)
                        if (nextView != null && !TextUtils.equals(stickyHeaderName, nextStickyHeaderName) && top > nextView.top - mFirstItemHeight) {
                            top = nextView.top - mOtherItemHeight
                        }
                        c.drawRect(left.toFloat(), (top - mOtherItemHeight).toFloat(), right.toFloat(), top.toFloat(), mPaint)
                        //绘制文字
                        mTextPaint.getTextBounds(stickyHeaderName, 0, stickyHeaderName!!.length, mTextBounds)  //计算文字
                        c.drawText(stickyHeaderName, left + mTextMarginLeft.toFloat(), (top - mFirstItemHeight / 2 + mTextBounds.height().toFloat() / 2), mTextPaint) //注意，此处x,y为文字基准线的起点
                        //绘制顶部线
                        c.drawRect(left.toFloat(), (top - mOtherItemHeight).toFloat(), right.toFloat(), (top - mOtherItemHeight).toFloat() + mTopLineHeight, mTopLinePaint)
                        //绘制底部线
                        c.drawRect(
                            (left + mTextMarginLeft).toFloat(), (top - mUnderLineHeight).toFloat(), right.toFloat(), (top - mUnderLineHeight + mUnderLineHeight).toFloat(), mUnderLinePaint)
                    }
                }
            }
        }
    }
    /**
     * This is also called for positions outside the adapter range, one past the end and negatives
     * for removed views, so implementations should return null or empty there.
     */
    abstract fun getStickyHeaderName(position: Int): String?
}
