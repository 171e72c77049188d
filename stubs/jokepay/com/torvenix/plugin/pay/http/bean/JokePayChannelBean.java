// Stand-in for the JokePlugin payment SDK (not served): the pay channels that the server lists.
package com.torvenix.plugin.pay.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The pay channels the server offers (taurus/api/paychannel/list), parsed straight from the body.
 */
public class JokePayChannelBean implements Serializable {
    private int status;
    private String msg;
    private List<PayChannelBean> content;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<PayChannelBean> getContent() {
        return content;
    }

    /** One channel: its payment mode ("Alipay", "WeChatPay", ...), button text and discount. */
    public static class PayChannelBean implements Serializable {
        private String paymentMode;
        private String payButtonName;
        private double discount;

        public String getPaymentMode() {
            return paymentMode;
        }

        public String getPayButtonName() {
            return payButtonName;
        }

        public double getDiscount() {
            return discount;
        }
    }
}
