/*
 * Supplies a ViewModelStore by calling the owner producer on every invoke and returning that
 * owner's store.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner):Function0<ViewModelStore>{
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
