/*
 * Turns an HTML string into text on a TextView in which every link is replaced by a custom
 * clickable span. That span drops the link's default action and instead searches the URL for
 * user-center paths, opening the forum user screen for each user id found; links are drawn in the
 * main color without underline or shadow.
 */
package com.torvenix.braroria.utils;

import app.common.util.RouteNavigator;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.torvenix.pellanix.braroria.R;


import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GvUrlSpan extends URLSpan {
    public GvUrlSpan(String url) {
        super(url);
    }

    /**
     * Group 1 captures the single path segment after /bbcode-user-center/, for example
     * /bbcode-user-center/42/posts yields 42.
     */
    public final static Pattern userCenterPattern = Pattern.compile("/bbcode-user-center/([^/]+)");

    public static void setLinkableHtml(Context context, TextView textView, String html) {
        // LinkMovementMethod is what routes touches on the text to the spans' onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(Html.fromHtml(html));

        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            Spannable currentSpannable = (Spannable) textView.getText();
            URLSpan[] spans = currentSpannable.getSpans(0, text.length(), URLSpan.class);
            // With no links the parsed text is kept as it is and no builder is made.
            if (spans.length == 0) {
                textView.setText(currentSpannable);
                return;
            }
            // The builder copies the text together with its spans, so offsets read from the
            // original spannable still match in the builder.
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            for (URLSpan span : spans) {
                builder.removeSpan(span);
                String url = span.getURL();
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        // A URL with no user-center segment does nothing on click; each match
                        // found triggers its own navigation.
                        Matcher matcher = userCenterPattern.matcher(url);
                        while (matcher.find()) {
                            String userId = matcher.group(1);
                            Bundle bundle = new Bundle();
                            bundle.putString("byUserId", String.valueOf(userId));
                            RouteNavigator.navigate(bundle, "/forum/ForumUserActivity");
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint textPaint) {
                        textPaint.setUnderlineText(false);
                        textPaint.setColor(ContextCompat.getColor(context, R.color.main_color));
                        textPaint.clearShadowLayer();
                    }
                }, currentSpannable.getSpanStart(span), currentSpannable.getSpanEnd(span), 17);
            }
            textView.setText(builder);
        }
    }
}
