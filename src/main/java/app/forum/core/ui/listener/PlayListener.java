package app.forum.core.ui.listener;

import com.torvenix.pellanix.forum.bean.TopicInfo;

/**
 * Told when a post's video starts playing in a forum list.
 */
public interface PlayListener {

    void onVideoPlay(TopicInfo topicInfo);
}
