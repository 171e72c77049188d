package com.torvenix.pellanix.usercenter.bean.cashflow

/** CardWrapBean of the coin-card and voucher screens. */
class CardWrapBean
