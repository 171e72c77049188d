/*
 * A ViewGroup that lays children left to right and wraps to a new row when the next child, margins
 * included, would pass the width inside the padding. Only the first three children are measured
 * and positioned. onLayout places at most two rows, and any further children are left unmeasured
 * and unpositioned. onMeasure measures the children and sizes this view. onLayout then reuses
 * those measured sizes, rebuilding rows and rowHeights on every pass, so it depends on onMeasure
 * having run first. Every child must carry MarginLayoutParams.
 */
package com.torvenix.pellanix.basecommons.weight

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.max
import kotlin.math.min

class FlowLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ViewGroup(context, attrs, defStyle) {
    /**
     * Children grouped by row, index for index with rowHeights. Both lists are cleared and
     * refilled on each onLayout.
     */
    private val rows: MutableList<MutableList<View>> = ArrayList()

    /**
     * 记录每一行的高度
     */
    private val rowHeights: MutableList<Int> = ArrayList()

    /**
     * 返回当前的布局参数
     */
    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        // The MarginLayoutParams casts in onMeasure and onLayout depend on these two overrides for
        // children inflated from XML or added without params.
        return MarginLayoutParams(context, attrs)
    }

    /**
     * 代码中添加且未指定参数的子view使用的默认布局参数
     */
    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * 布置所有的子view
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // 清空保存行及行高的列表
        rows.clear()
        rowHeights.clear()

        // 存储每一行的所有View
        var lineViews: MutableList<View> = ArrayList()

        // 当前FlowLayout的宽度
        val width = width
        var lineWidth = 0
        var lineHeight = 0

        //只处理前三个标签
        val childCount = min(childCount, 3)

        // 遍历所有的孩子
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // A child added with plain LayoutParams would throw a ClassCastException here.
            val lp = child.layoutParams as MarginLayoutParams

            // 计算子控件在实际显示时需要的宽高
            val childWidth = child.measuredWidth
            // No measuring happens here; these are the sizes from the last onMeasure. GONE
            // children still take up width when rows are split.
            val childHeight = child.measuredHeight

            // 如果已经需要换行
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width - paddingLeft - paddingRight) {
                // 记录LineHeight
                rowHeights.add(lineHeight)
                // 记录当前行的Views
                rows.add(lineViews)
                // 重置行高
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin
                // 重置行宽
                lineWidth = 0

                // 重置View的集合
                lineViews = ArrayList()
            }
            // 叠加行宽
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin
            // 得到最大行高
            lineHeight = max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin)
            lineViews.add(child)
        }
        // 记录最后一行
        rowHeights.add(lineHeight)
        // The last row is always appended, so rows has at least one entry even with no children.
        // Example: inner width 300 and three 120 px children with no margins gives 120, then 240,
        // then 360 > 300, so row 0 holds two children and row 1 holds one.
        rows.add(lineViews)

        var curTop = paddingTop
        var curLeft = paddingLeft

        // 得到总行数
        val rowCount = rows.size

        // Rows from index 2 on are not laid out. Three children each wider than half the inner
        // width would give three rows, and the third child keeps its previous position.
        for (i in 0 until rowCount) {
            // 只布置前两行
            if (i > 1) {
                break
            }
            // 当前行的所有View
            val views = rows[i]
            //当前行的行高
            val crow = rowHeights[i]

            // 遍历设置当前行View位置
            val cviewCount = views.size
            for (j in 0 until cviewCount) {
                val child = views[j]
                // Skipped only at placement; its width was already counted when the row was split.
                if (child.visibility == GONE) continue
                val lp = child.layoutParams as MarginLayoutParams
                val cLeft = curLeft + lp.leftMargin
                val cTop = curTop + lp.topMargin
                val cRight = cLeft + child.measuredWidth
                val cBottom = cTop + child.measuredHeight
                child.layout(cLeft, cTop, cRight, cBottom)
                // The advance adds both margins, matching the width used when rows were split.
                curLeft += child.measuredWidth + lp.leftMargin + lp.rightMargin //叠加Left
            }
            // 重置左边为paddingLeft
            curLeft = paddingLeft
            // 叠加top
            curTop += crow
        }
    }

    /**
     * 测量出所有子view的位置，并计算出自己应该的尺寸
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 存储父控件FlowLayout的大小
        val widthResult = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightResult = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // 记录最大行宽
        var maxWidth = 0
        // 记录一行的行宽
        var lineWidth = 0
        // 记录一行的行高
        var lineHeight = 0
        // 记录行数
        var line = 0
        // 存储父控件FlowLayout的高度
        var height = 0

        //只测量前三个标签
        val childCount = min(childCount, 3)

        // 遍历所有的孩子，并测量，确定所有的孩子在水平和垂直应当占的位置。
        for (i in 0 until childCount) {
            // measureChild subtracts this view's padding but not the child's margins, so the
            // margins are added separately below.
            val child = getChildAt(i)
            // 测量子控件
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // 得到LayoutParams
            val lp = child.layoutParams as MarginLayoutParams
            // 子控件实际占的宽度
            val childWidth = child.measuredWidth + lp.leftMargin + lp.rightMargin
            // 子控件实际占的高度
            val childHeight = child.measuredHeight + lp.topMargin + lp.bottomMargin

            // 如果需要换行
            if (lineWidth + childWidth > widthResult - paddingLeft - paddingRight) {
                // 记录行数
                line++
                // 超出第一行的标签不计入尺寸
                if (line < 1) {
                    // 取最大行宽
                    maxWidth = max(maxWidth, lineWidth)
                    // 叠加行高
                    height += lineHeight
                    // 更新行宽行高
                    lineWidth = childWidth
                    lineHeight = childHeight
                }
            } else {    // 行宽叠加
                // 否则继续向这行添加
                lineWidth += childWidth
                // 取最大行高
                lineHeight = max(lineHeight, childHeight)
            }
            // The last measured child closes out the totals. With no children the loop never runs,
            // and content width and height stay 0.
            if (i == childCount - 1) {
                // 取最大行宽
                maxWidth = max(lineWidth, maxWidth)
                // 叠加行高
                height += lineHeight
            }
        }

        // 设置自己的尺寸
        val realWidth = if (widthMode == MeasureSpec.EXACTLY) widthResult else maxWidth +
                paddingLeft +
                paddingRight
        // EXACTLY takes the parent's size as given; AT_MOST and UNSPECIFIED use content plus
        // padding. Example: two children of 100 and 150 px on one line, with 10 px padding on each
        // side, give 250 + 20 = 270 px.
        val realHeight = if (heightMode == MeasureSpec.EXACTLY) heightResult else height +
                paddingTop +
                paddingBottom
        setMeasuredDimension(realWidth, realHeight)
    }

}
