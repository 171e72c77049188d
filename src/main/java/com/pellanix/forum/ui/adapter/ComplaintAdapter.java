/*
 * Shows complaint options as a single-choice list in a RecyclerView and reports the chosen
 * option's id and text to an OptionSelectListener. selectedPosition holds the one choice.
 * checkBoxes maps each bound position to its CheckBox, so a click can check one box and uncheck
 * the others directly without rebinding. Each bind refreshes the row's text and box from the data
 * list and selectedPosition, then reports the current choice again. The row's root view carries
 * its position as a tag for the base item-click listener.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.forum.http.bean.forum.ComplaintOptionsInfo;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.R2;
import com.torvenix.pellanix.forum.base.BMBaseAdapter;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 论坛投诉的适配器
 */
public class ComplaintAdapter extends BMBaseAdapter<ComplaintOptionsInfo> {

    /**
     * -1 means no choice yet. The first bind of position 0 replaces it with 0. With an empty list
     * no bind happens, so it stays -1 and nothing is reported.
     */
    public int selectedPosition = -1; // 当前选中的CheckBox位置
    /**
     * Keyed by adapter position and holds the CheckBox last bound there. A recycled holder moves
     * its box to its new position, so each box sits under one key.
     */
    public Map<Integer, CheckBox> checkBoxes = new HashMap<>(); // 存储所有CheckBox
    public OptionSelectListener listener;
    public Context context;
    public RecyclerView recyclerView;

    /**
     * The RecyclerView is only stored. Rows are inflated with this context, not with the parent's.
     */
    public ComplaintAdapter(Context context, RecyclerView recyclerView){
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // The click listener set in onCreateViewHolder reads this tag and passes it to
        // onItemClickListener as the position.
        viewHolder.itemView.setTag(position);
        final List<ComplaintOptionsInfo> items = getDataList();
        ComplaintOptionsInfo optionsInfo = items.get(position);
        // The text view's selected state comes from the item's own flag, apart from
        // selectedPosition and the CheckBox.
        viewHolder.mTvComplaintType.setSelected(items.get(position).isSelected());
        viewHolder.mTvComplaintType.setText(optionsInfo.option_content);
        // Position 0 is checked by default only on the first bind while nothing is chosen. Every
        // bind sets the box from selectedPosition.
        if(selectedPosition == -1 && position==0){
            viewHolder.mCbComplaint.setChecked(true);
            selectedPosition = position;
        }
        viewHolder.mCbComplaint.setChecked(position == selectedPosition);
        // A recycled holder brings its box from an earlier position, so any key still pointing at
        // it is dropped first. For example, a box bound at 0 and now rebound at 9 moves from key 0
        // to key 9.
        checkBoxes.values().removeAll(Collections.singleton(viewHolder.mCbComplaint));
        checkBoxes.put(position, viewHolder.mCbComplaint); // 存储CheckBox
        viewHolder.mLayoutComplaint.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Only boxes currently in the map are touched. A row bound later takes its
                    // state from selectedPosition when it is bound.
                    for (Integer key : checkBoxes.keySet()) {
                        // key is an Integer and position an int, so this compares values after
                        // unboxing.
                        if (key == position) {
                            checkBoxes.get(key).setChecked(true);
                        } else {
                            checkBoxes.get(key).setChecked(false);
                        }
                    }
                    selectedPosition = position;
                    // listener is used without a null check, so setListener must run before the
                    // first bind. It is also called at the end of every bind once a choice
                    // exists.
                    listener.onOptionSelected(items.get(selectedPosition).id,items.get(selectedPosition).option_content);
                }
            }
        );
        //默认选中的提交
        if (selectedPosition != -1) {
            // Because this runs on every bind, scrolling sends the same choice to the listener
            // again.
            listener.onOptionSelected(items.get(selectedPosition).id,items.get(selectedPosition).option_content);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params and leaves
        // attaching to RecyclerView.
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dz_complaint_type_item,  parent,false);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the position from the row's last bind. Nothing happens when no item
                // listener is registered.
                BMBaseAdapter.OnItemClickListener itemClickCallback = onItemClickListener;
                if(itemClickCallback != null){
                    itemClickCallback.onItemClick(v, (Integer) v.getTag());
                }
            }
        });
        return new MyViewHolder(v);
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the three fields by id when the holder is
     * created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_complaint_type)
        public TextView mTvComplaintType;
        @BindView(R2.id.cb_complaint)
        public CheckBox mCbComplaint;
        @BindView(R2.id.layout_complaint)
        public LinearLayout mLayoutComplaint;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OptionSelectListener {
        void onOptionSelected(int option_id, String option_content);
    }

    public void setListener(OptionSelectListener listener) {
        this.listener = listener;
    }

}
