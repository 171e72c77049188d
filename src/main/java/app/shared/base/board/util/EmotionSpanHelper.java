package app.shared.base.board.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The pictures the reply box shows in place of text: a face for a face code, and a blue label
 * with the name for an app, post or user tag.
 */
public class EmotionSpanHelper {
    private static final Pattern TAG_NAME = Pattern.compile("data-(?:app|post|user)-name=\"([^\"]*)");

    /** A face code (a key of EmotionData.emotionMap) as its picture, a line high; else null. */
    public static ImageSpan createEmotionSpan(Context context, EditText editText, String text) {
        Integer res = text == null ? null : EmotionData.emotionMap.get(text);
        if (context == null || res == null) {
            return null;
        }
        Drawable drawable = ContextCompat.getDrawable(context, res);
        if (drawable == null) {
            return null;
        }
        int size = (int) editText.getTextSize();
        drawable.setBounds(0, 0, size, size);
        return new ImageSpan(drawable);
    }

    /** An app, post or user tag as a label with its name; else null. */
    public static ImageSpan createImageSpan(Context context, EditText editText, String text) {
        Matcher matcher = TAG_NAME.matcher(text == null ? "" : text);
        if (context == null || !matcher.find()) {
            return null;
        }
        String label = "#" + matcher.group(1);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(editText.getTextSize());
        paint.setColor(Color.parseColor("#0089FF"));
        int width = Math.max(1, (int) Math.ceil(paint.measureText(label)));
        int height = Math.max(1, (int) Math.ceil(paint.getFontMetrics().descent - paint.getFontMetrics().ascent));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(label, 0, -paint.getFontMetrics().ascent, paint);
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        drawable.setBounds(0, 0, width, height);
        return new ImageSpan(drawable);
    }
}
