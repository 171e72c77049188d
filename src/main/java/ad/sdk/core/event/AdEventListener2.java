package ad.sdk.core.event;

import com.calsator.libs.event.AdvertEvent;
import com.calsator.libs.event.DialogCallbackEvent;
import com.calsator.libs.event.HtmlEvent;
import com.calsator.libs.event.MediaVideoEvent;
import com.calsator.libs.event.RewardVideoCallbackEvent;

/** Hears the ad events of the AdEventBus; a listener overrides the ones it wants. */
public interface AdEventListener2 {
    default void onEvent(AdvertEvent event) {
    }

    default void onEvent(DialogCallbackEvent event) {
    }

    default void onEvent(RewardVideoCallbackEvent event) {
    }

    default void onEvent(HtmlEvent event) {
    }

    default void onEvent(MediaVideoEvent event) {
    }
}
