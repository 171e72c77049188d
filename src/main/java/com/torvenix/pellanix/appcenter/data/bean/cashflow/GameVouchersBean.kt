package com.torvenix.pellanix.appcenter.data.bean.cashflow

/** A game's exclusive vouchers (AppRepo.exclusiveList); no screen reads its fields yet. */
class GameVouchersBean
