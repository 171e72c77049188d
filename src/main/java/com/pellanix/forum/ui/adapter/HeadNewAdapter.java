/*
 * Shows a RecyclerView of avatar ornament items, each with an image, a name and either an exchange
 * price or a non-exchangeable label, and tracks which single item the user has picked. Binding
 * fills views from a DressUpInfo and records each row's image checkbox by adapter position. Taps
 * on the image area toggle the pick and report it through HeadSelectionListener, while taps on the
 * exchange area open either a tip dialog or a confirm dialog that leads to a web goods page.
 * setListener has to be called before any image tap, since the listener is used without a null
 * check.
 */
package com.pellanix.forum.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.forum.http.bean.forum.DressUpInfo;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.R2;
import com.torvenix.pellanix.forum.base.BMBaseAdapter;

import app.common.util.EventReporter;
import app.common.util.ImageHelper;
import app.core.common.jump.JumpRouter;
import app.dialog.DialogFactory;
import app.constants.AppConstants;
import app.prefs.UserManager;
import app.forum.view.DressUpView;

import java.util.HashMap;
import java.util.Map;

public class HeadNewAdapter extends BMBaseAdapter<DressUpInfo> {
    public HeadSelectionListener listener;
    /**
     * Maps position to the image checkbox of the holder last bound at that position; because
     * holders are recycled, several keys can point to one CheckBox.
     */
    @SuppressLint("UseSparseArrays")
    public Map<Integer, CheckBox> selectedCheckBoxes = new HashMap<>();
    @SuppressLint("UseSparseArrays")
    public Map<Integer, CheckBox> headCheckBoxes = new HashMap<>();
    public Context context;

    public DressUpView dataHelper;
    /**
     * Checkboxes held outside this adapter, supplied by setCheckBoxes; every image tap unchecks
     * them all before handling this adapter's own pick.
     */
    public Map<Integer, CheckBox> checkBoxes;
    /**
     * Position of the last tapped item; it starts at 0, so a first tap on position 0 goes through
     * the toggle branch rather than the new-position branch.
     */
    public int selectedPosition;
    public Map<Integer, CheckBox> pendingCheckBoxes;


    public HeadNewAdapter(Context context, DressUpView dataHelper) {
        this.context = context;
        this.dataHelper = dataHelper;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.dz_item_head_layout, parent, false);
        return new HeadViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        super.onBindViewHolder(holder, position);
        final HeadViewHolder viewHolder = (HeadViewHolder) holder;
        viewHolder.itemView.setTag(position);
        final DressUpInfo info = getDataList().get(position);
        // A null entry returns early and leaves the recycled holder showing what it showed before.
        if (info == null) {
            return;
        }
        viewHolder.layoutHeadItemSelected.setVisibility(View.GONE);
        viewHolder.layoutHeadItemExchange.setVisibility(View.VISIBLE);
        ImageHelper.INSTANCE.loadImageAlt(this.context, info.img_url, viewHolder.ivHeadItemPortrait);
        viewHolder.tvHeadItemName.setText(info.head_name);
        // source "0" marks an item that cannot be exchanged: the label shows, the exchange text
        // hides and the price line gets a fixed text. Any other value shows source_details in
        // color followed by the currency string resource.
        if (TextUtils.equals(info.source, "0")) {
            viewHolder.layoutHeadItemLabel.setVisibility(View.VISIBLE);
            viewHolder.tvHeadItemExchange.setVisibility(View.GONE);
            viewHolder.tvHeadItemPrice.setText("无法兑换");
        } else {
            viewHolder.layoutHeadItemLabel.setVisibility(View.GONE);
            viewHolder.tvHeadItemExchange.setVisibility(View.VISIBLE);
            viewHolder.tvHeadItemPrice.setText(Html.fromHtml("<font color=\"#F8AC40\">" + info.source_details + "</font>" + context.getString(R.string.bamen_bean)));
        }

        selectedCheckBoxes.put(position, viewHolder.cbHeadItemImage);
        // Every bind starts the image checkbox unchecked, so a pick is not redrawn after the row
        // scrolls out and back.
        viewHolder.cbHeadItemImage.setChecked(false);

