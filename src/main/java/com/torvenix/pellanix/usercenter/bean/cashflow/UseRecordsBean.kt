package com.torvenix.pellanix.usercenter.bean.cashflow

/** UseRecordsBean of the coin-card and voucher screens. */
class UseRecordsBean
