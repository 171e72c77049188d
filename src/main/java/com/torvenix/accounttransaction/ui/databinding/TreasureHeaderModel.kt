package com.torvenix.accounttransaction.ui.databinding

import androidx.databinding.BaseObservable

/** The observable of the treasure list's header, which the list's view model holds. */
class TreasureHeaderModel : BaseObservable()
