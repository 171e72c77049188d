/*
 * Shows DressUpInfo head items in a RecyclerView with a single selection, and sends each change
 * both to a SelectionListener and to the server through HeadItemOperator.updateDressUp. Early
 * binds take the checked state from each item's is_use flag; later binds follow selectedItem and
 * selectedPosition. Two maps keyed by bound position, one for each CheckBox in a row, let a click
 * check the chosen row's boxes and uncheck the rest without rebinding. An external checkBoxes map
 * is unchecked on every click, and setPendingCheckBoxes reports the current image again.
 */
package com.pellanix.forum.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.R2;
import com.torvenix.pellanix.forum.base.BMBaseAdapter;

import app.forum.comment.HeadItemOperator;
import app.common.util.EventReporter;
import app.common.util.ImageHelper;

import java.util.HashMap;
import java.util.Map;

public class HeadAdapter extends BMBaseAdapter<DressUpInfo> {

    /**
     * Starts at 0, but a row counts as checked after the is_use phase only while selectedItem is
     * also non-null, so position 0 is not checked by default.
     */
    public int selectedPosition;
    //已绑定次数，仅在首轮绑定时按is_use初始化勾选状态
    public int bindCount;
    public Context context;
    public HeadItemOperator api;
    public SelectionListener listener;
    /**
     * Null means nothing is chosen; it is set from is_use during early binds and by clicks.
     */
    public DressUpInfo selectedItem; //记录选中的物品
    public boolean isReady;
    /**
     * Position to image CheckBox for rows currently bound; a recycled box appears under one key
     * only.
     */
    @SuppressLint("UseSparseArrays")
    public Map<Integer, CheckBox> imageCheckBoxes = new HashMap<>();
    /**
     * Position to selected-state CheckBox, kept in step with imageCheckBoxes.
     */
    @SuppressLint("UseSparseArrays")
    public Map<Integer, CheckBox> selectCheckBoxes = new HashMap<>();
    public Map<Integer, CheckBox> checkBoxes; // 外部传入的checkBoxes，点击时全部取消勾选
    /**
     * Only stored here; whether it is null decides which image setPendingCheckBoxes reports.
     */
    public Map<Integer, CheckBox> pendingCheckBoxes;


