package app.forum.core.mvp.contract.view;

/**
 * The screen behind the recommended posts' list (RecommendAdapter); the list calls none of it yet.
 */
public interface ForumCallback {
}
