// Stand-in for swipe-panel (not served): wraps a view and reports a full sideways swipe that starts at its left or right edge.
package com.blankj.swipepanel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipePanel extends FrameLayout {
    public interface OnFullSwipeListener {
        /** direction is Gravity.LEFT or Gravity.RIGHT, the edge the swipe started from. */
        void onFullSwipe(int direction);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    /** How far a finger must travel for a full swipe. */
    private final float fullDistance;
    private int leftEdgeSize;
    private int rightEdgeSize;
    private boolean rightEnabled;
    private Drawable leftDrawable;
    private Drawable rightDrawable;
    private OnFullSwipeListener listener;
    private int direction;
    private float downX;
    private float touchY;
    private float progress;
    private boolean swiping;

    public SwipePanel(Context context) {
        super(context);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        fullDistance = 100 * context.getResources().getDisplayMetrics().density;
        paint.setColor(0xcc000000);
    }

    public void setLeftEdgeSize(int size) {
        leftEdgeSize = size;
    }

    public void setRightEdgeSize(int size) {
        rightEdgeSize = size;
    }

    public void setRightEnabled(boolean enabled) {
        rightEnabled = enabled;
    }

    public void setLeftDrawable(int drawableRes) {
        leftDrawable = getContext().getDrawable(drawableRes);
    }

    public void setRightDrawable(int drawableRes) {
        rightDrawable = getContext().getDrawable(drawableRes);
    }

    public void setOnFullSwipeListener(OnFullSwipeListener listener) {
        this.listener = listener;
    }

    /** Puts this panel where the view stands, with the view inside it. */
    public void wrapView(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            parent.removeView(view);
            parent.addView(this, index, params);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Takes back the swipe shown from that edge. */
    public void close(int closeDirection) {
        if (closeDirection == direction) {
            progress = 0f;
            direction = 0;
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                touchY = event.getY();
                swiping = false;
                // Only the left and right edges are watched in this stub, while the library's
                // panel also takes swipes from the top and bottom edges.
                if (downX < leftEdgeSize) {
                    direction = Gravity.LEFT;
                } else if (rightEnabled && downX > getWidth() - rightEdgeSize) {
                    direction = Gravity.RIGHT;
                } else {
                    direction = 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                swiping = direction == Gravity.LEFT && dx > touchSlop || direction == Gravity.RIGHT && -dx > touchSlop;
                break;
            default:
                break;
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (direction == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dx = direction == Gravity.LEFT ? event.getX() - downX : downX - event.getX();
                progress = Math.max(0f, Math.min(1f, dx / fullDistance));
                touchY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                swiping = false;
                if (progress >= 1f && listener != null) {
                    listener.onFullSwipe(direction);
                } else {
                    close(direction);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                close(direction);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (progress <= 0f) {
            return;
        }
        // A half circle grows out of the edge with the swipe, the edge's drawable in it.
        float radius = fullDistance / 3 * progress;
        float cx = direction == Gravity.LEFT ? 0f : getWidth();
        canvas.drawCircle(cx, touchY, radius, paint);
        Drawable icon = direction == Gravity.LEFT ? leftDrawable : rightDrawable;
        if (icon != null) {
            int half = (int) (radius / 3);
            int iconX = (int) (direction == Gravity.LEFT ? radius / 2 : getWidth() - radius / 2);
            icon.setBounds(iconX - half, (int) touchY - half, iconX + half, (int) touchY + half);
            icon.draw(canvas);
        }
    }
}
