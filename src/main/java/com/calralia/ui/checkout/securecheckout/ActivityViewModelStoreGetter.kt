/*
 * Yields the host activity's ViewModelStore, so view models kept there are shared across that
 * activity's fragments.
 */
package com.calralia.ui.checkout.securecheckout

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreGetter(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore
}
