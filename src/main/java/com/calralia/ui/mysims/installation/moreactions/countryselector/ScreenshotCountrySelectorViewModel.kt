/*
 * Loads an operator's APN entries and networks together, caches the APN entries for country-name
 * lookups and publishes the networks. findCountryName finds nothing until a load has succeeded.
 */
package com.calralia.ui.mysims.installation.moreactions.countryselector

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import arrow.core.raise.either
import com.calralia.network.model.CountryOperatorEntity
import da.BaseViewModel
import ia.ErrorEvent
import wd.toId
import wg.GetOperatorApnUseCase
import wg.GetOperatorNetworksUseCase
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class ScreenshotCountrySelectorViewModel(
    private val getOperatorApnUseCase: GetOperatorApnUseCase,
    private val getOperatorNetworksUseCase: GetOperatorNetworksUseCase
) : BaseViewModel() {
    /**
     * Gets the networks list, wrapped in ErrorEvent, after each successful load; nothing is posted
     * on failure.
     */
    val resultLiveData: MutableLiveData<ErrorEvent> = MutableLiveData()

    private val operators = mutableListOf<CountryOperatorEntity>()

    fun loadOperatorNetworks(operatorId: Int) {
        showLoading()
        viewModelScope.launch {
            // A Left raised by either bind cancels the other call and leads to ifLeft, which only
            // hides loading.
            either {
                // APN operators and networks are loaded in parallel
                coroutineScope {
                    val apnDeferred = async { getOperatorApnUseCase(operatorId.toId()).bind() }
                    val networksDeferred = async { getOperatorNetworksUseCase(operatorId.toId()).bind() }

                    val results = awaitAll(apnDeferred, networksDeferred)
                    // awaitAll keeps argument order, so index 0 holds the APN entries and index 1
                    // the networks.
                    results[0] as List<CountryOperatorEntity> to results[1] as List<Networks>
                }
            }.fold(
                ifLeft = { hideLoading() },
                ifRight = { (apnOperators, networks) ->
                    hideLoading()
                    operators.clear()
                    operators += apnOperators
                    resultLiveData.postValue(ErrorEvent(networks))
                }
            )
        }
    }

    fun findCountryName(countrySlug: String): String? {
        // Null before any successful load or when no slug matches; with duplicate slugs the first
        // entry wins.
        return operators.firstOrNull { it.slug == countrySlug }?.name
    }
}
