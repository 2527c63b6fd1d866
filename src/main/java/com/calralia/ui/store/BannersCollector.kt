/*
 * Receives banner lists from a flow and updates the store fragment: an empty list hides the whole
 * banner container, and otherwise the banners go to the fragment.
 */
package com.calralia.ui.store

import views.setGone
import kotlinx.coroutines.flow.FlowCollector

class BannersCollector(
    private val fragment: StoreFragment
) : FlowCollector<List<InfoBannerType>> {
    override suspend fun emit(value: List<InfoBannerType>) {
        if (value.isEmpty()) {
            val binding = fragment.getBinding()
            binding.bannerContainer.setGone()
        } else {
            fragment.setInfoBanners(value)
        }
    }
}
