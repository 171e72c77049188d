/*
 * Reports ad events for an AdvertModel. Each method first notifies the model's own listener with
 * its data. It then posts an AdvertEvent carrying the model key and a type code on the shared
 * event bus. Types are 3 for exposure, 4 click, 5 close, 6 complete and 7 ready. reportEvent posts
 * type 8 with the caller's value and skips the listener. A null model makes any method return
 * without doing anything.
 */
package ad.util;

import com.calsator.libs.bean.AdvertModel;
import com.calsator.libs.event.AdvertEvent;

import ad.sdk.core.event.AdEventBus;

/**
 * 广告事件上报
 */
public class AdvertReporter {
    public static void reportExposure(AdvertModel bean) {
        if (bean == null) {
            return;
        }
        // A missing listener still lets the bus event go out.
        if (bean.listener != null) {
            bean.listener.onExposure(bean.data);
        }
        AdvertEvent event = new AdvertEvent();
        event.setKey(bean.key);
        event.setType(3);
        AdEventBus.getInstance().post(event);
    }

    public static void reportClick(AdvertModel bean) {
        if (bean == null) {
            return;
        }
        if (bean.listener != null) {
            bean.listener.onClick(bean.data);
        }
        AdvertEvent event = new AdvertEvent();
        event.setKey(bean.key);
        event.setType(4);
        AdEventBus.getInstance().post(event);
    }

    public static void reportComplete(AdvertModel bean) {
        if (bean == null) {
            return;
        }
        if (bean.listener != null) {
            bean.listener.onComplete(bean.data);
        }
        AdvertEvent event = new AdvertEvent();
        event.setKey(bean.key);
        event.setType(6);
        AdEventBus.getInstance().post(event);
    }

    public static void reportClose(AdvertModel bean) {
        if (bean == null) {
            return;
        }
        if (bean.listener != null) {
            bean.listener.onClose(bean.data);
        }
        AdvertEvent event = new AdvertEvent();
        event.setKey(bean.key);
        event.setType(5);
        AdEventBus.getInstance().post(event);
    }

    public static void reportReady(AdvertModel bean) {
        if (bean == null) {
            return;
        }
        if (bean.listener != null) {
            bean.listener.onReady(bean.data);
        }
        AdvertEvent event = new AdvertEvent();
        event.setKey(bean.key);
        event.setType(7);
        AdEventBus.getInstance().post(event);
    }

    /**
     * The int is carried as the event value; for example, reportEvent(bean, 2) posts type 8 with
     * value 2.
     */
    public static void reportEvent(AdvertModel bean, int event) {
        if (bean == null) {
            return;
        }
        AdvertEvent advertEvent = new AdvertEvent();
        advertEvent.setKey(bean.key);
        advertEvent.setType(8);
        advertEvent.setValue(event);
        AdEventBus.getInstance().post(advertEvent);
    }
}
