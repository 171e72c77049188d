/*
 * Builds a two-item popup menu each time show is called and drops it below the given view. Each
 * item is a TextView whose click first dismisses the popup and then calls whichever listener is
 * set at that moment: the first item calls the refresh listener and the second the reload
 * listener. The listeners and the last popup live in fields, so the setters may run before or
 * after show.
 */
package app.modules.forum.callback;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The find tab's publish menu, shown under its menu button: "发帖" (post a discussion) runs the
 * refresh callback and "发视频" (publish a video) the reload callback; a tap closes the menu first.
 */
public class FindCallbacks {

    /** The "发帖" item. */
    public interface RefreshCallback {
        void onRefresh();
    }

    /** The "发视频" item. */
    public interface ReloadCallback {
        void onReload();
    }

    private final Context context;
    private RefreshCallback refreshListener;
    private ReloadCallback reloadListener;
    /**
     * Replaced on every show call; the item click handlers dismiss whatever window this field
     * holds when they run.
     */
    public PopupWindow popupWindow;

    public FindCallbacks(Context context) {
        this.context = context;
    }

    public void setRefreshListener(RefreshCallback listener) {
        refreshListener = listener;
    }

    public void setReloadListener(ReloadCallback listener) {
        reloadListener = listener;
    }

    /** Shows the menu under anchor. */
    public void show(View anchor) {
        // A null context passed to the constructor falls back to the anchor's own context.
        Context ctx = context != null ? context : anchor.getContext();
        LinearLayout menu = new LinearLayout(ctx);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable together with outside-touchable lets a touch outside the menu
        // close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        menu.addView(item(ctx, "发帖", v -> {
            if (refreshListener != null) refreshListener.onRefresh();
        }));
        menu.addView(item(ctx, "发视频", v -> {
            if (reloadListener != null) reloadListener.onReload();
        }));
        popupWindow.showAsDropDown(anchor);
    }

    private TextView item(Context ctx, String text, View.OnClickListener action) {
        TextView item = new TextView(ctx);
        // Twelve density-independent pixels in screen pixels: at density 3.0 this is 36, so the
        // side padding is 72.
        int padding = (int) (12 * ctx.getResources().getDisplayMetrics().density);
        item.setText(text);
        item.setTextColor(Color.DKGRAY);
        item.setGravity(Gravity.CENTER);
        item.setPadding(padding * 2, padding, padding * 2, padding);
        item.setOnClickListener(v -> {
            popupWindow.dismiss();
            action.onClick(v);
        });
        return item;
    }
}
