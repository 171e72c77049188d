/*
 * A BmSwipeRefreshLayout whose refresh spinner starts just below the status bar plus a standard
 * action bar height. An optional TouchInterceptListener can veto each touch interception, letting
 * a child keep the gesture.
 */
package com.pellanix.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.torvenix.pellanix.forum.R;

import app.common.util.DensityUtils;

/**
 * 下拉刷新控件显示在状态栏和标题栏下方的SwipeRefreshLayout,
 * 可通过监听器中止事件拦截.
 *
 */


public class BmMiddleSwipeRefreshLayout extends BmSwipeRefreshLayout {

    public BmMiddleSwipeRefreshLayout(Context context) {
        super(context);
    }

    @Override
    public void updateProgressOffset() {
        super.updateProgressOffset();
        // For example, a 24 px status bar and a 56 px bar give 80, so the spinner rests at 80 px
        // and pulls down to 380 px.
        int height = DensityUtils.INSTANCE.getStatusBarHeight(getContext()) + getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material);
        // Offsets are in pixels; the end point is a fixed 300 px past the start, whatever the
        // screen density.
        setProgressViewOffset(false,height, height+300);
    }


    //拦截事件,在外部无法响应紧急终止传递
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A false from the listener stops the layout from taking the gesture; a true, or no
        // listener, leaves the decision to the superclass.
        if(interceptListener!=null){
            if(!interceptListener.shouldIntercept(ev)){
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }


    /**
     * Null by default, which gives the superclass's normal interception.
     */
    public TouchInterceptListener interceptListener;
    public void setListener(TouchInterceptListener listener){
        this.interceptListener = listener;
    }

    public interface TouchInterceptListener {
        /**
         * 是否拦截事件
         * @return true-继续拦截
         *         false-中断拦截
         */
        public boolean shouldIntercept(MotionEvent ev);
    }




    public BmMiddleSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
