/*
 * Collects the packages-and-top-ups flow for one sim into a PackagesAndTopUpsCollector, suspending
 * while collection runs; nothing is requested when the operator or its id is null.
 */
package com.calvania.calralia.ui.mysims

import com.calvania.calralia.shared.model.SimItem

internal class PackagesAndTopUpsLoader(
    private val item: SimItem,
    private val fragment: BriveDexFragment,
    private val simId: Int
) {
    suspend fun load() {
        item.operator?.id?.let { operatorId ->
            fragment.viewModel.getPackagesAndTopUps(simId, operatorId).collect(
                PackagesAndTopUpsCollector(fragment)
            )
        }
    }
}
