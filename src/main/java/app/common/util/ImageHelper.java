package app.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.torvenix.pellanix.basecommons.R;
import com.noober.background.drawable.DrawableCreator;

import java.io.File;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import q.a.a.a.g.b;

/**
 * Thin facade: every load call forwards to ImageDelegate.INSTANCE with arguments unchanged, nulls
 * included, so null handling belongs to the delegate. Only the drawable setters and cancel/pause
 * check for null here.
 */
public  final class ImageHelper {

    public static final ImageHelper INSTANCE = new ImageHelper();

    /**
     * Static, unlike most overloads, so Java callers can use it without INSTANCE.
     */
    @JvmStatic
    public static final void loadImage(@Nullable  Context context, @Nullable String url, @Nullable ImageView imageView) {
        ImageDelegate.INSTANCE.loadImage(context, url, imageView);
    }

    @JvmStatic
    public static final void loadImageAlt(@Nullable Context context, @Nullable  String url, @Nullable ImageView imageView) {
        // Forwards to the delegate's renderImage, not loadImage, despite the name.
        ImageDelegate.INSTANCE.renderImage(context, url, imageView);
    }

    /**
     * iconType reaches the delegate's loadFile unchanged.
     */
    public final  void loadFileImage(@Nullable Context context,@Nullable  File url, @Nullable  ImageView imageView,int iconType) {
        ImageDelegate.INSTANCE.loadFile(context, url, imageView,iconType);
    }

    /**
     * The three resource methods forward to different delegate methods (displayResource,
     * loadResource, showResource), so the one chosen decides the delegate's behavior.
     */
    public final void loadResourceImage(@Nullable Context context, int id, @Nullable ImageView imageView) {
        ImageDelegate.INSTANCE.displayResource(context, id, imageView);
    }

