package com.calsator.libs.bean;

import com.calsator.libs.report.ReportEventListener;

import java.io.Serializable;

/**
 * An ad as the screens that show and act on it see it: its key, its app (package, download
 * address), the ad bean itself (data), who hears of it and who reports its app's progress.
 */
public class AdvertModel implements Serializable {
    /** Hears what the user does with the ad; gets the ad bean. */
    public interface Listener {
        void onExposure(Object data);

        void onClick(Object data);

        void onComplete(Object data);

        void onClose(Object data);

        void onReady(Object data);
    }

    public String key;
    public String title;
    public String packageName;
    public String downloadUrl;
    public String landingUrl;
    public Object data;
    public transient Listener listener;
    public ReportEventListener reportListener;
}
