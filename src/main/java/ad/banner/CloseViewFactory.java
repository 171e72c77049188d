package ad.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Makes the frame of an API banner: a box of the given size with a close button (id 99981) in
 * its top right corner, which calls the given listener.
 */
public class CloseViewFactory {
    public static final int CLOSE_ID = 99981;

    public static View create(Context context, int height, int width, View.OnClickListener closeListener) {
        FrameLayout frame = new FrameLayout(context);
        frame.setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        TextView close = new TextView(context);
        close.setId(CLOSE_ID);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0x80000000);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(closeListener);
        frame.addView(close, new FrameLayout.LayoutParams(height / 2, height / 2, Gravity.TOP | Gravity.END));
        return frame;
    }
}
