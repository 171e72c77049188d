package ad.sdk.core.util;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.calsator.libs.bean.FlashBean;
import com.calsator.libs.report.FlashReportEvent;

/**
 * What an ad click opens: the ad's deep link, or the ad's service (BannerService, DialogService,
 * MediaService), which shows the ad's landing page or gets its app.
 */
public class DensityUtil2 {

    /** True when there is no deep link, or an app on the device opens it. */
    public static boolean canOpen(Context context, String deepLink) {
        if (TextUtils.isEmpty(deepLink)) {
            return true;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /** Opens the deep link; true when it was not opened, so the caller goes on to the landing page. */
    public static boolean openDeepLink(Context context, String deepLink) {
        if (TextUtils.isEmpty(deepLink)) {
            return true;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    /** True when the ad names no app, or its app is on the device. */
    public static boolean isAppInstalled(Context context, String packageName) {
        return TextUtils.isEmpty(packageName) || PackageUtils.isInstalled(context, packageName);
    }

    /** True when the ad names no app, or a well-formed package name. */
    public static boolean checkPackage(Context context, String packageName) {
        return TextUtils.isEmpty(packageName) || packageName.matches("[A-Za-z][\\w]*(\\.[A-Za-z][\\w]*)+");
    }

    /** Hands the clicked ad and its reporter to the ad's service. */
    public static void handleClick(Context context, FlashBean bean, FlashReportEvent reportEvent, Class<? extends Service> service) {
        Intent intent = new Intent(context, service);
        intent.putExtra("bean", bean);
        intent.putExtra("event", reportEvent);
        context.startService(intent);
    }

    /** As handleClick, for an ad whose click the platform has resolved. */
    public static void handlePlatformClick(Context context, FlashBean bean, FlashReportEvent reportEvent, Class<? extends Service> service) {
        handleClick(context, bean, reportEvent, service);
    }

    public static void launch(Context context, FlashBean bean, FlashReportEvent reportEvent, Class<? extends Service> service) {
        handleClick(context, bean, reportEvent, service);
    }

    public static void launchResolved(Context context, FlashBean bean, FlashReportEvent reportEvent, Class<? extends Service> service) {
        handleClick(context, bean, reportEvent, service);
    }
}
