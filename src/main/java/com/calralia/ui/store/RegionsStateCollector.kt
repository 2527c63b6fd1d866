/*
 * Tracks region loading on the fragment; after regions load, it opens a stored country slug once
 * and tells the fragment whether the loaded regions contain that slug.
 */
package com.calralia.ui.store

import app.packages2.PackagesViewModel
import com.calralia.util.utils.KeepUtils
import kotlinx.coroutines.flow.FlowCollector

internal class RegionsStateCollector(
    private val fragment: StoreFragment
) : FlowCollector<PackagesViewModel.RegionsState> {
    override suspend fun emit(value: PackagesViewModel.RegionsState) {
        when (value) {
            PackagesViewModel.RegionsState.Error -> fragment.hideLoading()
            PackagesViewModel.RegionsState.Loading -> fragment.showLoading()
            is PackagesViewModel.RegionsState.Success -> {
                fragment.hideLoading()
                // A null or empty stored value ends the call here, after the loading indicator has
                // already been hidden, and the stored value is left untouched.
                val deviceId = KeepUtils.countryName?.takeIf { it.isNotEmpty() } ?: return
                // The slug is opened once.
                KeepUtils.countryName = ""
                val supportedCodes = value.regions.map { it.slug }
                fragment.openRegionOrCountry(supportedCodes.contains(deviceId), deviceId)
            }
        }
    }
}
