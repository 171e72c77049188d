/*
 * Shows a list of dress-up titles (DressUpInfo) and tracks which one the user picked, appending
 * the pick as a TitleInfo to a list shared with the caller. The host passes that list and the
 * other page's checkboxes through setSelections, and sets the listener through
 * setSelectionListener, before any item is clicked. onBindViewHolder records each position's
 * checkbox in itemCheckBoxes. The image click handler then unchecks the other page's boxes, flips
 * the item boxes, edits the shared list and reports through SelectionListener. The exchange area
 * opens a hint dialog and, for priced titles, can open the shop page.
 */
package com.pellanix.forum.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.R2;
import com.torvenix.pellanix.forum.base.BMBaseAdapter;
import com.torvenix.pellanix.forum.bean.TitleInfo;

import app.constants.AppConstants;
import app.common.util.EventReporter;
import app.core.common.jump.JumpRouter;
import app.dialog.DialogFactory;
import app.forum.view.DressUpView;
import app.prefs.UserManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TitleNewAdapter extends BMBaseAdapter<DressUpInfo> {

    public Context context;

    public Map<Integer, CheckBox> headCheckBoxes;
    /**
     * Checkboxes supplied by the caller. Every image click unchecks all of them before this
     * adapter applies its own selection.
     */
    public Map<Integer, CheckBox> selectedCheckBoxes;
    public DressUpView dressUpSource;
    //每个位置的个性头衔复选框
    @SuppressLint("UseSparseArrays")
    public Map<Integer, CheckBox> itemCheckBoxes = new HashMap<>();
    /**
     * Shared list from setSelections. This adapter only adds and removes at its tail, so while
     * selectionPending is true the last entry is the pick made here.
     */
    public ArrayList<TitleInfo> selectedTitles;
    /**
     * Position of the last image click. It starts at 0, so a first click on position 0 takes the
     * toggle branch rather than the new-item branch.
     */
    public int selectedPosition;
    /**
     * True while the tail of selectedTitles is a pick made on this page. A later click uses it to
     * remove that pick before adding another.
     */
    public boolean selectionPending;
    @SuppressLint("UseSparseArrays")
    public Map<Integer, CheckBox> spareCheckBoxes = new HashMap<>();
    public boolean enabled = true;
    /**
     * Must be set before the first image click, because the click handler calls it directly.
     */
    public SelectionListener selectionListener;

    public TitleNewAdapter(Context context, DressUpView dressUpSource) {
        this.context = context;
        this.dressUpSource = dressUpSource;
    }

    /**
     * Both references are stored as given, so additions and removals made here are visible to the
     * caller's own list and map.
     */
    public void setSelections(Map<Integer, CheckBox> selectedCheckBoxes,
                              ArrayList<TitleInfo> selectedTitles) {
        this.selectedCheckBoxes = selectedCheckBoxes;
        this.selectedTitles = selectedTitles;
    }

    public void setHeadCheckBoxes(Map<Integer, CheckBox> headCheckBoxes) {
        this.headCheckBoxes = headCheckBoxes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dz_item_title_layout,
                parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        final TitleViewHolder viewHolder = (TitleViewHolder) holder;

        viewHolder.itemView.setTag(position);
        final DressUpInfo dressUpInfo = getDataList().get(position);

        // A null entry returns before any view is reset or listener replaced, so a recycled holder
        // keeps its previous content and click handlers.
        if (dressUpInfo == null){
            return;
        }

        // Reset on every bind because holders are recycled: the selected layout is always hidden
        // and the exchange area always shown.
        viewHolder.layoutHeadItemSelected.setVisibility(View.GONE);
        viewHolder.layoutTitleItemExchange.setVisibility(View.VISIBLE);
        /*
         * 加载item个性头衔头图片
         */

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.dz_touxian_empty)
                .error(R.drawable.dz_touxian_empty)
                .priority(Priority.HIGH);

        // Glide shows the empty-title drawable while loading and on failure. Loading into the view
        // replaces any earlier request for that recycled ImageView.
        Glide.with(context)
                .load(dressUpInfo.url)
                .apply(options)
                .into(viewHolder.ivTitleItemPortrait);
        viewHolder.tvTitleItemName.setText(dressUpInfo.t_name);


        // When source is "0", the label is shown, the exchange text is hidden and the price area
        // gets fixed text. Otherwise the price is source_details in orange followed by the
        // currency string; for example, "50" renders as an orange 50 followed by that string.
        if (TextUtils.equals(dressUpInfo.source, "0")) {
            viewHolder.layoutTitleItemLabel.setVisibility(View.VISIBLE);
            viewHolder.tvTitleItemExchange.setVisibility(View.GONE);
            viewHolder.tvTitleItemPrice.setText("无法兑换");
        } else {
            viewHolder.layoutTitleItemLabel.setVisibility(View.GONE);
            viewHolder.tvTitleItemExchange.setVisibility(View.VISIBLE);
            String text = "<font color=\"#F8AC40\">" + dressUpInfo.source_details + "</font>" + context.getString(R.string.bamen_bean);
            viewHolder.tvTitleItemPrice.setText(Html.fromHtml(text));
        }


        // A recycled holder may still be registered under its old position. Removing every entry
        // whose value is this checkbox before putting it under the new position keeps one map
        // entry per live checkbox; for example, a holder moved from position 2 to 9 loses key 2
        // and gains key 9.
        itemCheckBoxes.values().removeAll(Collections.singleton(viewHolder.cbTitleItemImage));
        itemCheckBoxes.put(position, viewHolder.cbTitleItemImage);
        // Every bind unchecks the box, so an item scrolled out and back in shows unchecked even if
        // it is the current pick.
        viewHolder.cbTitleItemImage.setChecked(false);

        viewHolder.layoutTitleItemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                EventReporter.trackEvent(context, "个性头衔", dressUpInfo.head_name);
                /*
                 * 把个性头衔页面的所有复选框全部置为false
                 */
                if (selectedCheckBoxes != null) {
                    Set set = selectedCheckBoxes.keySet();
                    for (Object aSet : set) {
                        Integer key = (Integer) aSet;
                        CheckBox cbItem = selectedCheckBoxes.get(key);
                        cbItem.setChecked(false);
                    }
                }

                //再次点击同一个头衔时切换选中状态
                if (selectedPosition == position) {
                    if (viewHolder.cbTitleItemImage.isChecked()) {
                        viewHolder.cbTitleItemImage.setChecked(false);
                        // Unchecking drops the tail entry, which is this item's pending pick.
                        selectedTitles.remove(selectedTitles.size() - 1);
                        selectionPending = false;
                    } else {
                        // If a pending pick with the same id is still at the tail, it is removed
                        // first so rechecking does not add a duplicate. For example, with a tail
                        // id of 7, pending true and this item's id 7, the list shrinks by one and
                        // then grows back by one.
                        if (selectionPending && !selectedTitles.isEmpty()
                                && TextUtils.equals(selectedTitles.get(selectedTitles.size() - 1).id, dressUpInfo.id)) {
                            selectedTitles.remove(selectedTitles.size() - 1);
                        }
                        viewHolder.cbTitleItemImage.setChecked(true);
                        selectedTitles.add(new TitleInfo(dressUpInfo.id, dressUpInfo.url));
                        selectionPending = true;
                    }

                } else {
                    // A different item was clicked. The previous pending pick is discarded, then
                    // only the clicked position among the registered checkboxes is checked and its
                    // TitleInfo appended.
                    if (selectionPending) {
                        selectedTitles.remove(selectedTitles.size() - 1);
                        selectionPending = false;
                    }
                    Set set = itemCheckBoxes.keySet();
                    for (Object aSet : set) {
                        Integer key = (Integer) aSet;
                        // key is an Integer and position an int, so this comparison unboxes and
                        // compares by value.
                        if (key == position) {
                            CheckBox cb = itemCheckBoxes.get(key);
                            cb.setChecked(true);
                            selectedTitles.add(new TitleInfo(dressUpInfo.id, dressUpInfo.url));
                            selectionPending = true;
                        } else {
                            CheckBox cb = itemCheckBoxes.get(key);
                            cb.setChecked(false);
                        }
                    }
                }
                // Reports the clicked checkbox's final state. The listener receives the live map
                // and list, not copies.
                if (viewHolder.cbTitleItemImage.isChecked()) {
                    selectionListener.onSelectionChanged(itemCheckBoxes,
                            selectedTitles, true);
                } else {
                    selectionListener.onSelectionChanged(itemCheckBoxes,
                            selectedTitles, false);
                }
                // Recorded after both branches so the next click is compared against this one.
                selectedPosition = position;

            }
        });

        viewHolder.layoutTitleItemExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
