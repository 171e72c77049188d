/*
 * One shared bus passes each posted event to its registered listeners. For each listener it picks
 * the onEvent overload that matches the event's runtime type, so a listener only overrides the
 * kinds it cares about.
 */
package ad.sdk.core.event;

import com.calsator.libs.event.AdvertEvent;
import com.calsator.libs.event.DialogCallbackEvent;
import com.calsator.libs.event.HtmlEvent;
import com.calsator.libs.event.MediaVideoEvent;
import com.calsator.libs.event.RewardVideoCallbackEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands each ad event to every registered listener, in the order they registered. */
public class AdEventBus {
    private static final AdEventBus INSTANCE = new AdEventBus();
    /**
     * A copy-on-write list lets a listener register or unregister while post is looping. The
     * running loop keeps the snapshot it started with, so a change takes effect from the next
     * post.
     */
    private final List<AdEventListener2> listeners = new CopyOnWriteArrayList<>();

    public static AdEventBus getInstance() {
        return INSTANCE;
    }

    public void register(AdEventListener2 listener) {
        // The contains check keeps a listener from being added twice, so it hears each event once.
        // A null listener is ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(AdEventListener2 listener) {
        listeners.remove(listener);
    }

    public void post(Object event) {
        for (AdEventListener2 listener : listeners) {
            // The type is tested again for each listener, and only the first branch that matches
            // runs. An object of none of these five types reaches no one.
            if (event instanceof AdvertEvent) {
                listener.onEvent((AdvertEvent) event);
            } else if (event instanceof DialogCallbackEvent) {
                listener.onEvent((DialogCallbackEvent) event);
            } else if (event instanceof RewardVideoCallbackEvent) {
                listener.onEvent((RewardVideoCallbackEvent) event);
            } else if (event instanceof HtmlEvent) {
                listener.onEvent((HtmlEvent) event);
            } else if (event instanceof MediaVideoEvent) {
                listener.onEvent((MediaVideoEvent) event);
            }
        }
    }
}
