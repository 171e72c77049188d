/*
 * Shows search suggestions in a list and colours the first place where the typed keyword appears
 * in each suggestion's name. setDatas swaps the list and the keyword together and redraws every
 * row, so the highlight always matches the current data. A click listener reaches a row only if it
 * was set before that row was bound.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.search;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;
import com.torvenix.pellanix.appcenter.data.bean.search.AutoTipsViewHolder;
import com.torvenix.pellanix.forum.bean.FuzzySearchInfo;

import app.common.view.ItemClickListener;

import java.util.List;

public class FuzzySearchAdapter extends RecyclerView.Adapter<AutoTipsViewHolder> {
    public ItemClickListener onItemClickListener;
    public List<FuzzySearchInfo> items;//联想关键词数据
    public String keyword;//用户输入的关键词
    public Context context;

    public FuzzySearchAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns null when no list has been set; otherwise it defers to List.get, so an index out of
     * range throws.
     */
    public FuzzySearchInfo getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public AutoTipsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the parent's layout params are not applied to the row
        // root.
        View view = View.inflate(context, R.layout.item_hot_search_key, null);
        return new AutoTipsViewHolder(view);
    }

    /**
     * Passing the keyword with the list keeps the highlighting in step with the data;
     * notifyDataSetChanged rebinds all visible rows.
     */
    public void setDatas(List<FuzzySearchInfo> items, String keyword) {
        this.items = items;
        this.keyword = keyword;
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull AutoTipsViewHolder holder, final int position) {
        if (items != null) {
            // Only a non-null item with a non-empty keyword gets a coloured span; otherwise the
            // plain name is shown, or an empty string for a null item.
            if (items.get(position) != null && !TextUtils.isEmpty(keyword)) {
                final String name = getItem(position).getName();
                int start;
                ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.main_color));
                SpannableStringBuilder builder = new SpannableStringBuilder(name);
                // indexOf is case-sensitive and finds only the first match: name "Super Mario"
                // with keyword "Mario" gives start 6, so characters 6 to 11 are coloured.
                start = name.indexOf(keyword);
                if (start != -1) {
                    builder.setSpan(span, start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.getNameTv().setText(builder);
                } else {
                    holder.getNameTv().setText(name);
                }
            } else {
                holder.getNameTv().setText(items.get(position) == null ? "" : items.get(position).getName());
            }
        }
        // The click callback reports the position captured at bind time.
        if (null != onItemClickListener) {
            holder.getClickContainer().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }
    }
}
