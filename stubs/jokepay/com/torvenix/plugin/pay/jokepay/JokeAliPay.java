// Stand-in for the JokePlugin payment SDK (not served): there is no Alipay app here, so the
// payment is answered as not made.
package com.torvenix.plugin.pay.jokepay;

import android.app.Activity;

import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean;

public class JokeAliPay implements JokePay {
    private final AliPayResult listener;

    public JokeAliPay(AliPayResult listener) {
        this.listener = listener;
    }

    @Override
    public void pay(Activity activity, JokeOrderInfoBean bean) {
        listener.aliPayResult(new PayResult());
    }

    public interface AliPayResult {
        void aliPayResult(PayResult result);
    }
}
