package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import androidx.fragment.app.Fragment

/**
 * Returns the same fragment instance on every call.
 */
class FragmentProvider(private val thisViewModels: Fragment) : Function0<Fragment> {

    override fun invoke(): Fragment = thisViewModels
}
