package com.torvenix.pellanix.usercenter.bean.cashflow

/** CashCouponDetailsBean of the coin-card and voucher screens. */
class CashCouponDetailsBean
