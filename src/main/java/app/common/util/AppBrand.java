/*
 * Maps the app name from the string resource app_name onto brand-specific resources:
 * privacy-policy and user-agreement page URLs under AppConstants.WEB_BASE_URL, loading-page and
 * loading-logo drawable IDs, and the logo icon. Each lookup calls getAppName and compares the
 * result with the name constants using TextUtils.equals, returning a default resource when nothing
 * matches. getAppIcon turns the ID from getLogoIconImage into a Drawable using the context's
 * theme. No field changes after class loading, so the methods can be called in any order.
 */
package app.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;

import com.torvenix.pellanix.basecommons.R;

import app.constants.AppConstants;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 获取app品牌相关常量
 */
public final class AppBrand {

    /**
     * Needed because getLogoIconImage is an instance method; getAppIcon reaches it through this
     * object.
     */
    public final static AppBrand INSTANCE = new AppBrand();

    /** The same instance, under the name some callers use. */
    public final static AppBrand instance = INSTANCE;

    /**
     * No branch below compares against defaultAppName, so this name, and any name not listed here,
     * falls through to the default URL or drawable in every lookup.
     */
    public final static String defaultAppName = "八门神器";
    public final static String assistantAppName = "八门助手";
    public final static String smallGameAppName = "小滴游戏";
    public final static String proAppName = "八门神器pro";
    public final static String mobileAppName = "八门神器手游";
    public final static String communityAppName = "八门神器社区";
    public final static String fastAppName = "八门神器极速版";

    /**
     * The name comes from the Context's resources, so the result depends on which app_name string
     * the running build supplies.
     */
    @JvmStatic
    @NotNull
    public static final String getAppName(@Nullable Context context) {
        if (context != null) {
            String appName = context.getString(R.string.app_name);
            if (appName != null) {
                return appName;
            }
        }
        // A null Context gives defaultAppName, so a null Context makes every lookup in this class
        // return its default resource.
        return defaultAppName;
    }

    @JvmStatic
    @Nullable
    public static final Drawable getAppIcon(@Nullable Context context) {
        if (context != null) {
            // ResourcesCompat.getDrawable is passed the context theme so that theme attributes
            // inside the drawable resolve; its result is returned as is and may be null.
            return ResourcesCompat.getDrawable(context.getResources(), INSTANCE.getLogoIconImage(context), context.getTheme());
        }
        return null;
    }


    @JvmStatic
    @NotNull
    public static final String getPolicyUrl(@Nullable Context context) {
        // The isEmpty check covers an app_name resource that is an empty string; both paths end in
        // the same default. For example, a name equal to proAppName gives WEB_BASE_URL +
        // "agreement/propolicy.html".
        String appName = getAppName(context);
        if (!TextUtils.isEmpty(appName)) {
            if (TextUtils.equals(assistantAppName, appName)) {
                return AppConstants.WEB_BASE_URL + "agreement/zspolicy.html";
            } else if (TextUtils.equals(smallGameAppName, appName)) {
                return AppConstants.WEB_BASE_URL + "help/xdpolicy.html";
            } else if (TextUtils.equals(proAppName, appName)) {
                return AppConstants.WEB_BASE_URL + "agreement/propolicy.html";
            } else if (TextUtils.equals(mobileAppName, appName)) {
                return AppConstants.WEB_BASE_URL + "agreement/sypolicy.html";
            } else if (TextUtils.equals(communityAppName, appName)) {
                return AppConstants.WEB_BASE_URL + "agreement/sqpolicy.html";
            } else if (TextUtils.equals(fastAppName, appName)) {
                return AppConstants.WEB_BASE_URL + "agreement/jsbpolicy.html";
            }
            // Reached by a non-empty name that matches none of the constants, including
            // defaultAppName.
            return AppConstants.WEB_BASE_URL + "help/policy.html";
        }
        return AppConstants.WEB_BASE_URL + "help/policy.html";
    }


