/*
 * Applies country-list states to the store fragment: errors and empty results stop the progress
 * indicator, and a loaded list feeds the region list and a new adapter whose row taps open package
 * details.
 */
package com.calralia.ui.store

import android.view.View
import views.setVisible
import extensions.showErrorAlertForFragment
import packages.CountriesState
import com.calralia.common.io.model.PackageDetail
import kotlinx.coroutines.flow.FlowCollector

class CountriesCollector(
    private val fragment: StoreFragment
) : FlowCollector<CountriesState> {
    override suspend fun emit(value: CountriesState) {
        when (value) {
            is CountriesState.CountriesError -> {
                // INVISIBLE rather than GONE keeps the progress indicator's layout space.
                fragment.getBinding().countriesProgress.visibility = View.INVISIBLE
                fragment.resetEmptyState()
                fragment.showErrorAlertForFragment(value.error)
            }

            // An empty result only hides the progress indicator; the empty state is not reset and
            // no alert is shown.
            CountriesState.CountriesEmpty -> fragment.getBinding().countriesProgress.visibility = View.INVISIBLE
            is CountriesState.CountriesLoaded -> {
                fragment.showTabTitle()
                fragment.setRegionList(value.countries)
                fragment.setSimAdapter(
                    RegionAdapter(
                        callback = { country ->
                            // Countries without a title are not opened
                            val title = country.title
                            if (title != null) {
                                fragment.onPackageDetailSelected(
                                    PackageDetail(country.packageCount, title, country.id, 3334)
                                )
                            }
                        },
                        countriesOfActiveRegion = value.countries
                    )
                )
                // The adapter is always stored on the fragment, but it is bound to the list only
                // while the region tab is active.
                if (fragment.isRegionTab) {
                    fragment.getBinding().recyclerSim.adapter = fragment.getSimAdapter()
                    fragment.getBinding().recyclerSim.setVisible()
                }
                // The tab title is refreshed after the adapter is set, whichever tab is shown.
                fragment.refreshTabTitle()
            }
        }
    }
}
