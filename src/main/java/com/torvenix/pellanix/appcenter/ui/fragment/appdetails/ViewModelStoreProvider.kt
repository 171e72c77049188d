/*
 * Resolves a ViewModelStore on demand. Each call runs ownerProducer and returns that owner's
 * store, so the owner is looked up when invoked, not at construction.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
