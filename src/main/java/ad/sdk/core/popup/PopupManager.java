/*
 * Opens DialogActivity with the ad in the "bean" extra, starting it from the app-wide context
 * rather than from an activity.
 */
package ad.sdk.core.popup;

import android.content.Context;
import android.content.Intent;

import com.calsator.libs.bean.AdvertModel;
import com.calsator.libs.ui.dialog.DialogActivity;

import ad.sdk.core.SdkContext;

/** Asks the user, in the ad's dialog, whether to get the ad's app. */
public class PopupManager {
    private static final PopupManager INSTANCE = new PopupManager();

    public static PopupManager getInstance() {
        return INSTANCE;
    }

    public void show(AdvertModel advert) {
        Context context = SdkContext.getContext();
        Intent intent = new Intent(context, DialogActivity.class);
        intent.putExtra("bean", advert);
        // NEW_TASK is required here because the context is the application's, not an activity.
        // Starting an activity from a non-activity context without this flag throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
