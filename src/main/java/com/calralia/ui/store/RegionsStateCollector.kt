package com.calralia.ui.store

import app.packages2.PackagesViewModel
import com.calralia.util.utils.KeepUtils
import kotlinx.coroutines.flow.FlowCollector

class RegionsStateCollector(
    private val fragment: StoreFragment
) : FlowCollector<PackagesViewModel.RegionsState> {
    override suspend fun emit(value: PackagesViewModel.RegionsState) {
        when (value) {
            PackagesViewModel.RegionsState.RegionsError -> fragment.hideLoading()
            PackagesViewModel.RegionsState.RegionsLoading -> fragment.showLoading()
            is PackagesViewModel.RegionsState.RegionsSuccess -> {
                fragment.hideLoading()
                // With no device id the loading indicator is still hidden, but no region or
                // country is opened.
                val deviceId = KeepUtils.countryName ?: return
                // The device id is matched only against region codes, for example "DE" against
                // codes ["DE", "FR"] gives true.
                val supportedCodes = value.regions.map { it.code }
                fragment.openRegionOrCountry(supportedCodes.contains(deviceId), deviceId)
            }
        }
    }
}
