/*
 * Ties a fixed list position to a click callback. Each click passes the stored position and the
 * clicked view to the OnPositionClickListener.
 */
package app.accounttransaction.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final OnPositionClickListener listener;
    /**
     * Captured once at construction and final, so a later move of the row does not change the
     * reported position.
     */
    public final int position;

    @Override
    public void onClick(View view) {
        this.listener.onItemClick(this.position, view);
    }

    public PositionClickListener(OnPositionClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    public interface OnPositionClickListener {
        void onItemClick(int position, View view);
    }
}
