package ad.banner;

import android.content.Context;

import org.json.JSONObject;

/** The mini-game service that shows an app banner; it hears the banner's events. */
public interface AppServiceHost {
    Context getContext();

    void runOnUiThread(Runnable runnable);

    /** Sends an event with its data to the game's subscribers, on the UI thread. */
    void notifyServiceSubscribeHandlerInUi(String event, JSONObject data);

    /** The request code of an activity the banner started, for its result to come back. */
    void setRequestingCode(int requestCode);
}
