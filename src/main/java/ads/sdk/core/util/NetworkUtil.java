/*
 * Reads the device's connection and mobile operator through Android's system services and turns
 * them into small codes and strings. getNetworkType reduces the active connection to a code from 0
 * to 3. getNetworkName turns that code into a label, and getWifi uses it to decide whether to ask
 * the Wi-Fi service at all. getOperatorType sorts an operator name, such as the one from
 * getOperatorName, into a code from 0 to 3. A missing system service gives 0 or "" here instead of
 * an exception.
 */
package ads.sdk.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/** The network the device is on: its type, its operator and its Wi-Fi. */
public class NetworkUtil {
    /** 0 none, 1 Wi-Fi, 2 mobile, 3 other. */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null service and a null active network both fall through to the "none" code below.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is not yet connected also counts as none.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        // Any other connected type, for example TYPE_ETHERNET, gives 3.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 3;
    }

    public static String getNetworkName(int type) {
        switch (type) {
            case 1:
                return "WIFI";
            case 2:
                return "MOBILE";
            case 3:
                return "OTHER";
            // Catches 0 and any code outside 1 to 3, so -1 also gives "NONE".
            default:
                return "NONE";
        }
    }

    public static String getOperatorName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? "" : manager.getNetworkOperatorName();
    }

    /** The operator's MCC+MNC. */
    public static String getOperatorNo(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? "" : manager.getNetworkOperator();
    }

    /** 0 China Mobile, 1 China Unicom, 2 China Telecom, 3 other. */
    public static int getOperatorType(String operatorName) {
        // A null or empty name is classed as other (3).
        if (TextUtils.isEmpty(operatorName)) {
            return 3;
        }
        // Each check accepts either a Chinese name or an English word, and only the English part
        // is case-insensitive. The first match wins, so a name containing both "mobile" and
        // "telecom" gives 0.
        if (operatorName.contains("移动") || operatorName.toLowerCase().contains("mobile")) {
            return 0;
        }
        if (operatorName.contains("联通") || operatorName.toLowerCase().contains("unicom")) {
            return 1;
        }
        if (operatorName.contains("电信") || operatorName.toLowerCase().contains("telecom")) {
            return 2;
        }
        return 3;
    }

    /** The Wi-Fi's name, or "" off Wi-Fi. */
    public static String getWifi(Context context) {
        // The Wi-Fi service is queried only when the active connection is Wi-Fi (code 1).
        if (getNetworkType(context) != 1) {
            return "";
        }
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        // The SSID is returned as WifiInfo reports it, which for a UTF-8 name includes surrounding
        // double quotes.
        return info == null ? "" : info.getSSID();
    }
}
