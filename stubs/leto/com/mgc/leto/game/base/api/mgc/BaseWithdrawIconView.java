// Stand-in for the mini-game SDK (not served): the floating withdraw icon; it keeps its style and flags and docks to the nearer side.
package com.mgc.leto.game.base.api.mgc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BaseWithdrawIconView extends FrameLayout {
    private int styleId;
    private boolean draggable;
    private boolean dockable;

    public BaseWithdrawIconView(Context context) {
        super(context);
    }

    public BaseWithdrawIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getStyleId() {
        return styleId;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public int getPixelHeight() {
        return getHeight();
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setDockable(boolean dockable) {
        this.dockable = dockable;
    }

    /** Whether the icon docks to a side. */
    public boolean c() {
        return dockable;
    }

    /** Whether the icon can be dragged. */
    public boolean d() {
        return draggable;
    }

    /** Docks the icon to the nearer side of its parent. */
    public void b() {
        View parent = (View) getParent();
        if (parent == null) {
            return;
        }
        float center = getX() + getWidth() / 2f;
        setX(center < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth());
    }

    /** Takes the icon off the screen. */
    public void g() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