        viewHolder.layoutHeadItemImage.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            EventReporter.trackEvent(context, "头像挂件", info.head_name);
            if (checkBoxes != null) {
              for (Integer key : checkBoxes.keySet()) {
                checkBoxes.get(key).setChecked(false);
              }
            }
            // A repeat tap on the same position toggles: going from checked to unchecked reports a
            // null URL and then calls onHeadCleared(null), while going from unchecked to checked
            // reports this item's img_url.
            if (selectedPosition == position) {
              if (viewHolder.cbHeadItemImage.isChecked()) {
                viewHolder.cbHeadItemImage.setChecked(false);
                listener.onHeadSelected(selectedCheckBoxes, null);
                listener.onHeadCleared(null);
              } else {
                viewHolder.cbHeadItemImage.setChecked(true);
                listener.onHeadSelected(selectedCheckBoxes, info.img_url);
              }
            } else {
              // New position, e.g. selectedPosition 0 and a tap on 2: the box stored under 2 is
              // checked and the others are unchecked, skipping any key that maps to this same
              // recycled CheckBox so the fresh pick is not undone.
              for (Integer curPos : selectedCheckBoxes.keySet()) {
                if (curPos == position) {
                  selectedCheckBoxes.get(curPos).setChecked(true);
                } else if (selectedCheckBoxes.get(curPos) != viewHolder.cbHeadItemImage) {
                  selectedCheckBoxes.get(curPos).setChecked(false);
                }
              }
              listener.onHeadSelected(selectedCheckBoxes, info.img_url);
            }
            // Recorded after both branches so the next tap compares against this item, even if the
            // toggle just cleared it.
            selectedPosition = position;
          }
        });
        viewHolder.layoutHeadItemExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-exchangeable item gets a tip dialog whose message is the exclusive-head
                // hint, formatted with source_details in color; its button handler does nothing,
                // so the dialog only informs.
                if (TextUtils.equals(info.source, "0")) {
                    SpannableStringBuilder hintSpan = new SpannableStringBuilder(context.getString(R.string.dz_string_exclusive_head_hint));
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.main_color));
                    hintSpan.setSpan(colorSpan, 5, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    DialogFactory.DialogHelper.createTipDialog(context, context.getResources().getString(R.string.tips), (SpannableStringBuilder) Html.fromHtml(context.getString(R.string.dz_string_exclusive_head_hint, "<font color=\"#F8AC40\">" + info.source_details + "</font>")),
                            (dialog, which) -> {
                            }).show();

                } else {
                    String title = context.getResources().getString(R.string.tips);
                    String msg = context.getResources().getString(R.string.dz_string_head_hint);
                    String leftBtnStr = context.getResources().getString(R.string.dz_string_not_exchange);
                    String rightBtnStr = context.getResources().getString(R.string.dz_string_immediately_exchange);
                    // Only a which value of 3 opens the goods detail page; any other button just
                    // closes the choice dialog.
                    DialogFactory.DialogHelper.createChoiceDialog(context, title, msg, leftBtnStr, rightBtnStr, (dialog, which) -> {
                        if (which == 3) {
                            // The URL carries the item's id and the current user's access token as
                            // query parameters, so it is built at tap time with whatever token
                            // UserManager holds then.
                            String url = AppConstants.GOODS_DETAIL_URL + "?id=" + info.bamen_id + "&AccessToken=" + UserManager.getInstance().accessToken + "&type=3&distinction=1";
                            Bundle bundle = new Bundle();
                            bundle.putString("title", context.getString(R.string.dz_string_goos_detail));
                            JumpRouter.startWebActivity(context, url, bundle);
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * Row views are resolved once per holder; ButterKnife.bind fills these annotated fields
     * through the matching ViewBinding class.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_head_item_portrait)
        public ImageView ivHeadItemPortrait;
        @BindView(R2.id.layout_head_item_image)
        public LinearLayout layoutHeadItemImage;
        @BindView(R2.id.cb_head_item_image)
        public CheckBox cbHeadItemImage;
        @BindView(R2.id.view_head_item_selected_bg)
        public View viewHeadItemSelectedBg;
        @BindView(R2.id.cb_head_item_selected)
        public CheckBox cbHeadItemSelected;
        @BindView(R2.id.layout_head_item_selected)
        public LinearLayout layoutHeadItemSelected;
        @BindView(R2.id.layout_head_item_label)
        public LinearLayout layoutHeadItemLabel;
        @BindView(R2.id.tv_head_item_label_name)
        public TextView tvHeadItemLabelName;
        @BindView(R2.id.tv_head_item_name)
        public TextView tvHeadItemName;
        @BindView(R2.id.layout_head_item_exchange)
        public LinearLayout layoutHeadItemExchange;
        @BindView(R2.id.tv_head_item_price)
        public TextView tvHeadItemPrice;
        @BindView(R2.id.tv_head_item_exchange)
        public TextView tvHeadItemExchange;

        public HeadViewHolder(View view) {
            super(view);
            // This must run in the constructor, before onBindViewHolder touches any field; a
            // missing required view throws here.
            ButterKnife.bind(this, view);
        }
    }


    public void setCheckBoxes(Map<Integer, CheckBox> checkBoxes) {
        this.checkBoxes = checkBoxes;
    }

    public void setPendingCheckBoxes(Map<Integer, CheckBox> pendingCheckBoxes) {
        this.pendingCheckBoxes = pendingCheckBoxes;
    }

    public void setListener(HeadSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * onHeadSelected gets the whole position-to-checkbox map and the chosen image URL, or null
     * when the pick is undone; onHeadCleared follows that null report.
     */
    public interface HeadSelectionListener {
        void onHeadSelected(Map<Integer, CheckBox> checkBoxes, String imgUrl);

        void onHeadCleared(Map<Integer, CheckBox> checkBoxes);
    }

}
