package ad.banner;

/**
 * Starts an activity for a result on behalf of an ad (e.g. the unknown-sources settings before an
 * app download); the owner keeps the request code so the result can come back to the ad.
 */
public interface ActivityResultRequester {
    void startRequest(int requestCode);
}
