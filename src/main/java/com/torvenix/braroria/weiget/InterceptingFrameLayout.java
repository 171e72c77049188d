package com.torvenix.braroria.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The frame of the video feed: a horizontal swipe over it (wider than twice its height and than
 * a quarter of the frame) is taken from the list and reported as a move to the left (the finger
 * goes left) or to the right. Vertical swipes stay with the list.
 */
public class InterceptingFrameLayout extends FrameLayout {

    public interface OnLeftMoveListener {
        void onLeftMove();
    }

    public interface OnRightMoveListener {
        void onRightMove();
    }

    private final int touchSlop;
    private float downX, downY;
    private OnLeftMoveListener leftMoveListener;
    private OnRightMoveListener rightMoveListener;

    public InterceptingFrameLayout(Context context) {
        this(context, null);
    }

    public InterceptingFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnLeftMoveListener(OnLeftMoveListener listener) {
        leftMoveListener = listener;
    }

    public void setOnRightMoveListener(OnRightMoveListener listener) {
        rightMoveListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(event.getX() - downX);
            return dx > touchSlop && dx > 2 * Math.abs(event.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (Math.abs(dx) > getWidth() / 4f && Math.abs(dx) > 2 * Math.abs(event.getY() - downY)) {
                if (dx < 0 && leftMoveListener != null) {
                    leftMoveListener.onLeftMove();
                } else if (dx > 0 && rightMoveListener != null) {
                    rightMoveListener.onRightMove();
                }
            }
        }
        return true;
    }
}
