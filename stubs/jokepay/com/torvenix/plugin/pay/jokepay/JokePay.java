// Stand-in for the JokePlugin payment SDK (not served): one way of paying an order.
package com.torvenix.plugin.pay.jokepay;

import android.app.Activity;

import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean;

public interface JokePay {
    void pay(Activity activity, JokeOrderInfoBean bean);
}
