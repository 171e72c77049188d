/*
 * Static bitmap helpers that scale by target size or ratio, decode sampled bitmaps from bytes,
 * shrink a bitmap by re-encoding, make a fixed-size thumbnail, and convert or save drawables
 * through ImageUtil. No state is shared between methods.
 */
package app.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.Matrix;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import app.share.image.ImageUtil;

public class BitmapUtils {
    //压缩图片到指定大小（KB）以内
    public static Bitmap compressToSize(Bitmap bmp, int maxSize) {
        int quality = 95;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // Sizes count in whole KB by integer division, so 1500 bytes counts as 1 KB. If the PNG
        // pass already fits, the loop is skipped and that PNG is decoded. Otherwise JPEG is tried
        // at 95, 90 and so on down to 5, stopping at the first fit or after the pass at 5, and the
        // last encoding is returned even if it is still too big.
        while (baos.toByteArray().length / 1024 > maxSize) {
            baos.reset();
            boolean success = bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            Log.e("devuser", "" + success + "   " + quality + "  :  " + baos.toByteArray().length);
            if (quality <= 5) {
                break;
            } else {
                quality = quality - 5;
            }
        }
        return BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length);
    }

    /**
     * 缩放
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int w, int h) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The float casts keep the ratios fractional. Each axis is scaled on its own, so scaling
        // 200x100 to 100x100 gives 0.5 and 1.0 and the aspect ratio is not kept.
        float scaleWidth = ((float) w / width);
        float scaleHeight = ((float) h / height);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);// 长和宽放大缩小的比例
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * 带构造器参数的缩放图片
     */
    public static Bitmap decodeSampledBitmap(byte[] bytes, int sampleSize, int outWidth) {
        //1、创建构造器
        BitmapFactory.Options options = new BitmapFactory.Options();
        //2、获取图片宽高
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this pass only fills outWidth and outHeight. sampleSize is
        // passed on as the required height and outWidth as the required width.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        //3。设置采样率
        int inSampleSize = calculateInSampleSize(options, sampleSize, outWidth);

        //4、获取压缩后的图片
        options.inSampleSize = inSampleSize;
        // Must be cleared, or the second decode would again return only bounds and no bitmap.
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    /**
     * 计算合适的采样率
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqH, int reqW) {
        int outH = options.outHeight;
        int outW = options.outWidth;
        int inSampleSize = 1;
        // Halving first keeps the result at the largest power of two whose decode is still at
        // least reqH by reqW. Example: for 1000x800 with 200x200 required, h=500 and w=400. At 2
        // the sides are 250 and 200, which pass, so the factor doubles to 4. At 4 the height is
        // 125 and fails, so 4 is returned.
        if (outH > reqH || outW > reqW) {
            int h = outH / 2;
            int w = outW / 2;
            while (( h / inSampleSize) >= reqH && (w / inSampleSize) >= reqW) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static Bitmap scaleBitmapByRatio(Bitmap uploadIcon, float ratio) {
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);// 长和宽放大缩小的比例
        Bitmap resizeBmp = Bitmap.createBitmap(uploadIcon, 0, 0, uploadIcon.getWidth(), uploadIcon.getHeight(), matrix, true);

        return resizeBmp;
    }

    /**
     * 获取146*146 缩略图
     */
    public static Bitmap toThumbnail(Bitmap uploadIcon) {
        int w = 146;
        int h = 146;
        float bw = uploadIcon.getWidth();
        float bh = uploadIcon.getHeight();
        // Both sides are scaled to 146 independently, so the aspect ratio is not kept.
        float scaleWidth = (w / bw);
        float scaleHeight = (h / bh);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bmp = Bitmap.createBitmap(uploadIcon, 0, 0, uploadIcon.getWidth(), uploadIcon.getHeight(), matrix, true);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        //如果文件过大，就进行压缩
        int widthSize = 1;
        // Each factor is the integer ratio of a side to 146, or 1 if the side is 146 or less. The
        // larger factor becomes the sample size for re-decoding the PNG bytes; for example, a
        // 300-pixel side gives 2.
        if (bmp.getWidth() > w) {
            widthSize = bmp.getWidth() / w;
        }
        int heightSize = 1;
        if (bmp.getHeight() > h) {
            heightSize = bmp.getHeight() / h;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(widthSize, heightSize);
        bmp = BitmapFactory.decodeByteArray(baos.toByteArray(), 0, baos.toByteArray().length, options);
        return bmp;
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The image in bytes as a drawable, or null when they are no image. */
    public static Drawable toDrawable(byte[] bytes) {
        return ImageUtil.bytesToDrawable(bytes);
    }

    /** Writes the drawable to path as an image of the given format; a null drawable writes nothing. */
    public static void saveDrawable(Drawable drawable, String path, Bitmap.CompressFormat format) {
        if (drawable == null) {
            return;
        }
        // The drawable is encoded to bytes and decoded again so it can be re-compressed at quality
        // 100 in the requested format.
        byte[] png = ImageUtil.encode(drawable);
        Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, png.length);
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static Drawable bitmapToDrawable(Bitmap bitmap, Context context) {
        // A null context is accepted and passes null Resources.
        return new BitmapDrawable(context == null ? null : context.getResources(), bitmap);
    }
}
