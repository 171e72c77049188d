/*
 * Adds material callbacks to NativeAdListener: one drawable with its image URLs, or a weakly held
 * drawable list with two URL lists. OwnNativeAd forwards these only to listeners implementing this
 * interface.
 */
package ad.display;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.List;

public interface NativeAdMaterialListener extends NativeAdListener {

    void onDrawableLoaded(int adType, @Nullable Drawable drawable, @NonNull List<String> imageUrls);

    void onImagesLoaded(int adType, @Nullable WeakReference<List<Drawable>> drawables,
                        @NonNull List<String> imageUrls, @Nullable List<String> images2);


}
