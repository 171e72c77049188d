/*
 * Lists users found by search. It keeps the context and passes the row layout id and the initial
 * list, which may be null, to BaseQuickAdapter, while LoadMoreModule adds that library's load-more
 * support.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torvenix.forum.find.search.bean.SearchUserBean;

import java.util.List;

/**
 * 简介:    搜索的用户adapter
 */

public class SearchAddUserAdapter extends BaseQuickAdapter<SearchUserBean,BaseViewHolder> implements LoadMoreModule
{

	public Context context;

	public SearchAddUserAdapter(Context context, int resId, @Nullable List<SearchUserBean> data) {
		super(resId,data);
		this.context=context;
	}

	@Override
	public void convert(BaseViewHolder baseViewHolder, SearchUserBean searchUserBean) {
	}
}
