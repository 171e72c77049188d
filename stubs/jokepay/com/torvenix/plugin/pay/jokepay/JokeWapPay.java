// Stand-in for the JokePlugin payment SDK (not served): a web payment; no page is opened and
// nothing is paid.
package com.torvenix.plugin.pay.jokepay;

import android.app.Activity;

import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean;

public class JokeWapPay implements JokePay {
    public JokeWapPay(String tag, String url) {
    }

    @Override
    public void pay(Activity activity, JokeOrderInfoBean bean) {
    }
}
