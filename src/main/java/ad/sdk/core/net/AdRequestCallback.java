package ad.sdk.core.net;

/** The answer of an ad request: the ads (a JSON list) or an error. */
public interface AdRequestCallback {
    void onSuccess(int sspId, String response);

    void onError(int sspId, int errorCode, String message);
}
