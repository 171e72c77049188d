/*
 * Shows a comment detail list made of one head row for the top comment, whose model title is
 * "topinfo", and reply rows for the rest. Both kinds of row are custom layout objects built in
 * code, not inflated views. setup must run before any view holder is created, because
 * createViewHolder passes the context, forum id and callback into each new layout, and the context
 * field is set only there. viewsByInfo links each bound comment object to the view now showing it.
 * updateProgress scans that map to push download AppInfo updates to every view whose comment lists
 * a matching app id.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.view.View;

import com.pellanix.forum.http.bean.forum.CommentInfo;
import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.ui.section.CommentPagerLayout;
import com.pellanix.forum.ui.section.CommentReplierLayout;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.Comment;
import com.torvenix.pellanix.forum.bean.ForumApp;
import com.torvenix.pellanix.forum.bean.ReplyComment;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerViewAdapter;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;
import com.torvenix.downframework.data.entity.AppInfo;

import app.forum.comment.CommentCallback;
import app.forum.core.ui.sort.SortModeListener;
import app.forum.core.util.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CommentDetailAdapter extends PageRecyclerViewAdapter<ForumTempsInfo, PageViewHolder> {

    public CommentCallback eventHandler;

    public String forumId;
    /**
     * Keys are the CommentInfo or ReplyComment last bound to a view, and values are that view.
     * bindItem first removes the view's previous entry, so a recycled view is not also kept under
     * stale data.
     */
    public Map<Object, View> viewsByInfo = new HashMap<>();

    public SortModeListener sortModeListener;

    public Context context;
    public String replierCount;

    public CommentInfo topComment;

    /**
     * Passed to the head layout on bind, so a change takes effect only when that row is bound
     * again.
     */
    public boolean expanded;

    public CommentReplierLayout replierLayout;

    public CommentDetailAdapter(Context context) {
        super(new int[]{R.layout.dz_layout_comment_head, R.layout.dz_layout_replier_comments},
                new int[]{0, 0});
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * For each map entry, reads the app list from CommentInfo.data.list_b_app or from
     * ReplyComment.list_b_app. A CommentInfo match updates the view only if it is a
     * CommentPagerLayout, and a ReplyComment match only if it is a CommentReplierLayout.
     */
    public void updateProgress(AppInfo appInfo) {
        // A null or empty map means no view has been bound yet, so there is nothing to update.
        if (viewsByInfo != null && viewsByInfo.size() > 0) {
            Iterator iterator = viewsByInfo.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                Object object = entry.getKey();
                if (object != null && object instanceof CommentInfo) {
                    CommentInfo commentInfo = (CommentInfo) object;
                    Comment comment = commentInfo.data;
                    if (comment != null) {
                        ArrayList<ForumApp> list_b_app = comment.list_b_app;
                        if (list_b_app != null) {
                            for (ForumApp forumApp : list_b_app) {
                                // Compares string forms, so appid 42 matches only an app_id of
                                // exactly "42"; a value such as "042" does not match.
                                if (String.valueOf(appInfo.getAppid()).equals(forumApp.app_id)) {
                                    View value = (View) entry.getValue();
                                    if (value != null && value instanceof CommentPagerLayout) {
                                        CommentPagerLayout pagerLayout = (CommentPagerLayout) value;
                                        pagerLayout.setAppInfo(appInfo);
                                    }
                                }
                            }
                        }
                    }
                } else if (object != null && object instanceof ReplyComment) {
                    ReplyComment replyComment = (ReplyComment) object;
                    ArrayList<ForumApp> list_b_app = replyComment.list_b_app;
                    if (list_b_app != null) {
                        for (ForumApp forumApp : list_b_app) {
                            if (String.valueOf(appInfo.getAppid()).equals(forumApp.app_id)) {
                                View value = (View) entry.getValue();
                                if (value != null && value instanceof CommentReplierLayout) {
                                    CommentReplierLayout replierLayout = (CommentReplierLayout) value;
                                    replierLayout.setAppInfo(appInfo);
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Must run before rows are created, since createViewHolder reads every field it sets.
     */
    public void setup(Context context, String forumId,
                      CommentCallback callBack, SortModeListener sortModeListener) {
        this.context = context;
        this.forumId = forumId;
        this.eventHandler = callBack;
        this.sortModeListener = sortModeListener;
    }

    /**
     * When set, this text is shown as the reply count instead of the comment_num from the parsed
     * head data.
     */
    public void setReplierCount(String replierCount) {
        this.replierCount = replierCount;

    }
    /**
     * When set, this replaces the parsed head data both as the map key and as the content shown.
     */
    public void setTopComment(CommentInfo topComment) {
        this.topComment = topComment;
    }

    @Override
    public PageViewHolder createViewHolder(View view, int itemType) {
        // Builds a CommentPagerLayout only when itemType equals the head layout id; any other type
        // gets a CommentReplierLayout.
        if (itemType == R.layout.dz_layout_comment_head) {
            CommentPagerLayout pagerLayout =
                    new CommentPagerLayout(context, forumId, eventHandler);
            return new PageViewHolder(pagerLayout);
        } else  {
            CommentReplierLayout replierLayout = new CommentReplierLayout(context,eventHandler);
            return new PageViewHolder(replierLayout);
        }
    }

    @Override
    public void bindItem(PageViewHolder holder, ForumTempsInfo data, int itemType,
                         int position) {
        // The "topinfo" title selects the head row; getModelTitle must not return null here or in
        // getItemViewType.
        if (data.getModelTitle().equals("topinfo")) {
            CommentPagerLayout pagerLayout = (CommentPagerLayout) holder.itemView;
            // The anonymous TypeToken subclass captures CommentInfo as a Type for
            // JsonParser.convert.
            Type type = new TypeToken<CommentInfo>() {
            }.getType();
            CommentInfo commentInfo = JsonParser.convert((CommentInfo) data.getModelData(), type);
            pagerLayout.setOnSortModeListener(sortModeListener);
            // Without an explicit count, comment_num is turned into text, so 7 becomes "7"; that
            // path needs commentInfo.data to be non-null.
            if (replierCount != null)
                pagerLayout.setReplierCount(replierCount);
            else
                pagerLayout.setReplierCount(""+ commentInfo.data.comment_num);
            // values().remove deletes the first entry whose value is this view, which drops the
            // mapping from its previous bind.
            viewsByInfo.values().remove(pagerLayout);
            if(topComment!=null){
                viewsByInfo.put(topComment, pagerLayout);
                pagerLayout.setAdapterData(topComment, expanded);
            }else {
                viewsByInfo.put(commentInfo, pagerLayout);
                pagerLayout.setAdapterData(commentInfo, expanded);
            }

        } else {
            CommentReplierLayout replierLayout = (CommentReplierLayout) holder.itemView;
            Type type1 = new TypeToken<ReplyComment>() {
            }.getType();
            ReplyComment replyComment = JsonParser.convert((ReplyComment) data.getModelData(), type1);
            replierLayout.setAdapterData(replyComment);
            // Same cleanup as for the head row, so updateProgress does not update this view for a
            // reply it no longer shows.
            viewsByInfo.values().remove(replierLayout);
            viewsByInfo.put(replyComment, replierLayout);

        }

    }

    /**
     * Returns 0 for the "topinfo" head item and 1 for every other item.
     */
    @Override public int getItemViewType(ForumTempsInfo info) {
        return info.getModelTitle().equals("topinfo") ? 0 : 1;
    }

}
