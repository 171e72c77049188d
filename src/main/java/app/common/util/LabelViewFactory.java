package app.common.util;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Makes the image of one title (badge) for a row of them: 16dp high, its width following the
 * image, with a small gap after it.
 */
public final class LabelViewFactory {

    private LabelViewFactory() {
    }

    public static ImageView createLabelView(Context context, String url) {
        float density = context.getResources().getDisplayMetrics().density;
        ImageView label = new ImageView(context);
        label.setAdjustViewBounds(true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, (int) (16 * density));
        params.setMarginEnd((int) (4 * density));
        label.setLayoutParams(params);
        ImageHelper.loadImage(context, url, label);
        return label;
    }
}
