// Stand-in for the JokePlugin payment SDK (not served): a billing service, so no order is opened
// and the screen is told that the payment can't be made.
package com.torvenix.plugin.pay.ui.present;

import android.content.Context;

import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.plugin.pay.ui.view.JokePayView;

import java.util.Map;

public class JokePayImpl {
    public static void selH5OrAppByCF(JokePayChannelBean.PayChannelBean channel, Map<String, String> params,
                                      JokePayView view, Context context) {
        if (view != null) {
            view.showError("支付不可用");
        }
    }
}
