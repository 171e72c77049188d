/*
 * Holds the answer of creating a payment order: a status, a message, an order number and, in
 * content, the details handed to the cashier.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A payment order.
 */
public class SdkPayOrderBean implements Serializable {
    private int status;
    private String msg;
    /**
     * The top-level orderNo and content's orderNo are separate fields; nothing copies one into the
     * other.
     */
    private String orderNo;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Has a getter but no setter, so it stays null unless filled directly; readers must check it.
     */
    private Content content;

    public Content getContent() {
        return content;
    }

    /** The created order: what the cashier is handed to pay it. */
    public static class Content implements Serializable {
        /**
         * Content has getters only, and every field is a string, including amount, so any numeric
         * use must parse it.
         */
        private String orderNo;
        private String bmbOrderNo;
        private String notifyUrl;
        private String attach;
        private String appId;
        private String signature;
        private String amount;

        public String getOrderNo() {
            return orderNo;
        }

        public String getBmbOrderNo() {
            return bmbOrderNo;
        }

        public String getNotifyUrl() {
            return notifyUrl;
        }

        public String getAttach() {
            return attach;
        }

        public String getAppId() {
            return appId;
        }

        public String getSignature() {
            return signature;
        }

        public String getAmount() {
            return amount;
        }
    }
}