    public final void bindImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView) {
        ImageDelegate.INSTANCE.bindImage(context, url, imageView);
    }

    public final void drawImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView) {
        ImageDelegate.INSTANCE.drawImage(context, url, imageView);
    }

    public final void paintImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView) {
        ImageDelegate.INSTANCE.paintImage(context, url, imageView);
    }


    /**
     * layoutType is interpreted by the delegate, and no mapping is added here.
     */
    public final int getImageSize(int layoutType) {
        return ImageDelegate.INSTANCE.getImageSize(layoutType);
    }

    @JvmStatic
    public static final void loadImageAltSized(@Nullable Context context,@Nullable  String url,@Nullable ImageView imageView,int layoutType) {
        // Forwards to the delegate's four-argument bindImage, not loadImage.
        ImageDelegate.INSTANCE.bindImage(context, url, imageView, layoutType);
    }


    public final  void cancelImageLoad(@Nullable Context context) {
        // A null context skips the delegate call entirely.
        if (context != null){
            ImageDelegate.INSTANCE.cancelImageLoad(context);
        }
    }

    public final  void pauseImageLoad(@Nullable Context context) {
        if (context != null){
            ImageDelegate.INSTANCE.pauseImageLoad(context);
        }
    }

    public final void displayImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView) {
        ImageDelegate.INSTANCE.displayImage(context, url, imageView);
    }

    public final void loadImage(@Nullable Fragment fragment, @Nullable String url, @Nullable ImageView imageView, @Nullable RelativeLayout layout) {
        ImageDelegate.INSTANCE.loadImage(fragment, url, imageView, layout);
    }

    public final void displayImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView, int layoutType) {
        ImageDelegate.INSTANCE.displayImage(context, url, imageView, layoutType);
    }

    public final void showImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView, int layoutType) {
        ImageDelegate.INSTANCE.showImage(context, url, imageView, layoutType);
    }

    public final void renderImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView, int layoutType) {
        ImageDelegate.INSTANCE.renderImage(context, url, imageView, layoutType);
    }

    public final void drawImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView, int layoutType) {
        ImageDelegate.INSTANCE.drawImage(context, url, imageView, layoutType);
    }

    public final void paintImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView, int layoutType) {
        ImageDelegate.INSTANCE.paintImage(context, url, imageView, layoutType);
    }

    public final void loadResource(@Nullable Context context, int id, @Nullable ImageView imageView) {
        ImageDelegate.INSTANCE.loadResource(context, id, imageView);
    }

    public final void displayImage(@Nullable Fragment fragment, @Nullable String url, @Nullable ImageView imageView) {
        ImageDelegate.INSTANCE.displayImage(fragment, url, imageView);
    }

    public final void showResource(@Nullable Context context, int id, @Nullable ImageView imageView) {
        ImageDelegate.INSTANCE.showResource(context, id, imageView);
    }

    public final void renderImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView, int width, int height) {
        ImageDelegate.INSTANCE.renderImage(context, url, imageView, width, height);
    }

    public final void drawImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView, int width, int height) {
        ImageDelegate.INSTANCE.drawImage(context, url, imageView, width, height);
    }

    public final void displayImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView, int width, int height) {
        ImageDelegate.INSTANCE.displayImage(context, url, imageView, width, height);
    }

    /**
     * cornerDimen is passed as is, and the delegate decides how it is read.
     */
    public final void loadImage(@Nullable Fragment fragment, @Nullable String url, @Nullable ImageView imageView, int layoutType, int cornerDimen) {
        ImageDelegate.INSTANCE.loadImage(fragment, url, imageView, layoutType, cornerDimen);
    }

    public final void loadImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView, int layoutType) {
        ImageDelegate.INSTANCE.loadImage(context, url, imageView, layoutType);
    }

    public final void displayImage(@Nullable Fragment fragment, @Nullable String url, @Nullable ImageView imageView, int layoutType) {
        ImageDelegate.INSTANCE.displayImage(fragment, url, imageView, layoutType);
    }

    public final void bindImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView, int layoutType, int cornerSize) {
        ImageDelegate.INSTANCE.bindImage(context, url, imageView, layoutType, cornerSize);
    }

    public final void bindImage(@Nullable Fragment fragment, @Nullable String url, @Nullable ImageView imageView, int layoutType) {
        ImageDelegate.INSTANCE.bindImage(fragment, url, imageView, layoutType);
    }

    public final void loadImage(@Nullable Fragment fragment,@Nullable String url, @Nullable ImageView imageView) {
        ImageDelegate.INSTANCE.loadImage(fragment, url, imageView);
    }

    public final void showImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView, int width, int height) {
        ImageDelegate.INSTANCE.showImage(context, url, imageView, width, height);
    }

    /**
     * The single int here is a corner size, while the Context overload of showImage with one int
     * takes a layoutType. Same-position ints are not interchangeable across overloads.
     */
    public final void showImage(@Nullable Fragment fragment, @Nullable String url, @Nullable ImageView imageView, int cornerSize) {
        ImageDelegate.INSTANCE.showImage(fragment, url, imageView, cornerSize);
    }

    public final void loadImage(@Nullable Fragment fragment, @Nullable String url, @Nullable ImageView imageView, int layoutType) {
        ImageDelegate.INSTANCE.loadImage(fragment, url, imageView, layoutType);
    }

    public final void showImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView) {
        ImageDelegate.INSTANCE.showImage(context, url, imageView);
    }

    public final void showResource(@Nullable Context context, int id, @Nullable ImageView imageView, int cornerSize) {
        ImageDelegate.INSTANCE.showResource(context, id, imageView, cornerSize);
    }

    public final void bindResource(@Nullable Context context, int id, @Nullable ImageView imageView, int cornerSize) {
        ImageDelegate.INSTANCE.bindResource(context, id, imageView, cornerSize);
    }

    public final void setDrawableImage(@Nullable Context context, @Nullable Drawable drawable, @Nullable ImageView imageView, int width, int height) {
        // A null drawable does nothing, so the ImageView keeps whatever it showed before.
        if (drawable != null) {
            ImageDelegate.INSTANCE.loadDrawable(context, drawable, imageView, width, height);
        }
    }

    public final void displayImage(@Nullable Fragment fragment, @Nullable String url, @Nullable ImageView imageView, int layoutType, int cornerDimen) {
        ImageDelegate.INSTANCE.displayImage(fragment, url, imageView, layoutType, cornerDimen);
    }

    public final void setDrawableImage(@Nullable Context context, @Nullable Drawable drawable, @Nullable ImageView imageView, int cornerDimen) {
        if (drawable != null) {
            ImageDelegate.INSTANCE.loadDrawable(context, drawable, imageView, cornerDimen);
        }
    }

    public final void setDrawableImage(@Nullable Context context, @Nullable Drawable drawable, @Nullable ImageView imageView) {
        if (drawable != null) {
            ImageDelegate.INSTANCE.loadDrawable(context, drawable, imageView);
        }
    }

    /**
     * 创建圆角背景
     */
    @Nullable
    public final  Drawable createCornerDrawable(@NotNull  Context mContext, int color, int radius) {
        // The fill is always the white color resource, and color sets only the stroke. Both radius
        // and the stroke width of 1 go through b.a first.
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        return new DrawableCreator.Builder()
                .setCornersRadius(b.a(mContext, radius))
                .setSolidColor(ContextCompat.getColor(mContext, R.color.color_ffffff))
                .setStrokeColor(color)
                .setStrokeWidth(b.a(mContext, (double)1.0F))
                .build();
    }

    /*
        * 创建圆角背景
        * */
    @NotNull
    public final Drawable createSolidDrawable(@Nullable Context mContext, int color) {
        // Fill and stroke share one color, so no border shows. The corner radius comes from b.a
        // applied to the dp8 dimension resource id.
        Drawable mDrawable = new DrawableCreator.Builder().setCornersRadius(b.a(mContext, R.dimen.dp8)).setSolidColor(color).setStrokeColor(color).build();
        // Throws if build returned null, which keeps the NotNull return true.
        Intrinsics.checkNotNullExpressionValue(mDrawable, "DrawableCreator.Builder(\u2026lor)\n            .build()");
        return mDrawable;
    }

    /*
   * 创建圆角
   * */
    @Nullable
    public final  Drawable createStrokeDrawable(@Nullable Context mContext, int color, int radius) {
        // No stroke width is set, and fill and stroke share one color. The result is returned
        // without a null check, matching the Nullable annotation.
        Drawable mDrawable = new DrawableCreator.Builder()
                .setCornersRadius(b.a(mContext, radius))
                .setSolidColor(color)
                .setStrokeColor(color)
                .build();
        return mDrawable;
    }
}
