package com.torvenix.braroria.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * The touch layer over a playing video: a horizontal drag reports how far it went as a share of
 * the view's width (-1 to 1), and lifting the finger is reported once. A tap passes on as a click.
 */
public class VideoTouchView extends View {

    public interface OnTouchSlideListener {
        void onSlide(float progress);

        void onUp();
    }

    private OnTouchSlideListener listener;
    private float downX;
    private boolean dragged;

    public VideoTouchView(Context context) {
        super(context);
    }

    public VideoTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchSlideListener(OnTouchSlideListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragged = true;
                }
                if (listener != null && getWidth() > 0) {
                    listener.onSlide(Math.max(-1f, Math.min(1f, (event.getX() - downX) / getWidth())));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onUp();
                }
                if (!dragged) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
