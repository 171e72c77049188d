/*
 * Stores a list position together with a callback. On each click it passes that position and the
 * clicked view to OnPositionClickListener.onItemClick.
 */
package app.appcenter.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
   public final OnPositionClickListener listener;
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
