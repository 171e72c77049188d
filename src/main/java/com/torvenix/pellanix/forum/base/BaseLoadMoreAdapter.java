/*
 * Keeps a single footer state, which the load callback, the public set and show methods and a tap
 * on the footer all move, and redraws only the last row when it changes. A load starts in three
 * places: setting the listener, binding the footer while idle, and tapping the footer after a
 * failure. Each of these first sets the state to loading, so rebinding the footer does not ask for
 * the same page again. The list always has at least the footer row, so the last position is always
 * the footer.
 */
package com.torvenix.pellanix.forum.base;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a list adapter with an optional header and a footer that loads the next page: when the
 * listener is set, and when the footer comes into view, the load-more listener is asked for the
 * rows after the ones shown (offset, count) and reports back through a LoadMoreCallback, which
 * sets the footer's state (loading, done, failed: tap to retry, no more, empty). Positions reach the wrapped adapter as
 * they are, header included.
 */
public class BaseLoadMoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Both values must differ from every view type of the wrapped adapter, since
     * onCreateViewHolder treats them as header and footer.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 1;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 2;
    /**
     * Each request asks for 10 rows, starting at the wrapped adapter's current count.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Idle is the only state in which binding the footer starts a load; the other states only
     * choose the footer's text.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_FAILED = 2;
    private static final int STATE_NO_MORE = 3;
    private static final int STATE_EMPTY = 4;

    /** Asked for the rows from offset on, count of them; answers through the callback. */
    public interface LoadMoreListener {
        /**
         * offset is the wrapped adapter's row count at the time of the call, and count is
         * PAGE_SIZE.
         */
        void onLoadMore(int offset, int count, LoadMoreCallback callback);

        /**
         * Both defaults only forward to onLoadMore, which is the only method this adapter calls
         * itself.
         */
        default void requestSecondPageData(int offset, int count, LoadMoreCallback callback) {
            onLoadMore(offset, count, callback);
        }

        default void load(int offset, int count, LoadMoreCallback callback) {
            onLoadMore(offset, count, callback);
        }
    }

    /** How a load ended. onFailed falls back to onFail, onNoMoreData and onNoMore to onEnd. */
    public interface LoadMoreCallback {
        /**
         * Every method defaults to doing nothing or forwarding, so an implementation overrides
         * only the ones it uses.
         */
        default void onLoading() {
        }

        default void onSuccess() {
        }

        default void onEmpty() {
        }

        default void onFailed() {
            onFail();
        }

        default void onFail() {
        }

        default void onNoMoreData() {
            onEnd();
        }

        default void onNoMore() {
            onEnd();
        }

        default void onEnd() {
        }
    }

    /**
     * Held as a raw type so that holders of any type can be passed back to its onBindViewHolder.
     */
    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter adapter;
    private final String style;
    /**
     * Null means there is no header row.
     */
    private View headerView;
    private LoadMoreListener loadMoreListener;
    /**
     * Read when the footer is bound or tapped. It starts idle, but setting a non-null listener
     * moves it to loading before the first bind.
     */
    private int state = STATE_IDLE;

    /**
     * The callback that every load receives. Five of its methods set the footer state, while
     * onFail, onNoMore and onEnd keep their empty defaults here and leave the footer unchanged.
     */
    private final LoadMoreCallback footerCallback = new LoadMoreCallback() {
        @Override
        public void onLoading() {
            setLoading();
        }

        @Override
        public void onSuccess() {
            setLoadComplete();
        }

        @Override
        public void onEmpty() {
            showLoadEmpty();
        }

        @Override
        public void onFailed() {
            setLoadFailed();
        }

        @Override
        public void onNoMoreData() {
            setNoMoreData();
        }
    };

    @SuppressWarnings("rawtypes")
    public BaseLoadMoreAdapter(RecyclerView.Adapter adapter, String style) {
        this.adapter = adapter;
        this.style = style;
        // Any change in the wrapped adapter is passed on as a full refresh, because its positions
        // do not account for the header and footer rows of this list.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * A full refresh, since adding or removing the header shifts every row by one.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    /** The listener gets its callback at once: the lists' own first loads report through it. */
    public void setLoadMoreListener(LoadMoreListener listener) {
        // Asks at once for the rows from the wrapped count on; a null listener makes loadNextPage
        // do nothing.
        loadMoreListener = listener;
        loadNextPage();
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        setLoadMoreListener(listener);
    }

    public LoadMoreListener getLoadMoreListener() {
        return loadMoreListener;
    }

    public LoadMoreListener pageLoader() {
        return loadMoreListener;
    }

    public void setLoading() {
        showState(STATE_LOADING);
    }

    public void setLoadComplete() {
        showState(STATE_IDLE);
    }

    public void showLoadSuccess() {
        setLoadComplete();
    }

    public void showLoadComplete() {
        setLoadComplete();
    }

    public void loadComplete() {
        setLoadComplete();
    }

    public void setLoadFailed() {
        showState(STATE_FAILED);
    }

    public void showLoadFailed() {
        setLoadFailed();
    }

    public void loadFail() {
        setLoadFailed();
    }

    public void setNoMoreData() {
        showState(STATE_NO_MORE);
    }

    public void showNoMore() {
        setNoMoreData();
    }

    public void showNoMoreData() {
        setNoMoreData();
    }

    public void loadEnd() {
        setNoMoreData();
    }

    public void showLoadEmpty() {
        showState(STATE_EMPTY);
    }

    public void showEmpty() {
        showLoadEmpty();
    }

    public void loadEmpty() {
        showLoadEmpty();
    }

    /**
     * Only the footer row is redrawn, and its bind shows the new state's text. If the new state is
     * idle, that bind also starts the next load, so a success while the footer is on screen leads
     * straight to the next request.
     */
    private void showState(int newState) {
        state = newState;
        notifyItemChanged(getItemCount() - 1);
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    /** Asks for the rows after those the wrapped adapter holds. */
    private void loadNextPage() {
        if (loadMoreListener != null) {
            // Set before calling the listener, so a callback that answers at once can overwrite
            // it, and so a footer bind in the meantime does not request the page again.
            state = STATE_LOADING;
            // Example: with 20 rows loaded, the request is onLoadMore(20, 10, footerCallback).
            loadMoreListener.onLoadMore(adapter.getItemCount(), PAGE_SIZE, footerCallback);
        }
    }

    @Override
    public int getItemCount() {
        // Header (0 or 1) plus wrapped rows plus the footer: with a header and 20 rows that is 22,
        // with the footer at 21. An empty wrapped list still shows the footer.
        return headerCount() + adapter.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The header check comes first: with a header and no rows the count is 2, so position 0 is
        // the header and 1 is the footer.
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return adapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The single header view serves every header holder, so it is detached from any former
            // parent first, since a view can have only one parent.
            if (headerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            footer.setGravity(Gravity.CENTER);
            footer.setTextColor(Color.parseColor("#909090"));
            // 44dp in pixels: at density 3 that is 132 px.
            int height = (int) (44 * parent.getResources().getDisplayMetrics().density);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            // A tap retries only after a failure: loadNextPage sets the state to loading, and the
            // footer is redrawn to show it. Taps in any other state do nothing.
            footer.setOnClickListener(v -> {
                if (state == STATE_FAILED) {
                    loadNextPage();
                    notifyItemChanged(getItemCount() - 1);
                }
            });
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        // Any other view type is created by the wrapped adapter.
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            return;
        }
        if (type != TYPE_FOOTER) {
            adapter.onBindViewHolder(holder, position);
            return;
        }
        // An idle footer in view means the previous page is done, so the next one is requested.
        // The state is then loading, so the loading text is shown below.
        if (state == STATE_IDLE) {
            // The footer came into view: the next page is due.
            loadNextPage();
        }
        TextView footer = (TextView) holder.itemView;
        // Idle and loading share the default text.
        switch (state) {
            case STATE_FAILED:
                footer.setText("加载失败，点击重试");
                break;
            case STATE_NO_MORE:
                footer.setText("没有更多了");
                break;
            case STATE_EMPTY:
                footer.setText("暂无数据");
                break;
            default:
                footer.setText("加载中...");
                break;
        }
    }
}
