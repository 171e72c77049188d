/*
 * Estimates how many lines a TextView's current text takes at a given width. It builds an
 * off-screen StaticLayout from the view's paint, line spacing, font padding and ellipsize
 * settings, then caps the count by the view's maxLines. getVisibleLineCount first subtracts
 * compound padding from the width, then uses the Builder on API 23 and above and the older
 * constructor below that.
 */
package app.common.util;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

/**
 * 计算行数
 */
public class StaticLayoutUtils {

    /**
     * SDK版本号低于23行此方法
     */
    public static StaticLayout createStaticLayout(TextView textView, int viewWidth) {

        // The old constructor takes the spacing multiplier before the extra, the reverse of
        // Builder.setLineSpacing. It gets no maxLines, so the line count can exceed maxLines until
        // getVisibleLineCount caps it.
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
    public static StaticLayout createStaticLayoutWithBuilder(TextView textView, int viewWidth) {

        StaticLayout.Builder layoutBuilder = StaticLayout.Builder.obtain(
                textView.getText(),
                0,
                textView.getText().length(),
                textView.getPaint(),
                viewWidth);
        // getMaxLines returns -1 when no limit is set; that is mapped to Integer.MAX_VALUE so the
        // builder gets a positive bound.
        layoutBuilder
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier())
                .setIncludePad(textView.getIncludeFontPadding())
                .setBreakStrategy(textView.getBreakStrategy())
                .setHyphenationFrequency(textView.getHyphenationFrequency())
                .setMaxLines(textView.getMaxLines() == -1 ? Integer.MAX_VALUE : textView.getMaxLines());

        // Justification mode exists only from API 26, so older devices lay out without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutBuilder.setJustificationMode(textView.getJustificationMode());
        }

        // Ellipsizing is applied only when the view has an ellipsize mode and no KeyListener, and
        // it truncates at the same width as the layout.
        if (textView.getEllipsize() != null && textView.getKeyListener() == null) {
            layoutBuilder.setEllipsize(textView.getEllipsize());
            layoutBuilder.setEllipsizedWidth(viewWidth);
        }

        return layoutBuilder.build();
    }

    /**
     * 获取改行文本所有的行数
     *
     * @return 当前可见的行数
     */
    public static int getVisibleLineCount(TextView textView, int viewWidth) {
        // viewWidth should be the whole view width; compound padding includes any compound
        // drawables. For example, 400 minus left 20 and right 20 gives a text width of 360.
        int textWidth = viewWidth - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
        StaticLayout staticLayout = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? createStaticLayoutWithBuilder(textView, textWidth) : createStaticLayout(textView, textWidth);

        int visibleLineCount = staticLayout.getLineCount();
        int maxLines = textView.getMaxLines();

        // For example, 2 laid-out lines with maxLines 4 give 2, and 6 lines with maxLines 4 give
        // 4.
        if (maxLines == -1 || maxLines > visibleLineCount) {
            return visibleLineCount;
        }
        return maxLines;
    }
}
