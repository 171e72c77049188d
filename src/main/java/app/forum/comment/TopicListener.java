package app.forum.comment;

/**
 * What a found topic's row hands back to the search page; it asks nothing of it yet.
 */
public interface TopicListener {
}
