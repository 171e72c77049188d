/*
 * A FrameLayout that, when collapsed, caps its content child at maxHeight and adds a band below it
 * for the view with id more. The content child is remeasured at exactly maxHeight. The layout's
 * own height becomes maxHeight plus a dp40 band, and clicking more expands it again. setCollaps
 * changes the state and requests layout, so onMeasure applies it.
 */
package com.pellanix.forum.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torvenix.pellanix.forum.R;

import app.common.util.DensityUtils;

/**
 * 可折叠的布局容器,包含一个id为more的"全文"组件,折叠状态下整个控件的高度大于指定值时内容会被截断到指定高度,
 * 只要塞入这个FrameLayout的孩子里面就好了
 *
 */


public class CollaspLayout extends FrameLayout {
    /**
     * Starts expanded; only setCollaps(true) collapses it.
     */
    public boolean collapsed = false;
    public View contentView;
    public View moreView;
    /**
     * In pixels; every constructor reaches the three-argument one, which replaces this with the
     * styled attribute.
     */
    public int maxHeight = 50;
    public CollaspLayout(Context context) {
        this(context, null);

    }


    public CollaspLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The content view is chosen once. The loop keeps the last child that is not moreView, so with
     * several such children the last one wins; with none, contentView stays null.
     */
    private void findContentView(){
        if(contentView==null){
            for(int i = 0;i<getChildCount();i++){
                View child = getChildAt(i);
                if(child!=moreView){
                    contentView = child;
                }
            }
        }
    }


    public CollaspLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes( attrs,
                R.styleable.collaps);
        // Falls back to 50 px when the max_height attribute is absent.
        maxHeight = a.getDimensionPixelSize(R.styleable.collaps_max_height,50);
        a.recycle();
    }


    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // The lookup repeats after each addView until it succeeds; findViewById searches
        // descendants, so more can sit inside a child.
        if(moreView==null){
            moreView = findViewById(R.id.more);
            if(moreView!=null){
                // INVISIBLE keeps more's space in the layout while it is hidden.
                moreView.setVisibility(View.INVISIBLE);
                moreView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        setCollaps(false);
                    }
                });
            }
        }

    }
    public boolean getcollasp(){
        return collapsed;
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        findContentView();
        if(moreView!=null){
            if(collapsed){
                // The height from super covers the tallest child. Only taller content is
                // truncated: with maxHeight 50 and content 120, the content is measured at 50 and
                // this layout at 50 plus dp40.
                if(getMeasuredHeight()>maxHeight){
                    LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
                    int width;
                    int height;
                    // The width spec mirrors the child's own width mode after subtracting its
                    // margins and this layout's padding.
                    if(lp.width==android.view.ViewGroup.LayoutParams.MATCH_PARENT){
                        width = getMeasuredWidth()- lp.leftMargin - lp.rightMargin - getPaddingLeft()-getPaddingRight();
                        width = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                    }else if(lp.width==ViewGroup.LayoutParams.WRAP_CONTENT){
                        width = getMeasuredWidth()- lp.leftMargin - lp.rightMargin - getPaddingLeft()-getPaddingRight();
                        width = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
                    }else{
                        // For a fixed width, the margins and padding come off lp.width itself.
                        width = lp.width- lp.leftMargin - lp.rightMargin -getPaddingLeft()-getPaddingRight();
                        width = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                    }
                    height = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
                    contentView.measure(width, height);
                    // height is reused here for the pixel size of the band reserved for more.
                    height = DensityUtils.INSTANCE.getDimensionPixelSize(R.dimen.dp40);
                    setMeasuredDimension(getMeasuredWidth(),height+maxHeight);
                }
                // more is shown whenever the layout is collapsed, even when the content already
                // fits.
                moreView.setVisibility(View.VISIBLE);
            }else{
                moreView.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * 设置折叠状态
     *
     */
    public void setCollaps(boolean collaps) {
        // requestLayout makes onMeasure run again with the new state.
        collapsed = collaps;
        requestLayout();
    }
}
