/*
 * Function value yielding the host activity's default ViewModelProvider.Factory; requireActivity
 * throws if it is invoked before the fragment attaches.
 */
package com.calralia.ui.checkout.securecheckout

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactorySupplier(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
