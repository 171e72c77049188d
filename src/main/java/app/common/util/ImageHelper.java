/*
 * A static front for image loading. Nearly every method forwards its arguments unchanged to
 * ImageDelegate.INSTANCE, which does the work. Most methods differ only in the delegate method
 * they reach and in the owner type, Context or Fragment. A later group funnels many
 * screen-specific names into one ImageDelegate.load call, packing their int options into an array
 * and passing a trailing boolean. Three builders make rounded-rectangle drawables with
 * DrawableCreator, sizing corners through UIUtil.dip2px or a dimension resource.
 */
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

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public final class ImageHelper {

    /**
     * The class has no instance fields and every method is static, so this object carries nothing.
     */
    public static final ImageHelper INSTANCE = new ImageHelper();

    @JvmStatic
    public static final void loadImage(@Nullable  Context context, @Nullable String url, @Nullable ImageView imageView) {
        // Forwarded as is; nulls are passed through, and handling them is left to ImageDelegate.
        ImageDelegate.INSTANCE.loadImage(context, url, imageView);
    }

    @JvmStatic
    public static final void loadImageAlt(@Nullable Context context, @Nullable  String url, @Nullable ImageView imageView) {
        // Reaches ImageDelegate.renderImage with no size argument, while the renderImage methods
        // here add a layoutType or a width and height.
        ImageDelegate.INSTANCE.renderImage(context, url, imageView);
    }

    public static void loadFileImage(@Nullable Context context,@Nullable  File url, @Nullable  ImageView imageView,int iconType) {
        // iconType goes through unchanged to ImageDelegate.loadFile along with the File.
        ImageDelegate.INSTANCE.loadFile(context, url, imageView,iconType);
    }

    public static void loadResourceImage(@Nullable Context context, int id, @Nullable ImageView imageView) {
        // Reaches displayResource, while loadResource and showResource below reach delegate
        // methods of their own names.
        ImageDelegate.INSTANCE.displayResource(context, id, imageView);
    }

    public static void bindImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView) {
        ImageDelegate.INSTANCE.bindImage(context, url, imageView);
    }

    /**
     * drawImage, paintImage, showImage, renderImage and displayImage each come in several
     * overloads. They differ in owner type and in whether they add a layoutType, a width and
     * height, or a corner value, and each lands on the delegate method of the same name.
     */
    public static void drawImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView) {
        ImageDelegate.INSTANCE.drawImage(context, url, imageView);
    }

    public static void paintImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView) {
        ImageDelegate.INSTANCE.paintImage(context, url, imageView);
    }


    public static int getImageSize(int layoutType) {
        return ImageDelegate.INSTANCE.getImageSize(layoutType);
    }

    @JvmStatic
    public static final void loadImageAltSized(@Nullable Context context,@Nullable  String url,@Nullable ImageView imageView,int layoutType) {
        // Reaches ImageDelegate.bindImage with a layoutType; no bindImage overload here takes a
        // Context with only a layoutType, so this is the way to reach it.
        ImageDelegate.INSTANCE.bindImage(context, url, imageView, layoutType);
    }


    public static void cancelImageLoad(@Nullable Context context) {
        // A null context skips the call, so calling before a context exists does nothing;
        // pauseImageLoad has the same guard.
        if (context != null){
            ImageDelegate.INSTANCE.cancelImageLoad(context);
        }
    }

    public static void pauseImageLoad(@Nullable Context context) {
        if (context != null){
            ImageDelegate.INSTANCE.pauseImageLoad(context);
        }
    }

    public static void displayImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView) {
        ImageDelegate.INSTANCE.displayImage(context, url, imageView);
    }

    public static void loadImage(@Nullable Fragment fragment, @Nullable String url, @Nullable ImageView imageView, @Nullable RelativeLayout layout) {
        ImageDelegate.INSTANCE.loadImage(fragment, url, imageView, layout);
    }

    /**
     * The int here is a layoutType. The width-and-height overloads are told apart only by their
     * fifth argument.
     */
    public static void displayImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView, int layoutType) {
        ImageDelegate.INSTANCE.displayImage(context, url, imageView, layoutType);
    }

    public static void showImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView, int layoutType) {
        ImageDelegate.INSTANCE.showImage(context, url, imageView, layoutType);
    }

    public static void renderImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView, int layoutType) {
        ImageDelegate.INSTANCE.renderImage(context, url, imageView, layoutType);
    }

    public static void drawImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView, int layoutType) {
        ImageDelegate.INSTANCE.drawImage(context, url, imageView, layoutType);
    }

    public static void paintImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView, int layoutType) {
        ImageDelegate.INSTANCE.paintImage(context, url, imageView, layoutType);
    }

    public static void loadResource(@Nullable Context context, int id, @Nullable ImageView imageView) {
        ImageDelegate.INSTANCE.loadResource(context, id, imageView);
    }

    public static void displayImage(@Nullable Fragment fragment, @Nullable String url, @Nullable ImageView imageView) {
        ImageDelegate.INSTANCE.displayImage(fragment, url, imageView);
    }

    public static void showResource(@Nullable Context context, int id, @Nullable ImageView imageView) {
        ImageDelegate.INSTANCE.showResource(context, id, imageView);
    }

    public static void renderImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView, int width, int height) {
        ImageDelegate.INSTANCE.renderImage(context, url, imageView, width, height);
    }

    public static void drawImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView, int width, int height) {
        ImageDelegate.INSTANCE.drawImage(context, url, imageView, width, height);
    }

    public static void displayImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView, int width, int height) {
        ImageDelegate.INSTANCE.displayImage(context, url, imageView, width, height);
    }

    public static void loadImage(@Nullable Fragment fragment, @Nullable String url, @Nullable ImageView imageView, int layoutType, int cornerDimen) {
        // cornerDimen is passed on unchanged with layoutType. displayImage(Fragment, ...,
        // layoutType, cornerDimen) has the same shape but reaches displayImage.
        ImageDelegate.INSTANCE.loadImage(fragment, url, imageView, layoutType, cornerDimen);
    }

    public static void loadImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView, int layoutType) {
        ImageDelegate.INSTANCE.loadImage(context, url, imageView, layoutType);
    }

    public static void displayImage(@Nullable Fragment fragment, @Nullable String url, @Nullable ImageView imageView, int layoutType) {
        ImageDelegate.INSTANCE.displayImage(fragment, url, imageView, layoutType);
    }

    public static void bindImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView, int layoutType, int cornerSize) {
        // The Context version of bindImage takes layoutType and cornerSize, while the Fragment
        // version below takes only layoutType.
        ImageDelegate.INSTANCE.bindImage(context, url, imageView, layoutType, cornerSize);
    }

    public static void bindImage(@Nullable Fragment fragment, @Nullable String url, @Nullable ImageView imageView, int layoutType) {
        ImageDelegate.INSTANCE.bindImage(fragment, url, imageView, layoutType);
    }

    /**
     * The overload is chosen by the static type of the first argument. Because loadImage also has
     * a Context version with these arguments, a literal null there does not compile without a
     * cast.
     */
    public static void loadImage(@Nullable Fragment fragment,@Nullable String url, @Nullable ImageView imageView) {
        ImageDelegate.INSTANCE.loadImage(fragment, url, imageView);
    }

    public static void showImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView, int width, int height) {
        ImageDelegate.INSTANCE.showImage(context, url, imageView, width, height);
    }

    /**
     * With a Fragment the fourth int is passed as cornerSize, but with a Context (showImage above)
     * it is a layoutType. The same call shape therefore means different things depending on the
     * owner type.
     */
    public static void showImage(@Nullable Fragment fragment, @Nullable String url, @Nullable ImageView imageView, int cornerSize) {
        ImageDelegate.INSTANCE.showImage(fragment, url, imageView, cornerSize);
    }

    public static void loadImage(@Nullable Fragment fragment, @Nullable String url, @Nullable ImageView imageView, int layoutType) {
        ImageDelegate.INSTANCE.loadImage(fragment, url, imageView, layoutType);
    }

    public static void showImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView) {
        ImageDelegate.INSTANCE.showImage(context, url, imageView);
    }

    public static void showResource(@Nullable Context context, int id, @Nullable ImageView imageView, int cornerSize) {
        // showResource and bindResource take the same arguments but reach different delegate
        // methods.
        ImageDelegate.INSTANCE.showResource(context, id, imageView, cornerSize);
    }

    public static void bindResource(@Nullable Context context, int id, @Nullable ImageView imageView, int cornerSize) {
        ImageDelegate.INSTANCE.bindResource(context, id, imageView, cornerSize);
    }

    public static void setDrawableImage(@Nullable Context context, @Nullable Drawable drawable, @Nullable ImageView imageView, int width, int height) {
        // A null drawable returns without touching the view, leaving whatever it showed in place.
        if (drawable != null) {
            ImageDelegate.INSTANCE.loadDrawable(context, drawable, imageView, width, height);
        }
    }

    public static void displayImage(@Nullable Fragment fragment, @Nullable String url, @Nullable ImageView imageView, int layoutType, int cornerDimen) {
        ImageDelegate.INSTANCE.displayImage(fragment, url, imageView, layoutType, cornerDimen);
    }

    public static void setDrawableImage(@Nullable Context context, @Nullable Drawable drawable, @Nullable ImageView imageView, int cornerDimen) {
        if (drawable != null) {
            ImageDelegate.INSTANCE.loadDrawable(context, drawable, imageView, cornerDimen);
        }
    }

    public static void setDrawableImage(@Nullable Context context, @Nullable Drawable drawable, @Nullable ImageView imageView) {
        if (drawable != null) {
            ImageDelegate.INSTANCE.loadDrawable(context, drawable, imageView);
        }
    }

    /**
     * 创建圆角背景
     */
    @Nullable
    public static Drawable createCornerDrawable(@NotNull  Context mContext, int color, int radius) {
        // The fill is always the white color resource, and color sets only the stroke. Both radius
        // and the stroke width of 1 go through UIUtil.dip2px first.
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        return new DrawableCreator.Builder()
                .setCornersRadius(UIUtil.dip2px(mContext, radius))
                .setSolidColor(ContextCompat.getColor(mContext, R.color.color_ffffff))
                .setStrokeColor(color)
                .setStrokeWidth(UIUtil.dip2px(mContext, 1.0F))
                .build();
    }

    /*
        * 创建圆角背景
        * */
    @NotNull
    public static Drawable createSolidDrawable(@Nullable Context mContext, int color) {
        // Fill and stroke share one color, so no border shows. The corner radius is the pixel
        // value of the dp8 dimension resource.
        Drawable mDrawable = new DrawableCreator.Builder().setCornersRadius(mContext.getResources().getDimension(R.dimen.dp8)).setSolidColor(color).setStrokeColor(color).build();
        // Throws if build returned null, so the @NotNull return holds.
        Intrinsics.checkNotNullExpressionValue(mDrawable, "DrawableCreator.Builder(\u2026lor)\n            .build()");
        return mDrawable;
    }

    /*
   * 创建圆角
   * */
    @Nullable
    public static Drawable createStrokeDrawable(@Nullable Context mContext, int color, int radius) {
        // The same color fills and strokes, with no stroke width set. Unlike createSolidDrawable,
        // the radius comes from the radius argument in dp via UIUtil.dip2px.
        Drawable mDrawable = new DrawableCreator.Builder()
                .setCornersRadius(UIUtil.dip2px(mContext, radius))
                .setSolidColor(color)
                .setStrokeColor(color)
                .build();
        return mDrawable;
    }

    // The names under which the screens load their images (see ImageDelegate for the ints).

    public static void loadImageSized(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView, int radius) {
        // Builds the same call as loadRoundedImage with one radius: the radius is the array's only
        // element and the trailing flag is false.
        ImageDelegate.INSTANCE.load(context, url, imageView, new int[]{radius}, false);
    }

    public static void loadRoundedImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView, int radius) {
        ImageDelegate.INSTANCE.load(context, url, imageView, new int[]{radius}, false);
    }

    public static void loadRoundedImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView, int radius, int placeholder) {
        // The array order is radius, then placeholder.
        ImageDelegate.INSTANCE.load(context, url, imageView, new int[]{radius, placeholder}, false);
    }

    public static void loadRoundImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView, int radius) {
        // loadRoundImage, loadImageWithRadius, loadImageWithPlaceholder, loadImageWithDefault and
        // loadCornerImage all forward to loadRoundedImage with the same arguments, so changing
        // loadRoundedImage changes all of them.
        loadRoundedImage(context, url, imageView, radius);
    }

    public static void loadRoundImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView, int radius, int placeholder) {
        loadRoundedImage(context, url, imageView, radius, placeholder);
    }

    public static void loadImageWithRadius(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView, int radius) {
        loadRoundedImage(context, url, imageView, radius);
    }

    public static void loadImageWithRadius(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView, int radius, int placeholder) {
        loadRoundedImage(context, url, imageView, radius, placeholder);
    }

    public static void loadImageWithPlaceholder(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView, int radius, int placeholder) {
        loadRoundedImage(context, url, imageView, radius, placeholder);
    }

    public static void loadImageWithDefault(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView, int radius, int placeholder) {
        loadRoundedImage(context, url, imageView, radius, placeholder);
    }

    public static void loadCornerImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView, int radius) {
        loadRoundedImage(context, url, imageView, radius);
    }

    public static void loadCenterCropImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView, int placeholder) {
        // The placeholder is the array's only element, the same one-element shape that
        // loadRoundedImage fills with a radius. loadWithPlaceholder builds an identical call.
        ImageDelegate.INSTANCE.load(context, url, imageView, new int[]{placeholder}, false);
    }

    public static void loadWithPlaceholder(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView, int placeholder) {
        ImageDelegate.INSTANCE.load(context, url, imageView, new int[]{placeholder}, false);
    }

    public static void loadCornerMarkImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView) {
        // An empty array passes no int options. loadImageSimple, loadIcon and loadGifImage build
        // this exact call too.
        ImageDelegate.INSTANCE.load(context, url, imageView, new int[0], false);
    }

    public static void loadImageSimple(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView) {
        ImageDelegate.INSTANCE.load(context, url, imageView, new int[0], false);
    }

    public static void loadIcon(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView) {
        ImageDelegate.INSTANCE.load(context, url, imageView, new int[0], false);
    }

    /** Gif and still images alike (Glide plays a gif). */
    public static void loadGifImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView) {
        ImageDelegate.INSTANCE.load(context, url, imageView, new int[0], false);
    }

    public static void loadGif(@Nullable Object owner, @Nullable String url, @Nullable ImageView imageView) {
        // Takes any owner object, not only a Context, and otherwise matches loadGifImage.
        ImageDelegate.INSTANCE.load(owner, url, imageView, new int[0], false);
    }

    public static void loadCircleImage(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView) {
        // The trailing flag is true only here, in both loadAvatar overloads and in loadHeadImage;
        // every other load call passes false.
        ImageDelegate.INSTANCE.load(context, url, imageView, new int[0], true);
    }

    public static void loadAvatar(@Nullable Context context, @Nullable String url, @Nullable ImageView imageView) {
        ImageDelegate.INSTANCE.load(context, url, imageView, new int[0], true);
    }

    public static void loadAvatar(@Nullable Object owner, @Nullable String url, @Nullable ImageView imageView, int placeholder) {
        ImageDelegate.INSTANCE.load(owner, url, imageView, new int[]{placeholder}, true);
    }

    public static void loadHeadImage(@Nullable Object owner, @Nullable String url, @Nullable ImageView imageView, int placeholder) {
        // Identical to loadAvatar with a placeholder.
        ImageDelegate.INSTANCE.load(owner, url, imageView, new int[]{placeholder}, true);
    }

    public static void loadAvatarBackground(@Nullable Object owner, @Nullable String url, @Nullable ImageView imageView, int placeholder) {
        // Same array as loadHeadImage, but with the trailing flag false.
        ImageDelegate.INSTANCE.load(owner, url, imageView, new int[]{placeholder}, false);
    }

    /** The floating ball: its frame shows only when there is an image. */
    public static void loadFloatImage(@Nullable Fragment fragment, @Nullable String url, @Nullable ImageView imageView, @Nullable android.view.View layout) {
        // layout is passed as a plain View, so the ImageDelegate.loadImage overload picked may
        // differ from the one used by loadImage(Fragment, ..., RelativeLayout).
        ImageDelegate.INSTANCE.loadImage(fragment, url, imageView, layout);
    }

    /** The default head image of a user grade. */
    public static int defaultAvatar(int grade) {
        // Every grade maps to R.drawable.default_icon.
        return R.drawable.default_icon;
    }
}
