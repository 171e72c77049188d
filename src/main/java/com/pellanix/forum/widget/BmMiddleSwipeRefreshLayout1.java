/*
 * A variant of the middle refresh layout with a fixed spinner range from the top edge down to 100
 * px. It has the same per-event interception veto, through its own listener type.
 */
package com.pellanix.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BmMiddleSwipeRefreshLayout1 extends BmSwipeRefreshLayout {

    public BmMiddleSwipeRefreshLayout1(Context context) {
        super(context);
    }

    @Override
    public void updateProgressOffset() {
        super.updateProgressOffset();
        // 100 is raw pixels, so the pull distance looks shorter on denser screens.
        int height =  100;
        setProgressViewOffset(false,0, height);
    }


    //拦截事件,在外部无法响应紧急终止传递
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A false from the listener keeps the gesture with the child; otherwise the superclass
        // decides.
        if(interceptListener!=null){
            if(!interceptListener.shouldIntercept(ev)){
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }


    public TouchInterceptListener1 interceptListener;
    public void setListener(TouchInterceptListener1 listener){
        this.interceptListener = listener;
    }

    /**
     * This interface is separate from the other layout's listener, so the two listener types
     * cannot be swapped.
     */
    public interface TouchInterceptListener1 {
        /**
         * 是否拦截事件
         * @return true-继续拦截
         *         false-中断拦截
         */
        public boolean shouldIntercept(MotionEvent ev);
    }




    public BmMiddleSwipeRefreshLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
