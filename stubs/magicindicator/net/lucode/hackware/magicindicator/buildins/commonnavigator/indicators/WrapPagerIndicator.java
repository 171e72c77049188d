// Stand-in for MagicIndicator (not served): a filled rounded box behind the selected tab that slides with the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class WrapPagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private List<Rect> titles = new ArrayList<>();
    private float roundRadius;
    private int position;
    private float offset;
    private int scrollState;

    public WrapPagerIndicator(Context context) {
        super(context);
    }

    /** Wrapped, it takes no height of its own: the navigator gives it the height of its titles. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : 0;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    /**
     * Until this is called, the radius stays 0 and the corners are square. When no radius is set,
     * the library rounds the box to half its height.
     */
    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    public int getFillColor() {
        return paint.getColor();
    }

    public void setFillColor(int fillColor) {
        paint.setColor(fillColor);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (scrollState == 0) {
            this.position = position;
            offset = 0f;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        titles = titleBounds;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles.isEmpty() || position >= titles.size()) {
            return;
        }
        Rect from = titles.get(position);
        Rect to = titles.get(Math.min(position + 1, titles.size() - 1));
        // The box fills the middle of the tab's height, a sixth of it clear above and below.
        float inset = getHeight() / 6f;
        // The box spans the title's whole bounds, with a fixed inset of a sixth of the height. The
        // library sizes the box around the title's text and has setters for vertical and
        // horizontal padding.
        box.set(from.left + (to.left - from.left) * offset, inset,
                from.right + (to.right - from.right) * offset, getHeight() - inset);
        canvas.drawRoundRect(box, roundRadius, roundRadius, paint);
    }
}
