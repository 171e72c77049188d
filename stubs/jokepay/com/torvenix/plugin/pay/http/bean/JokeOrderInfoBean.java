// Stand-in for the JokePlugin payment SDK (not served): an order that a pay channel opens.
package com.torvenix.plugin.pay.http.bean;

import java.io.Serializable;

public class JokeOrderInfoBean implements Serializable {
    private Content content;

    public Content getContent() {
        return content;
    }

    /** Where a web pay channel is paid. */
    public static class Content implements Serializable {
        private String payUrl;

        public String getPayUrl() {
            return payUrl;
        }
    }
}
