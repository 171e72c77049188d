package ad.sdk.core.check;

import android.text.TextUtils;

import com.calsator.libs.config.ErrorCode;

/** Checks an ad request's ids before it is sent: null when they are fine. */
public class AdParamValidator {
    public static ErrorCode check(String slotId, String adKey) {
        return TextUtils.isEmpty(slotId) || TextUtils.isEmpty(adKey) ? ErrorCode.PARAM_ERROR : null;
    }

    public static ErrorCode validate(String appId, String posId) {
        return check(posId, appId);
    }
}
