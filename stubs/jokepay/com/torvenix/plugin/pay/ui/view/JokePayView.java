// Stand-in for the JokePlugin payment SDK (not served): the screen that a payment reports to.
package com.torvenix.plugin.pay.ui.view;

import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.plugin.pay.http.bean.JokePayResultBean;

public interface JokePayView {
    void showLoading();

    void hideLoading();

    void showError(String msg);

    void onFilish(String msg);

    void showPayChannel(JokePayChannelBean bean);

    void showOrderInfo(String payType, JokeOrderInfoBean bean);

    void showPayResult(JokePayResultBean bean);
}
