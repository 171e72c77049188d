/*
 * Renders a topic page as a paged list with two row kinds. The entry titled "topinfo" becomes a
 * TopicPagerLayout holding the topic content, and every other entry becomes a ReplierLayout for
 * one reply. Row data arrives as JSON strings inside ForumTempsInfo and is parsed on each bind.
 * Each bound layout is remembered in pagerLayouts or replierLayouts, so the update methods can
 * push new state into them without a rebind. init must run before any holder is created, because
 * it supplies the context, token and presenter the layouts are built with.
 */
package com.pellanix.forum.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.http.bean.forum.ModelPageInfo;
import com.pellanix.forum.ui.section.ReplierLayout;
import com.pellanix.forum.ui.section.TopicPagerLayout;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.Comment;
import com.torvenix.pellanix.forum.bean.ForumApp;
import com.torvenix.pellanix.forum.bean.RewardRecordinfos;
import com.torvenix.pellanix.forum.widget.rv.PageRecyclerViewAdapter;
import com.torvenix.pellanix.forum.widget.rv.PageViewHolder;
import com.torvenix.downframework.data.entity.AppInfo;

import app.forum.comment.TopicPresenter;
import app.forum.listener.SortModeListener2;
import app.forum.core.util.JsonParser;
import app.prefs.NumberUtils;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class TopicAdapter extends PageRecyclerViewAdapter<ForumTempsInfo, PageViewHolder> {

    public LayoutInflater inflater;
    public int replyLimit;
    /**
     * Read only at bind time, so changing it affects only layouts bound afterwards.
     */
    public boolean collapsed;
    public Context context;
    //list_b_app 为空时使用的应用列表
    public ArrayList<ForumApp> forumApps = new ArrayList<>();
    public String filterKey;
    public String userToken;
    public String sourceKey;
    public TopicPresenter presenter;
    public SortModeListener2 sortModeListener;
    /**
     * Maps the parsed page data to the topic layout showing it. The update methods walk every
     * value in this map.
     */
    public Map<List<ModelPageInfo>, TopicPagerLayout> pagerLayouts = new HashMap<>();
    /**
     * Maps each reply to the layout showing it. onBindPageViewHolder keeps at most one entry per
     * layout.
     */
    public Map<Comment, ReplierLayout> replierLayouts = new HashMap<Comment, ReplierLayout>();


    public TopicAdapter(Context context) {
        // The layout order matches getLayoutIndex: index 0 is the topic content and index 1 a
        // reply row.
        super(new int[]{R.layout.dz_layout_topic_content1, R.layout.dz_item_topic_replier}, new int[]{0, 0});

    }

    public void setReplyLimit(int replyLimit) {
        this.replyLimit = replyLimit;
    }

    /**
     * Passes the sort value to every topic layout bound so far.
     */
    public void setReplyVisibility(String sort) {
        for (Entry<List<ModelPageInfo>, TopicPagerLayout> e : pagerLayouts.entrySet()) {
            TopicPagerLayout layout = e.getValue();
            layout.setLayoutTopicReplyVisibility(sort);
        }
    }

    public void setFilterKey(String filterKey) {
        this.filterKey = filterKey;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    public void setSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
    }

    /**
     * Supplies the context, token, presenter and sort listener that onCreatePageViewHolder and
     * onBindPageViewHolder use.
     */
    public void init(final Context context, String userToken, TopicPresenter presenter, SortModeListener2 sortModeListener) {
        this.context = context;
        this.userToken = userToken;
        this.presenter = presenter;
        this.sortModeListener = sortModeListener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public PageViewHolder onCreatePageViewHolder(View itemView, int viewType) {
        // viewType is compared with the topic layout's resource id, and any other type builds a
        // reply row. Both row views are built here rather than taken from itemView.
        if (viewType == R.layout.dz_layout_topic_content1) {
            TopicPagerLayout content = new TopicPagerLayout(context, userToken, presenter);
            return new PageViewHolder(content);
        }
        ReplierLayout replier = new ReplierLayout(context, userToken, presenter);
        // Reply rows are created in code without a parent, so they get explicit match-parent width
        // and wrap-content height.
        replier.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new PageViewHolder(replier);
    }

    @Override
    public void onBindPageViewHolder(PageViewHolder holder, ForumTempsInfo s, int size, int position) {
        int type = getLayoutIndex(s);
        if (type == 0) {
            TopicPagerLayout layout = (TopicPagerLayout) holder.itemView;
            // Topic rows parse the list JSON from getModelDatas, while reply rows parse the single
            // getModelData into a Comment.
            List<ModelPageInfo> data = JsonParser.fromJson(s.getModelDatas(), new TypeToken<List<ModelPageInfo>>() {
            }.getType());
            layout.setOnSortModeListener(sortModeListener);
            // Only a true value calls setCollapsLayout; false leaves the layout as it was.
            if (collapsed) {
                layout.setCollapsLayout();
            }
            layout.setAdapterData(data);
            pagerLayouts.put(data, layout);

        } else {
            ReplierLayout replier = (ReplierLayout) holder.itemView;
            Comment comment = JsonParser.fromJson(s.getModelData(), new TypeToken<Comment>() {
            }.getType());
            replier.setAdapterData(comment);
            // A recycled layout may still be registered under the comment from its previous
            // position. Removing it by value first keeps one entry per layout, so updates do not
            // reach a row that now shows another reply.
            replierLayouts.values().remove(replier);
            replierLayouts.put(comment, replier);
        }
    }

    @Override
    public int getLayoutIndex(ForumTempsInfo s) {
        // A null model title throws. For example, "topinfo" gives 0 (topic content), and any other
        // title gives 1.
        return !s.getModelTitle().equals("topinfo") ? 1 : 0;
    }

    /**
     * 标题变更
     */
    public void onTitleChanged(String cateTitle) {
    }

    /**
     * Pushes the given AppInfo to every bound reply or topic layout whose app list contains an
     * entry with the same app id.
     */
    @SuppressLint("CheckResult")
    public void updateProgress(AppInfo tag) {
        final AppInfo appInfo = tag;
        Iterator<Entry<Comment, ReplierLayout>> iReplierLayouts = replierLayouts
                .entrySet().iterator();
        while (iReplierLayouts.hasNext()) {
            Entry<Comment, ReplierLayout> reply = iReplierLayouts.next();
            Comment comment = reply.getKey();
            final ReplierLayout layout = reply.getValue();
            // A null app list is treated as empty, so replies without apps are skipped.
            ArrayList<ForumApp> apps = comment.list_b_app == null ? new ArrayList<>() : comment.list_b_app;
            for (int j = 0; j < apps.size(); j++) {
                ForumApp app = apps.get(j);
                // app_id is a string and is converted with a fallback of -10 before being compared
                // with getAppid().
                if (NumberUtils.toLong(app.app_id, -10L) == appInfo.getAppid()) {
                    // Runs once per matching entry, so a reply that lists the same app twice is
                    // updated twice.
                    layout.updateAppInfo(appInfo);
                }
            }

        }
        Iterator<Entry<List<ModelPageInfo>, TopicPagerLayout>> iPagerLayouts = pagerLayouts
                .entrySet().iterator();
        while (iPagerLayouts.hasNext()) {
            Entry<List<ModelPageInfo>, TopicPagerLayout> reply = iPagerLayouts.next();
            List<ModelPageInfo> infos = reply.getKey();
            final TopicPagerLayout layout = reply.getValue();

            // Flattens the pages into their model_data_list items and then into app entries,
            // falling back to forumApps where list_b_app is null. With no scheduler set, subscribe
            // runs the whole chain on the calling thread before the loop moves on.
            Flowable.just(infos)
                    .onBackpressureBuffer()
                    .flatMap(
                            (Function<List<ModelPageInfo>, Flowable<ModelPageInfo>>) Flowable::fromIterable)
                    .flatMap(pageInfo -> Flowable.fromIterable(pageInfo.model_data_list))
                    .flatMap(data -> {
                        if (data.list_b_app == null) {
                            return Flowable.fromIterable(forumApps);
                        }
                        return Flowable.fromIterable(data.list_b_app);
                    })
                    .subscribe(forumApp -> {
                        if (NumberUtils.toLong(forumApp.app_id, -10L) == appInfo.getAppid()) {
                            layout.setAppInfo(appInfo);
                        }
                    });
        }
    }

    /**
     * Every bound topic layout receives the same reward list and count.
     */
    public void updateRewards(ArrayList<RewardRecordinfos> rewardList, int rewardCount) {

        Iterator<Entry<List<ModelPageInfo>, TopicPagerLayout>> iPagerLayouts = pagerLayouts
                .entrySet().iterator();
        while (iPagerLayouts.hasNext()) {
            Entry<List<ModelPageInfo>, TopicPagerLayout> reply = iPagerLayouts.next();
            TopicPagerLayout layout = reply.getValue();
            layout.setRewardList(rewardList);
            layout.showRewardCount(rewardCount);

        }

    }

    /**
     * Hands the same god-reply list to every bound topic layout.
     */
    public void updateComments(ArrayList<Comment> godReplies) {
        Iterator<Entry<List<ModelPageInfo>, TopicPagerLayout>> iPagerLayouts = pagerLayouts
                .entrySet().iterator();
        while (iPagerLayouts.hasNext()) {
            Entry<List<ModelPageInfo>, TopicPagerLayout> reply = iPagerLayouts.next();
            TopicPagerLayout layout = reply.getValue();
            layout.setGodReplies(godReplies);
        }
    }

    /**
     * Updates only god-reply visibility for the given sort; setReplyVisibility covers the reply
     * section.
     */
    public void updateSort(String sort) {
        Iterator<Entry<List<ModelPageInfo>, TopicPagerLayout>> iPagerLayouts = pagerLayouts
                .entrySet().iterator();
        while (iPagerLayouts.hasNext()) {
            Entry<List<ModelPageInfo>, TopicPagerLayout> reply = iPagerLayouts.next();
            TopicPagerLayout layout = reply.getValue();
            layout.updateGodReplyVisibility(sort);
        }
    }

}
