/*
 * Holds two ints, a discount and a summed face amount, with no unit or scale fixed here; both read
 * 0 when unset, so zero and absent look the same.
 */
package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * The discount and voucher sum of an app.
 */
public class DiscountAndAmountInfo implements Serializable {
    private int discount;
    private int faceAmountSum;

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getFaceAmountSum() {
        return faceAmountSum;
    }

    public void setFaceAmountSum(int faceAmountSum) {
        this.faceAmountSum = faceAmountSum;
    }
}
