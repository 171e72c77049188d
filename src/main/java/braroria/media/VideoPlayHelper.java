package braroria.media;

/**
 * Holds the player of a list page (the user's released videos): a page that is left releases it,
 * and the next one that plays creates its own again.
 */
public class VideoPlayHelper {
    public BraroRiaView playerManager;

    /** Stops and releases the player, if the page has one. */
    public void releasePlayer() {
        if (playerManager != null) {
            playerManager.stop();
            playerManager.release();
        }
    }
}
