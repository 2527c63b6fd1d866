/*
 * Each call asks the fragment's zenvedexViewModel to refresh with isOpenChecked set to true.
 */
package com.calralia.ui.checkout.securecheckout

import kotlinx.coroutines.flow.FlowCollector

internal class ViewRefreshCollector(
    private val fragment: SecureCheckoutFragment
) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        fragment.zenvedexViewModel.refresh(isOpenChecked = true)
    }
}
