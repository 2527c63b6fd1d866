/*
 * Produces CreationExtras for view models held by the fragment's host activity.
 */
package com.calralia.ui.checkout.securecheckout

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    /**
     * A non-null producer is used; otherwise requireActivity is called, which throws before the
     * fragment is attached.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