    public HeadAdapter(Context context, HeadItemOperator api) {
        this.context = context;
        this.api = api;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Counts every bind, rebinds after scrolling included. With 5 items, binds 1–5 set the
        // boxes from is_use. From the 6th bind on, the boxes follow the current selection.
        bindCount++;
        final HeadViewHolder headViewHolder = (HeadViewHolder) holder;
        headViewHolder.itemView.setTag(position);
        // A null item returns before any box is set or stored, so the row keeps whatever state its
        // previous bind left.
        final DressUpInfo item = getDataList().get(position);
        if (item == null) {
            return;
        }
        //头像item
        ImageHelper imageHelper = ImageHelper.INSTANCE;
        imageHelper.loadImageAltSized(context, item.img_url, headViewHolder.ivHeadItemPortrait, -1);
        //头像item的name
        headViewHolder.tvHeadItemName.setText(item.head_name);
        //来源为0时显示标签
        if (TextUtils.equals(item.source, "0")) {
            headViewHolder.layoutHeadItemLabel.setVisibility(View.VISIBLE);
        } else {
            headViewHolder.layoutHeadItemLabel.setVisibility(View.GONE);
        }

        if (bindCount <= getItemCount()){
            //正在使用的设为选中
            if (TextUtils.equals(item.is_use, "1")) {
                headViewHolder.cbHeadItemSelected.setChecked(true);
                headViewHolder.cbHeadItemImage.setChecked(true);
                selectedItem = item;
                selectedPosition = position;
            }else{
                //非选中逻辑
                headViewHolder.cbHeadItemSelected.setChecked(false);
                headViewHolder.cbHeadItemImage.setChecked(false);
            }
        } else {
            // After a click that deselects, selectedItem is null, so every row binds unchecked
            // even at selectedPosition.
            boolean checked = selectedItem != null && selectedPosition == position;
            headViewHolder.cbHeadItemSelected.setChecked(checked);
            headViewHolder.cbHeadItemImage.setChecked(checked);
        }

        // Drops any key still pointing at this recycled box before storing it under the new
        // position, so each box sits under one key.
        imageCheckBoxes.values().remove(headViewHolder.cbHeadItemImage);
        selectCheckBoxes.values().remove(headViewHolder.cbHeadItemSelected);
        imageCheckBoxes.put(position, headViewHolder.cbHeadItemImage);
        selectCheckBoxes.put(position, headViewHolder.cbHeadItemSelected);

        // listener is used here without a null check, so setListener must run before the first
        // click.
        headViewHolder.layoutHeadItemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReporter.trackEvent(context, "头像挂件", item.head_name);
                // Clears boxes owned by outside code first, so only this adapter's choice stays
                // checked.
                if (checkBoxes != null) {
                    for (Integer key : checkBoxes.keySet()) {
                        checkBoxes.get(key).setChecked(false);
                    }
                }
                // A click on the current row toggles it. For example, with selectedPosition 2 and
                // row 2 checked, the click clears selectedItem, unchecks both boxes and reports
                // null; a second click checks them again and reports item.img_url.
                if(selectedPosition == position){
                    if(headViewHolder.cbHeadItemImage.isChecked()){
                        //取消
                        //清空上一次存储的值
                        selectedItem = null;
                        headViewHolder.cbHeadItemSelected.setChecked(false);
                        headViewHolder.cbHeadItemImage.setChecked(false);
                        // A null image reaches both the listener and the server call, marking the
                        // choice as removed.
                        listener.onSelectionChanged(imageCheckBoxes, null);
                        api.updateDressUp("1", String.valueOf(item.id), null);
                    }else{
                        //选中
                        //清空上一次存储的值
                        selectedItem = null;
                        selectedItem = item; //记录此次选中的元素
                        headViewHolder.cbHeadItemSelected.setChecked(true);
                        headViewHolder.cbHeadItemImage.setChecked(true);
                        listener.onSelectionChanged(imageCheckBoxes, item.img_url);
                        api.updateDressUp("1", String.valueOf(item.id), item.img_url);
                    }
                }else{
                    // Another row was clicked: only this key stays checked in both maps. Rows not
                    // currently bound get their state from selectedPosition and selectedItem when
                    // they are bound.
                    for (Integer key : imageCheckBoxes.keySet()) {
                        if (key == position) {
                            imageCheckBoxes.get(key).setChecked(true);
                        } else {
                            imageCheckBoxes.get(key).setChecked(false);
                        }
                    }
                    //清空上一次存储的值
                    selectedItem = null;
                    //选中
                    for (Integer key : selectCheckBoxes.keySet()) {
                        if (key == position) {
                            selectCheckBoxes.get(key).setChecked(true);
                        } else {
                            selectCheckBoxes.get(key).setChecked(false);
                        }
                    }

                    selectedItem = item; //记录此次选中的元素
                    listener.onSelectionChanged(imageCheckBoxes, item.img_url);
                    api.updateDressUp("1", String.valueOf(item.id), item.img_url);
                }

                // Set in every branch, so the next click on this row takes the toggle path.
                selectedPosition = position;
                // Called after every click, including a deselect, with the selected-box map.
                listener.onSelectionCleared(selectCheckBoxes);
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dz_item_head_layout, parent, false);
        return new HeadViewHolder(view);
    }

    /**
     * The map is only kept and is read on each click; null skips the clearing step.
     */
    public void setCheckBoxes(Map<Integer, CheckBox> checkBoxes) {

        this.checkBoxes = checkBoxes;
    }

    public void setPendingCheckBoxes(Map<Integer, CheckBox> pendingCheckBoxes){
        this.pendingCheckBoxes = pendingCheckBoxes;
        // Reports the chosen image only when no pending map is given and something is selected. A
        // non-null map, or no selection, reports null. listener must be set, since it is called
        // without a null check.
        if(pendingCheckBoxes == null && selectedItem != null){
            //没有待选中的，则回传已选中的图片
            listener.onSelectionChanged(imageCheckBoxes, selectedItem.img_url);
        }else{
            //取消选中
            listener.onSelectionChanged(imageCheckBoxes, null);
        }
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * onSelectionChanged carries the image map and the chosen image url, or null when nothing is
     * chosen. onSelectionCleared carries the selected-box map after each click.
     */
    public interface SelectionListener {
        void onSelectionChanged(Map<Integer, CheckBox> checkBoxes, String img_url);
        void onSelectionCleared(Map<Integer, CheckBox> checkBoxes);
    }

    /**
     * Holds one row's views. ButterKnife.bind fills all twelve fields by id when the holder is
     * created.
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
        @BindView(R2.id.layout_head_item_selected)
        public LinearLayout layoutHeadItemSelected;
        @BindView(R2.id.cb_head_item_selected)
        public CheckBox cbHeadItemSelected;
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
            ButterKnife.bind(this, view);
        }

    }

}
