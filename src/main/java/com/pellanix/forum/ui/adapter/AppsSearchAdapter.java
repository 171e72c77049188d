/*
 * Lists fuzzy search results and colours the first place where the current keyword appears in each
 * name. setDatas replaces both the list and the keyword together and rebinds every row. A row
 * click reports its position through an optional ItemClickListener, which must be set before rows
 * are bound to take effect.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.FuzzySearchInfo;

import app.common.view.ItemClickListener;

import java.util.List;

public class AppsSearchAdapter extends RecyclerView.Adapter<AppsSearchAdapter.ViewHolder>
{
	public Context context;
	/**
	 * Stays null until setDatas is called. getItemCount then reports 0, so no rows are bound.
	 */
	public List<FuzzySearchInfo> datas;
	public String keyword;
	public ItemClickListener onItemClickListener; // 自定义的监听器

	public AppsSearchAdapter(Context context)
	{
		super();
		this.context = context;
	}

	public FuzzySearchInfo getItem(int position)
	{
		// Returns null only when no list is set. With a list, an out-of-range position throws.
		return datas == null ? null : datas.get(position);
	}

	@Override
	public int getItemCount()
	{
		return datas == null ? 0 : datas.size();
	}

	public void setDatas(List<FuzzySearchInfo> datas, String keyword)
	{
		this.datas = datas;
		this.keyword = keyword;
		// Refreshes the whole list, since both the rows and the highlight depend on the new
		// keyword.
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, final int position)
	{
		if (datas != null && datas.get(position) != null)
		{
			// An empty or null keyword skips highlighting and shows the plain name.
			if (!TextUtils.isEmpty(keyword))
			{
				String name = getItem(position).getName();
				ForegroundColorSpan highlightSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.main_color));
				SpannableStringBuilder spannable = new SpannableStringBuilder(name);

				// Matching is case-sensitive and only the first occurrence is coloured. For
				// example, the name "forum news" with keyword "news" gives matchStart 6 and a span
				// from 6 to 10.
				int matchStart = name.indexOf(keyword);
				if(matchStart!=-1){
					spannable.setSpan(highlightSpan, matchStart, matchStart+keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//关键点

					viewHolder.tvName.setText(spannable);
				}else{
					viewHolder.tvName.setText(name);
				}
			}
			else
			{
				viewHolder.tvName.setText(getItem(position).getName());
			}

		}


		//判断是否设置了监听器
		if(this.onItemClickListener != null){
			// The listener reports the position captured at bind time. A fresh listener is
			// attached on every bind.
			viewHolder.clickContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//利用回调，将position暴露给外部
					onItemClickListener.onItemClick(v, position);
				}
			});

		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{

		// Inflating with a null parent ignores the row layout's parent-dependent layout
		// attributes.
		return new ViewHolder(View.inflate(context, R.layout.dz_item_apps_search, null));
	}
	public static class ViewHolder extends RecyclerView.ViewHolder
	{
		public TextView tvName;
		public RelativeLayout clickContainer;

		public ViewHolder(View convertView)
		{

			super(convertView);
			this.tvName = (TextView) convertView.findViewById(R.id.tv_item_apps_name);
			this.clickContainer = (RelativeLayout) convertView.findViewById(R.id.rl_item_apps_clickContainer);
		}
	}
	/**
	 * 设置自定义的监听器
	 * @param onItemClickListener
	 */
	public void setOnItemClickListener(ItemClickListener onItemClickListener)
	{
		this.onItemClickListener = onItemClickListener;
	}
}
