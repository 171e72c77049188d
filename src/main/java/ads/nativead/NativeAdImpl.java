/*
 * Adapts one AdData to the NativeAdData interface. The constructor resolves the ad info with its
 * basic and extra parts and loads the ad-mark bitmap from the application assets. The getters read
 * from those parts and return an empty string, an empty list, -1 or null when a part is missing.
 * bindAdToView checks the data and container, sends report "05" and attaches click listeners. A
 * click sends report "06", opens the landing page through JumpHelper and tells the interaction
 * listener. Listener callbacks are posted to the main thread and use the listener stored by the
 * latest bindAdToView.
 */
package ads.nativead;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.valretix.adutil.network.AdxReportHelper;
import com.valretix.adx.utils.JumpHelper;
import com.valretix.adx.utils.JumpListener;
import com.valretix.commom.parse.AdData;
import com.valretix.core.ClientProperties;
import com.valretix.core.helper.MainThreadScheduler;
import com.valretix.room.valretix.platform.natived.NativeAdInteractionListener;
import com.valretix.room.valretix.platform.natived.data.NativeAdData;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adapt the AdData to general native ad usage.
 *
 */
public class NativeAdImpl implements NativeAdData {

    public AdData adData;

    public AdData.AdInfo adInfo;

    public AdData.BasicInfo basicInfo;

    public AdData.ExtraInfo extraInfo;

    public NativeAdInteractionListener interactionListener;

    /**
     * Stays null when the ad info is missing or the asset cannot be read or decoded.
     */
    public Bitmap logoBitmap;


    public NativeAdImpl(AdData data) {
        adData = data;
        if (adData != null) {
            adInfo = adData.findAdData();
            if (adInfo != null) {
                basicInfo = adInfo.getBasicInfo();
                extraInfo = adInfo.getExtraInfo();

                // The asset is read through the application context held by ClientProperties,
                // which must be set before construction for the logo to load. Any exception here,
                // including a null context, is caught and leaves logoBitmap null.
                try {
                    AssetManager mg = ClientProperties.sApplicationContext.getAssets();
                    InputStream is = mg.open("adx_ad_logo.png");
                    logoBitmap = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void bindAdToView(ViewGroup container, List<View> clickableViews, List<View> creativeViews, NativeAdInteractionListener listener) {
        // Stored before any check, so the error paths below can reach it.
        interactionListener = listener;
        if (adData == null || adInfo == null || basicInfo == null || extraInfo == null) {
            notifyError(-1, "Unknown error! Ad data is invalided.");
        } else if (container == null || container.getVisibility() != View.VISIBLE || container.getParent() == null) {
            notifyError(4014, "Invalid ad container, container is null or invisible.");
        } else {
            // The show report and onAdShow happen at bind time, before any click listener is
            // attached.
            notifyShow();
            List<View> clickViews = new ArrayList<View>();
            clickViews.add(container);
            // clickableViews must not be null, since ArrayList.addAll throws on a null collection.
            // The container is always clickable, and listing it again only sets the same listener
            // twice.
            clickViews.addAll(clickableViews);
            ContainerClickListener clickListener = new ContainerClickListener();

            for (View view : clickViews) {
                view.setOnClickListener(clickListener);
            }
            // These listeners are set after the clickable ones, and only the last
            // setOnClickListener takes effect. A view in both lists therefore ends up with the
            // content listener.
            if (creativeViews != null && creativeViews.size() > 0) {
                ContentClickListener contentClickListener = new ContentClickListener();
                for (View view : creativeViews) {
                    view.setOnClickListener(contentClickListener);
                }
            }
        }
    }

    @Override
    public String getActionText() {
        // Returns an empty string if either part is missing, even though only extraInfo is read.
        if (basicInfo == null || extraInfo == null) {
            return "";
        }

        return extraInfo.getActionText();
    }

    @Override
    public Bitmap getAdLogo() {
        return logoBitmap;
    }

    @Override
    public int getAdType() {
        // The empty check is needed because TextUtils.isDigitsOnly returns true for an empty
        // string. A subtype of "12" gives 12, while "a1" or a missing subtype gives -1.
        if (extraInfo != null && !TextUtils.isEmpty(extraInfo.getAdSubType()) && TextUtils.isDigitsOnly(extraInfo.getAdSubType())) {
            return Integer.valueOf(extraInfo.getAdSubType());
        }
        return -1;
    }

    @Override
    public String getDescription() {
        if (basicInfo == null) {
            return "";
        }

        return basicInfo.getAdDesc();
    }

    @Override
    public String getIconUrl() {
        if (basicInfo == null) {
            return "";
        }
        return basicInfo.getIconUrl();
    }

    @Override
    public String getImageUrl() {
        // Only the first URL is used; a null or empty list gives an empty string.
        if (extraInfo == null || extraInfo.getImgUrls() == null || extraInfo.getImgUrls().size() == 0) {
            return "";
        }
        return extraInfo.getImgUrls().get(0);
    }

    @Override
    public List<String> getImageUrlList() {
        if (extraInfo == null) {
            return Collections.emptyList();
        }
        return extraInfo.getImgUrls();
    }

    @Override
    public String getTitle() {
        if (basicInfo == null) {
            return "";
        }
        return basicInfo.getAdName();
    }

    /**
     * Posts to the main thread and reads the listener only when the task runs, so a listener
     * replaced in the meantime receives the error.
     */
    private void notifyError(final int errCode, final String errMsg) {
        MainThreadScheduler.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interactionListener != null) {
                    interactionListener.onAdError(errCode, errMsg);
                }
            }
        });
    }

    private void notifyShow() {
        // The report is sent on the calling thread, before onAdShow is posted.
        AdxReportHelper.report(adInfo, adData.getBlockId(), "05");
        MainThreadScheduler.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                }
            }
        });
    }

    /**
     * Each click sends report "06" and starts the jump for this ad and its block id. It then posts
     * onAdClick to the main thread. The browser-close callback does nothing.
     */
    private void openLanding(View view, boolean probably) {
        AdxReportHelper.report(adInfo, adData.getBlockId(), "06");

        JumpHelper.getInstance().jump(view.getContext(), adData, adData.getBlockId(), new JumpListener() {
            @Override
            public void onBrowserClose() {

            }
        });

        MainThreadScheduler.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }
        });

    }

    /**
     * Attached to the container and the clickable views; opens the landing page on each click.
     */
    public class ContainerClickListener implements View.OnClickListener {
        public ContainerClickListener() {

        }

        @Override
        public void onClick(View view) {
            openLanding(view, false);
        }
    }

    public class ContentClickListener implements View.OnClickListener {
        public ContentClickListener() {

        }

        @Override
        public void onClick(View view) {
            openLanding(view, true);
        }
    }
}
