/*
 * Puts an ImageSpan over each occurrence of every face code in EmotionData.emotionMap, sized to
 * the TextView's font. When the view already shows the same string, its existing spans are carried
 * over, because they are copied into the new SpannableString.
 */
package app.base.core.widget.emoji;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import android.graphics.drawable.Drawable;

import app.shared.base.board.util.EmotionData;

import java.util.Map;

/**
 * Shows the face codes of post text as their pictures, keeping what the text view already shows
 * (its links).
 */
public class FaceUtils {

    public static void setFaceText(Context context, String content, TextView textView) {
        CharSequence shown = textView.getText();
        // SpannableString copies the spans of a Spanned source, so links already in the view
        // survive only when the text is unchanged.
        SpannableString text = new SpannableString(shown != null && shown.toString().equals(content) ? shown : content);
        String plain = text.toString();
        // The faces are square with sides equal to the text size in pixels, for example 42x42.
        int size = (int) textView.getTextSize();
        for (Map.Entry<String, Integer> face : EmotionData.emotionMap.entrySet()) {
            int index = plain.indexOf(face.getKey());
            while (index >= 0) {
                // Each occurrence gets its own drawable, because one drawable cannot be shared
                // safely by several spans.
                Drawable drawable = ContextCompat.getDrawable(context, face.getValue());
                // A resource that does not resolve leaves that code as plain text, and the search
                // still moves on.
                if (drawable != null) {
                    drawable.setBounds(0, 0, size, size);
                    text.setSpan(new ImageSpan(drawable), index, index + face.getKey().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The search resumes after the match, so the same occurrence is never spanned
                // twice.
                index = plain.indexOf(face.getKey(), index + face.getKey().length());
            }
        }
        textView.setText(text);
    }
}
