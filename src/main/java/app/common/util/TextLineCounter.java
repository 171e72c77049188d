/*
 * Counts the lines a TextView's text occupies at a given width, then caps the count by the view's
 * maxLines. It builds an off-screen StaticLayout from the view's paint, spacing, font padding and
 * ellipsize settings. getVisibleLineCount subtracts compound padding from the width, then uses the
 * Builder from API 23 and the older constructor before that. The layout logic matches
 * StaticLayoutUtils, with null checks added through kotlin Intrinsics.
 */
package app.common.util;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * 计算行数
 */
public final class TextLineCounter {

    public final static TextLineCounter INSTANCE = new TextLineCounter();

    /**
     * SDK版本号低于23调用此方法
     */
    private static StaticLayout buildLayout(TextView textView, int viewWidth) {
        // This path passes no maxLines, so the count it yields can be larger than maxLines until
        // getVisibleLineCount applies the cap.
        return new StaticLayout(textView.getText(),
                0,
                textView.getText().length(),
                textView.getPaint(),
                viewWidth,
                Layout.Alignment.ALIGN_NORMAL,
                textView.getLineSpacingMultiplier(),
                textView.getLineSpacingExtra(),
                textView.getIncludeFontPadding(),
                textView.getEllipsize(),
                viewWidth);
    }

    /**
     * SDK版本号高23调用此方法
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private static StaticLayout buildLayoutWithBuilder(TextView textView, int viewWidth) {

        StaticLayout.Builder layoutBuilder = StaticLayout.Builder.obtain(
                textView.getText(),
                0,
                textView.getText().length(),
                textView.getPaint(),
                viewWidth);
        // A maxLines of -1 means no limit and becomes Integer.MAX_VALUE. Note that setLineSpacing
        // takes the extra before the multiplier, the reverse of the constructor above.
        layoutBuilder
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                .setIncludePad(textView.getIncludeFontPadding())
                .setBreakStrategy(textView.getBreakStrategy())
                .setHyphenationFrequency(textView.getHyphenationFrequency())
                .setMaxLines(textView.getMaxLines() == -1 ? Integer.MAX_VALUE : textView.getMaxLines());
        // Throws NullPointerException if the builder is null; the string only becomes the
        // exception message.
        Intrinsics.checkNotNullExpressionValue(layoutBuilder, "StaticLayout.Builder.obt…E else textView.maxLines)");

        // setJustificationMode exists only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutBuilder.setJustificationMode(textView.getJustificationMode());
        }
        /**ellipsize 为 null 是不需要处理显示为省略号*/
        if (textView.getEllipsize() != null && textView.getKeyListener() == null) {
            // The ellipsized width equals the layout width, so truncation happens at the same
            // width the text is wrapped to.
            layoutBuilder.setEllipsize(textView.getEllipsize());
            layoutBuilder.setEllipsizedWidth(viewWidth);
        }
        StaticLayout mLayout = layoutBuilder.build();
        // Same null check as above, applied to the built layout.
        Intrinsics.checkNotNullExpressionValue(mLayout, "builder.build()");
        return mLayout;
    }

    /**
     * 获取改行文本所有的行数
     *
     * @return 当前可见的行数
     */
    public static int getVisibleLineCount(@NotNull TextView textView, int viewWidth) {
        // Fails fast on a null view before any of its properties are read.
        Intrinsics.checkNotNullParameter(textView, "textView");
        // For example, a view 300 wide with compound paddings of 16 and 24 lays out its text in
        // 260.
        int textWidth = viewWidth - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
        StaticLayout staticLayout = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? buildLayoutWithBuilder(textView, textWidth) : buildLayout(textView, textWidth);

        int visibleLineCount = staticLayout.getLineCount();
        int maxLines = textView.getMaxLines();

        // The result is the smaller of the laid-out line count and getMaxLines(), or the laid-out
        // line count when getMaxLines() is -1. For example, 5
        // laid-out lines with maxLines 3 gives 3.
        if (maxLines == -1 || maxLines > visibleLineCount) {
            return visibleLineCount;
        }
        return maxLines;
    }
}
