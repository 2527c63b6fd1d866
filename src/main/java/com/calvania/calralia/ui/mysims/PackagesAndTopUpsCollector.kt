/*
 * For every screen-data emission, hands the user packages to the fragment first and then its
 * top-up list.
 */
package com.calvania.calralia.ui.mysims

import com.calvania.calralia.shared.model.BriveDexScreenData
import kotlinx.coroutines.flow.FlowCollector

internal class PackagesAndTopUpsCollector(
    private val fragment: BriveDexFragment
) : FlowCollector<BriveDexScreenData> {
    override suspend fun emit(value: BriveDexScreenData) {
        fragment.onPackagesLoadedFromFragment(value.userPackages)
        fragment.handleBuyPackagesResult(value.topUpList)
    }
}
