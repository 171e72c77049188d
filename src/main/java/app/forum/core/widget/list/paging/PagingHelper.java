package app.forum.core.widget.list.paging;

import android.view.View;

import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.FooterStatusView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerViewAdapter;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Pages a forum list: a pull asks for the first page again (page null), reaching the footer
 * asks for the page after the last one shown, and the footer says what is happening. An empty
 * page ends the list; a failed page shows the error in the footer, and a tap on it asks again.
 */
public class PagingHelper<T, VH extends PageViewHolder> {

    /** Asks for a page; null is the first one (a refresh). */
    public interface PageRequest {
        void load(Integer page);
    }

    public PageRecyclerViewAdapter<T, VH> adapter;
    public ContentStatusView statusView;
    public PageSwipeRefreshLayout refreshLayout;
    public FooterStatusView footer;
    public PageRequest request;
    public int currentPage;
    public boolean loading;
    public boolean ended;
    public boolean failed;
    /** The first page whose loading the footer tells of. */
    public int footerFromPage = 1;
    public String loadingText = "";
    public String nextPageText = "";
    public String errorText = "";
    public String endText = "";
    public String errorMessage;
    /** Where each page shown begins among the items. */
    public final TreeMap<Integer, Integer> pageStarts = new TreeMap<>();

    public void bind(PageRecyclerViewAdapter<T, VH> adapter, ContentStatusView statusView,
                     PageSwipeRefreshLayout refreshLayout, FooterStatusView footer, PageRequest request) {
        this.adapter = adapter;
        this.statusView = statusView;
        this.refreshLayout = refreshLayout;
        this.footer = footer;
        this.request = request;
        adapter.setFooterView(footer);
        adapter.onFooterShown = () -> footer.post(this::loadNextPage);
        footer.setOnClickListener(v -> {
            if (failed) {
                failed = false;
                loadNextPage();
            }
        });
        if (refreshLayout != null) {
            refreshLayout.setListener(() -> {
                loading = true;
                request.load(null);
            });
        }
        if (statusView != null) {
            statusView.showLoading();
        }
        loading = true;
    }

    public void loadNextPage() {
        if (loading || ended || failed || currentPage == 0) {
            return;
        }
        loading = true;
        footer.setText(loadingText.isEmpty() ? nextPageText : loadingText);
        request.load(currentPage + 1);
    }

    /** Shows data as page `page`, in place of all that was shown. */
    public void setPageData(int page, List<T> data) {
        currentPage = page;
        ended = false;
        failed = false;
        adapter.setDataList(new ArrayList<>(data));
        pageStarts.clear();
        pageStarts.put(page, 0);
        finishLoading(page);
        updateFooter();
    }

    /**
     * Adds page `page` below the ones shown; an empty page is the end of the list. A page shown
     * already (asked for again, e.g. in another order) takes the place of it and those after it.
     */
    public void addPageData(int page, List<T> data) {
        failed = false;
        Integer shown = pageStarts.get(page);
        if (shown != null) {
            adapter.getItems().subList(shown, adapter.getItems().size()).clear();
            adapter.notifyDataSetChanged();
            pageStarts.tailMap(page).clear();
            ended = false;
        }
        if (data == null || data.isEmpty()) {
            ended = true;
        } else {
            currentPage = page;
            int start = adapter.getItems().size();
            pageStarts.put(page, start);
            adapter.getItems().addAll(data);
            adapter.notifyItemRangeInserted(adapter.getHeaderCount() + start, data.size());
        }
        finishLoading(page);
        updateFooter();
    }

    public void onPageFailed(int page) {
        failed = true;
        updateFooter();
    }

    public void setErrorMessage(String message) {
        errorMessage = message;
        updateFooter();
    }

    public void finishLoading(int page) {
        loading = false;
        if (refreshLayout != null) {
            refreshLayout.setRefreshState(false);
        }
        if (statusView != null) {
            statusView.showContent();
        }
    }

    public void setFooterTexts(int fromPage, String loading, String nextPage, String error, String end) {
        footerFromPage = fromPage;
        loadingText = loading;
        nextPageText = nextPage;
        errorText = error;
        endText = end;
        updateFooter();
    }

    private void updateFooter() {
        if (footer == null) {
            return;
        }
        if (failed) {
            footer.setText(errorMessage != null && !errorMessage.isEmpty() ? errorMessage : errorText);
        } else {
            footer.setText(ended ? endText : nextPageText);
        }
        adapter.showFooter(currentPage + 1 >= footerFromPage);
        footer.setVisibility(View.VISIBLE);
    }
}