//                购买
                if (TextUtils.equals(dressUpInfo.source, "0")) {
                    // Titles whose source is "0" only get an informational dialog with
                    // source_details highlighted, and its button handler does nothing.
                    DialogFactory.DialogHelper.showDialog(context, context.getString(R.string.tips),
                            (SpannableStringBuilder) Html.fromHtml(context.getString(R.string.dz_string_exclusive_title_hint,
                                    "<font color=\"#F8AC40\">" + dressUpInfo.source_details + "</font>")), (dialog, which) -> {

                    }).show();

                } else {//收费
                    DialogFactory.DialogHelper.showDialog(context, context.getString(R.string.tips),
                            context.getString(R.string.dz_string_title_hint),
                            context.getString(R.string.dz_string_not_exchange),
                            context.getString(R.string.dz_string_immediately_exchange),
                            (dialog, which) -> {
                                // The dialog passes which button was pressed. Only 3 acts, by
                                // opening the shop page; 1 and any other value do nothing.
                                switch (which) {
                                    case 1:
                                        break;
                                    case 3:
                                        // The shop URL carries the title's bamen_id and the
                                        // current user's access token as query parameters, plus
                                        // fixed type and distinction values.
                                        String url = AppConstants.shopUrl + "?id=" +
                                                dressUpInfo.bamen_id + "&AccessToken=" + UserManager.getInstance().accessToken + "&type=3&distinction=1";// 封装的一个Url
                                        Bundle bundle = new Bundle();
                                        bundle.putString("title", context.getString(R.string.dz_string_goos_detail));
                                        JumpRouter.openUrl(context, url, bundle);
                                        break;
                                    default:
                                        break;
                                }
                            }).show();
                }
            }
        });
    }


    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. ButterKnife.bind
     * fills the annotated fields in its constructor.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.iv_title_item_portrait)
        public ImageView ivTitleItemPortrait;
        @BindView(R2.id.layout_title_item_image)
        public LinearLayout layoutTitleItemImage;
        @BindView(R2.id.cb_title_item_image)
        public CheckBox cbTitleItemImage;
        @BindView(R2.id.layout_title_item_selected)
        public LinearLayout layoutHeadItemSelected;
        @BindView(R2.id.cb_title_item_selected)
        public CheckBox cbtTitleItemSelected;
        @BindView(R2.id.layout_title_item_label)
        public LinearLayout layoutTitleItemLabel;
        @BindView(R2.id.tv_title_item_label_name)
        public TextView tvHeadTitleLabelName;
        @BindView(R2.id.tv_title_item_name)
        public TextView tvTitleItemName;
        @BindView(R2.id.layout_title_item_exchange)
        public LinearLayout layoutTitleItemExchange;
        @BindView(R2.id.tv_title_item_price)
        public TextView tvTitleItemPrice;
        @BindView(R2.id.tv_title_item_exchange)
        public TextView tvTitleItemExchange;

        public TitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 自定义接口，用于回调头衔选择的变化
     */
    public interface SelectionListener {
        /**
         * Called after every image click with the live checkbox map, the shared list, and whether
         * the clicked item ended up checked.
         */
        void onSelectionChanged(Map<Integer, CheckBox> itemCheckBoxes,
                                ArrayList<TitleInfo> selectedTitles, boolean state);

        void onCheckBoxesChanged(Map<Integer, CheckBox> headCheckBoxes);
    }


    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

}
