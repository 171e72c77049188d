// Stand-in for SmartRefreshLayout 1.x (not served): pull the content down to refresh, up to load more.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pulls are caught only by intercepting touches, while the library also takes nested scrolling
 * from its content; one offset moves header, content and footer together.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;

    private final int spinnerHeight;
    private int footerHeight;
    private final int touchSlop;
    private RefreshHeader header;
    private RefreshFooter footer;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMultiPurposeListener multiPurposeListener;
    private RefreshState state = RefreshState.None;
    /** Positive while the header shows, negative while the footer shows. */
    private int offset;
    private float downY;
    private float lastY;
    private boolean dragging;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spinnerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        footerHeight = spinnerHeight;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The default header and footer here are one line of state text; the library's defaults
        // are drawn animations unless an app sets its own default creators.
        StateText text = new StateText(context);
        header = text;
        addView(text.getView());
        setRefreshFooter(new StateText(context));
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** On (the default), a pull up at the content's end loads at once, without a release past the footer. */
    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        // The library also loads when the content merely scrolls or flings to its end; here a
        // finger pull past the touch slop is needed.
        enableAutoLoadMore = enabled;
        return this;
    }

    /** 0 hides the footer: then any pull up at the end is enough to load. */
    @Override
    public RefreshLayout setFooterHeight(float dp) {
        footerHeight = (int) (dp * getResources().getDisplayMetrics().density);
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = newFooter;
        addView(newFooter.getView());
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Finishes at once; the library's no-argument form first waits until the spinner has shown
        // for a short minimum time.
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (state == RefreshState.Refreshing) {
            if (multiPurposeListener != null) {
                multiPurposeListener.onHeaderFinish(header, success);
            }
            setState(RefreshState.RefreshFinish);
            animateTo(0);
        }
        return this;
    }

    /** Finishes the refresh after the delay, unless it has finished before. */
    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> finishRefresh(true), delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        // Finishes at once, without the short minimum display time that the library's no-argument
        // form waits for.
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (state == RefreshState.Loading) {
            if (multiPurposeListener != null) {
                multiPurposeListener.onFooterFinish(footer, success);
            }
            setState(RefreshState.LoadFinish);
            animateTo(0);
        }
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        header.onStateChanged(this, oldState, newState);
        footer.onStateChanged(this, oldState, newState);
        if (multiPurposeListener != null) {
            multiPurposeListener.onStateChanged(this, oldState, newState);
        }
    }

    /** A pull only starts what a listener will finish. */
    private boolean canRefresh() {
        return enableRefresh && refreshListener != null;
    }

    private boolean canLoadMore() {
        return enableLoadMore && loadMoreListener != null;
    }

    /** The first child that is neither the header nor the footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header.getView() && child != footer.getView()) {
                return child;
            }
        }
        return null;
    }

    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pulled(event);
    }

    /** Tracks a gesture; true once it pulls the content past its scroll end. */
    private boolean pulled(MotionEvent event) {
        View content = content();
        if (content == null || state.isOpening || state.isFinishing) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = lastY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            float dy = event.getY() - downY;
            if (dy > touchSlop && canRefresh() && !canScroll(content, -1)
                    || -dy > touchSlop && canLoadMore() && !canScroll(content, 1)) {
                dragging = true;
                lastY = event.getY();
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pulled(event);
                return content() != null;
            case MotionEvent.ACTION_MOVE:
                if (!pulled(event) || state.isOpening || state.isFinishing) {
                    return true;
                }
                int next = offset + (int) ((event.getY() - lastY) * DRAG_RATE);
                lastY = event.getY();
                if (next > 0 && !canRefresh() || next < 0 && !canLoadMore()) {
                    next = 0;
                }
                moveTo(next, true);
                if (next < 0 && enableAutoLoadMore) {
                    dragging = false;
                    setState(RefreshState.ReleaseToLoad);
                    release();
                } else if (next > 0) {
                    setState(next >= spinnerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (next < 0) {
                    setState(-next >= footerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                } else {
                    setState(RefreshState.None);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            if (multiPurposeListener != null) {
                multiPurposeListener.onHeaderReleased(header, spinnerHeight, spinnerHeight * 2);
                multiPurposeListener.onHeaderStartAnimator(header, spinnerHeight, spinnerHeight * 2);
            }
            setState(RefreshState.Refreshing);
            animateTo(spinnerHeight);
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
            if (multiPurposeListener != null) {
                multiPurposeListener.onRefresh(this);
            }
        } else if (state == RefreshState.ReleaseToLoad) {
            if (multiPurposeListener != null) {
                multiPurposeListener.onFooterReleased(footer, footerHeight, footerHeight * 2);
                multiPurposeListener.onFooterStartAnimator(footer, footerHeight, footerHeight * 2);
            }
            setState(RefreshState.Loading);
            animateTo(-footerHeight);
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore(this);
            }
            if (multiPurposeListener != null) {
                multiPurposeListener.onLoadMore(this);
            }
        } else {
            animateTo(0);
        }
    }

    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(a -> {
            moveTo((Integer) a.getAnimatedValue(), false);
            if (a.getAnimatedFraction() >= 1f && target == 0 && !state.isOpening) {
                setState(RefreshState.None);
            }
        });
        animator.start();
    }

    private void moveTo(int newOffset, boolean isDragging) {
        offset = newOffset;
        float percent = Math.abs(newOffset) / (float) spinnerHeight;
        if (multiPurposeListener != null) {
            if (newOffset >= 0) {
                multiPurposeListener.onHeaderMoving(header, isDragging, percent, newOffset, spinnerHeight, spinnerHeight * 2);
            }
            if (newOffset <= 0) {
                multiPurposeListener.onFooterMoving(footer, isDragging, footerHeight > 0 ? -newOffset / (float) footerHeight : 1f, -newOffset, footerHeight, footerHeight * 2);
            }
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View content = content();
        if (content != null) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                width = content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            }
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                height = content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            }
        }
        int spinnerWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        header.getView().measure(spinnerWidth, MeasureSpec.makeMeasureSpec(spinnerHeight(header.getSpinnerStyle(), spinnerHeight), MeasureSpec.EXACTLY));
        footer.getView().measure(spinnerWidth, MeasureSpec.makeMeasureSpec(spinnerHeight(footer.getSpinnerStyle(), footerHeight), MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    private int spinnerHeight(SpinnerStyle style, int height) {
        return style == SpinnerStyle.Scale ? Math.max(Math.abs(offset), 1) : height;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = content();
        int top = getPaddingTop() + offset;
        int bottom = top;
        if (content != null) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            top += lp.topMargin;
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
            bottom = top + content.getMeasuredHeight() + lp.bottomMargin;
        }
        View headerView = header.getView();
        headerView.layout(0, top - headerView.getMeasuredHeight(), r - l, top);
        View footerView = footer.getView();
        footerView.layout(0, bottom, r - l, bottom + footerView.getMeasuredHeight());
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /** The default header and footer: one line telling the state. */
    private static final class StateText extends TextView implements RefreshHeader, RefreshFooter {
        StateText(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextColor(0xff666666);
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public SpinnerStyle getSpinnerStyle() {
            return SpinnerStyle.Translate;
        }

        @Override
        public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
            switch (newState) {
                case PullDownToRefresh: setText("下拉可以刷新"); break;
                case ReleaseToRefresh: setText("释放立即刷新"); break;
                case Refreshing: setText("正在刷新..."); break;
                case RefreshFinish: setText("刷新完成"); break;
                case PullUpToLoad: setText("上拉加载更多"); break;
                case ReleaseToLoad: setText("释放立即加载"); break;
                case Loading: setText("正在加载..."); break;
                case LoadFinish: setText("加载完成"); break;
                default: break;
            }
        }
    }
}
