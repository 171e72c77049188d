/*
 * Shows the stored search keywords as a paged list of rows with a delete icon, and reports taps to
 * a SearchHistoryListener. The constructor hands the row layout to the base adapter,
 * createViewHolder wraps each inflated row, and bindViewHolder fills it and wires its clicks. The
 * DAO passed in is where deletions are written, and setListener must be called before any row is
 * tapped, since both click handlers call the listener directly.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellanix.greendaolib.bean.BBSSearchTable;
import com.pellanix.greendaolib.db.BBSSearchTableDao;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerViewAdapter;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;

import java.util.List;

public class SearchHistoryAdapter extends PageRecyclerViewAdapter<BBSSearchTable, PageViewHolder> {

    public Context context;
    public SearchHistoryAdapter.SearchHistoryListener listener;
    public BBSSearchTableDao dao;

    public SearchHistoryAdapter(Context context, BBSSearchTableDao dao) {
        super(R.layout.dz_item_search_history);
        this.context = context;
        this.dao = dao;
    }

    @Override
    public PageViewHolder createViewHolder(View view, int type) {
        return new ItemViewHolder(view);
    }

    @Override
    public void bindViewHolder(final PageViewHolder holder, final BBSSearchTable history, final int position, int viewType) {

        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.tvHistoryText.setText(history.getInputKey());
        // The divider is hidden only under the last row: with three entries, position 2 gets GONE
        // and positions 0 and 1 get VISIBLE. Both cases are set because holders are reused.
        if (getData().size() - 1 == position) {
            viewHolder. viewHistoryLine.setVisibility(View.GONE);
        } else {
            viewHolder.viewHistoryLine.setVisibility(View.VISIBLE);
        }
        viewHolder.layoutHistoryItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSearch(history.getInputKey());
            }
        });
        viewHolder.ivHistoryDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting removes the entry from the adapter's data, redraws every row, then
                // deletes the same record through the DAO; once the list is empty, for example
                // after removing the only entry, onClear is raised.
                List<BBSSearchTable> list = getData();
                list.remove(position);
                notifyDataSetChanged();
                dao.delete(history);
                if (list.size() < 1) {
                    listener.onClear();
                }
            }
        });
    }
    public class ItemViewHolder extends PageViewHolder {

        @BindView(R.id.layout_history_item)
        public LinearLayout layoutHistoryItem;
        @BindView(R.id.tv_history_text)
        public TextView tvHistoryText;
        @BindView(R.id.iv_history_del)
        public ImageView ivHistoryDel;
        @BindView(R.id.view_history_line)
        public View viewHistoryLine;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }
    }


    public void setListener(SearchHistoryAdapter.SearchHistoryListener listener) {
        this.listener = listener;
    }

    public interface SearchHistoryListener {
        void onClear();

        void onSearch(String content);
    }

}
