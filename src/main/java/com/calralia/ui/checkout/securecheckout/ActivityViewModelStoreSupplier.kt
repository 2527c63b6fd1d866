/*
 * Returns the activity's ViewModelStore at each call; requireActivity throws while the fragment is
 * detached.
 */
package com.calralia.ui.checkout.securecheckout

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreSupplier(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore
}
