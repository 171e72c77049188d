package app.forum.lib.widget.paging.loader;

import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.FooterStatusView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerViewAdapter;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;

import app.forum.core.widget.list.paging.PagingHelper;

import java.util.List;

/**
 * The paging of a post's comments: PagingHelper under the names the post screen calls it by.
 * removeFooter ends the list at that page, and setFooterText says why in the footer.
 */
public class PageLoader<T, VH extends PageViewHolder> extends PagingHelper<T, VH> {

    public void setup(PageRecyclerViewAdapter<T, VH> adapter, ContentStatusView statusView,
                      PageSwipeRefreshLayout refreshLayout, FooterStatusView footer, PageRequest request) {
        bind(adapter, statusView, refreshLayout, footer, request);
    }

    public void setFirstPage(int page, List<T> data) {
        setPageData(page, data);
    }

    public void addPage(int page, List<T> data) {
        addPageData(page, data);
    }

    public void setStatusTexts(int fromPage, String loading, String nextPage, String error, String end) {
        setFooterTexts(fromPage, loading, nextPage, error, end);
    }

    public void removeFooter(int page) {
        ended = true;
    }

    /** true ends the list where it is: no further page is asked for. */
    public void setNoMore(boolean noMore) {
        ended = noMore;
    }

    public void setFooterText(String text) {
        if (footer != null) {
            footer.setText(text);
        }
    }

    public void finishLoad(int page) {
        finishLoading(page);
    }
}