    @JvmStatic
    @NotNull
    public static final String getUserAgreementUrl(@Nullable Context context) {
        // Same matching as getPolicyUrl, giving a different page per name. The smallGameAppName
        // page and the default page sit under help/, and the other pages sit under agreement/.
        String appName = getAppName(context);
        if (!TextUtils.isEmpty(appName)) {
            if (TextUtils.equals(assistantAppName, appName)) {
                return AppConstants.WEB_BASE_URL + "agreement/zsyonghu.html";
            } else if (TextUtils.equals(smallGameAppName, appName)) {
                return AppConstants.WEB_BASE_URL + "help/xdyonghu.html";
            } else if (TextUtils.equals(proAppName, appName)) {
                return AppConstants.WEB_BASE_URL + "agreement/proyonghu.html";
            } else if (TextUtils.equals(mobileAppName, appName)) {
                return AppConstants.WEB_BASE_URL + "agreement/syyonghu.html";
            } else if (TextUtils.equals(communityAppName, appName)) {
                return AppConstants.WEB_BASE_URL + "agreement/sqyonghu.html";
            } else if (TextUtils.equals(fastAppName, appName)) {
                return AppConstants.WEB_BASE_URL + "agreement/jsbyonghu.html";
            }
            return AppConstants.WEB_BASE_URL + "help/yonghu.html";
        }
        return AppConstants.WEB_BASE_URL + "help/yonghu.html";
    }

    /**
     * Returns a drawable resource ID, not a Drawable; callers must resolve it themselves.
     */
    public static int getLoadingPageImage(@Nullable Context context) {
        String appName = getAppName(context);
        if (!TextUtils.isEmpty(appName)) {
            if (TextUtils.equals(assistantAppName, appName)) {
                return R.drawable.load_default_page_zs;
            } else if (TextUtils.equals(smallGameAppName, appName)) {
                return R.drawable.load_default_page_xd;
            } else if (TextUtils.equals(proAppName, appName)) {
                return R.drawable.load_default_page_pro;
            } else if (TextUtils.equals(mobileAppName, appName)) {
                return R.drawable.load_default_page_sy;
            } else if (TextUtils.equals(communityAppName, appName)) {
                return R.drawable.load_default_page_sq;
            } else if (TextUtils.equals(fastAppName, appName)) {
                return R.drawable.load_default_page_jsb;
            }
            return R.drawable.load_default_page;
        }
        return R.drawable.load_default_page;
    }

    /**
     * This chain has no smallGameAppName branch, so that name gets loading_logo_blue, the same as
     * the default.
     */
    public static int getLoadingLogoImage(@Nullable Context context) {
        String appName = getAppName(context);
        if (!TextUtils.isEmpty(appName)) {
            if (TextUtils.equals(assistantAppName, appName)) {
                return R.drawable.loading_logo_blue_zs;
            } else if (TextUtils.equals(proAppName, appName)) {
                return R.drawable.loading_logo_blue_pro;
            } else if (TextUtils.equals(mobileAppName, appName)) {
                return R.drawable.loading_logo_blue_sy;
            } else if (TextUtils.equals(communityAppName, appName)) {
                return R.drawable.loading_logo_blue_sq;
            } else if (TextUtils.equals(fastAppName, appName)) {
                return R.drawable.loading_logo_blue_jsb;
            }
            return R.drawable.loading_logo_blue;
        }
        return R.drawable.loading_logo_blue;
    }

    /**
     * The order of the checks differs from the other methods, but the constants are distinct
     * strings, so the order cannot change which ID is returned.
     */
    public final int getLogoIconImage(@Nullable Context context) {
        String appName = getAppName(context);
        if (!TextUtils.isEmpty(appName)) {
            if (TextUtils.equals(assistantAppName, appName)) {
                return R.drawable.logo_icon_zs;
            } else if (TextUtils.equals(proAppName, appName)) {
                return R.drawable.logo_icon_pro;
            } else if (TextUtils.equals(smallGameAppName, appName)) {
                return R.drawable.logo_icon_xd;
            } else if (TextUtils.equals(mobileAppName, appName)) {
                return R.drawable.logo_icon_sy;
            } else if (TextUtils.equals(communityAppName, appName)) {
                return R.drawable.logo_icon_sq;
            } else if (TextUtils.equals(fastAppName, appName)) {
                return R.drawable.logo_icon_jsb;
            }
            return R.drawable.logo_icon;
        }
        return R.drawable.logo_icon;
    }
}
