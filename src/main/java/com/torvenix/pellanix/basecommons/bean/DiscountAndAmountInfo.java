package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * The discount and voucher sum of an app.
 */
public class DiscountAndAmountInfo implements Serializable {
    private String discount;
    private String faceAmountSum;

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getFaceAmountSum() {
        return faceAmountSum;
    }

    public void setFaceAmountSum(String faceAmountSum) {
        this.faceAmountSum = faceAmountSum;
    }
}
