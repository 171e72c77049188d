package com.torvenix.pellanix.usercenter.bean.cashflow

/** BmCardBean of the coin-card and voucher screens. */
class BmCardBean
