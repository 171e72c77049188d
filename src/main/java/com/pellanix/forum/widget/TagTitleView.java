/*
 * Builds a forum topic title row from left to right: an optional sticky badge, an optional essence
 * badge, then the title text, each a TextView. setValue clears and rebuilds the row on every call,
 * and each badge appears only when its state string is exactly "1".
 */
package com.pellanix.forum.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.pellanix.forum.R;

import app.common.util.DensityUtils;

public class TagTitleView extends LinearLayout {
    public TagTitleView(Context context) {
        this(context,null);
    }
    public TagTitleView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    public TagTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @TargetApi(21)
    public TagTitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.setOrientation(HORIZONTAL);
    }
    /**
     * Both state strings must be non-null, since equals is called on them; any value other than
     * "1" hides that badge.
     */
    public void setValue(final String topState, final String essenceState, final String title){
        this.removeAllViews();
        // hasLeadingView records whether a view already sits at the left edge. The first view gets the dp16
        // left margin, and each later one gets dp8 as a gap.
        boolean hasLeadingView = false;
        if (topState.equals("1")){
            /**置顶**/
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            // All three children use the same dp6 top margin, so their tops line up.
            params.topMargin = DensityUtils.instance.getDimen(R.dimen.dp6);
            params.leftMargin = DensityUtils.instance.getDimen(R.dimen.dp16);
            TextView textView = new com.torvenix.pellanix.forum.widget.TextView(getContext());
            textView.setTextColor(getResources().getColor(R.color.colorPrimary));
            textView.setBackgroundResource(R.drawable.dz_selector_install_accessibility);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,DensityUtils.instance.getDimen(R.dimen.sp12));
            // The badge text gets equal dp3 padding on all four sides.
            int padding = DensityUtils.instance.getDimen(R.dimen.dp3);
            textView.setPadding(padding,padding,padding,padding);
            textView.setText(getResources().getString(R.string.sticky));
            this.addView(textView,params);
            hasLeadingView = true;
        }
        if (essenceState.equals("1")){
            /**加精**/
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            params.topMargin = DensityUtils.instance.getDimen(R.dimen.dp6);
            // The essence badge leads the row only when there is no sticky badge; otherwise it
            // sits dp8 after it.
            if (!hasLeadingView){
                params.leftMargin = DensityUtils.instance.getDimen(R.dimen.dp16);
                hasLeadingView = true;
            }else {
                params.leftMargin = DensityUtils.instance.getDimen(R.dimen.dp8);
            }
            TextView textView = new com.torvenix.pellanix.forum.widget.TextView(getContext());
            textView.setTextColor(getResources().getColor(R.color.colorPrimary));
            textView.setBackgroundResource(R.drawable.dz_selector_install_accessibility);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,DensityUtils.instance.getDimen(R.dimen.sp12));
            int padding = DensityUtils.instance.getDimen(R.dimen.dp3);
            textView.setPadding(padding,padding,padding,padding);
            textView.setText(getResources().getString(R.string.essence));
            this.addView(textView,params);
        }
        // The title follows the same rule: dp16 when it is alone, dp8 after a badge.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        params.topMargin = DensityUtils.instance.getDimen(R.dimen.dp6);
        if (!hasLeadingView){
            params.leftMargin = DensityUtils.instance.getDimen(R.dimen.dp16);
        }else {
            params.leftMargin = DensityUtils.instance.getDimen(R.dimen.dp8);
        }
        TextView textView = new com.torvenix.pellanix.forum.widget.TextView(getContext());
        textView.setTextColor(getResources().getColor(R.color.category_text_normal));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,DensityUtils.instance.getDimen(R.dimen.sp16));
        textView.setPadding(0,0,0,DensityUtils.instance.getDimen(R.dimen.dp2));
        textView.setText(title);
        // Long titles stop at two lines with a trailing ellipsis, and setFakeBoldText draws them
        // bold without needing a bold font.
        textView.setMaxLines(2);
        textView.setLineSpacing(DensityUtils.instance.getDimen(R.dimen.dp7),1.0f);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.getPaint().setFakeBoldText(true);
        this.addView(textView,params);
    }
}
