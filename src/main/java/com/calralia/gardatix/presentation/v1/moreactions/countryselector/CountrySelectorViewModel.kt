/*
 * Fetches a country's operator APNs and networks in parallel, caching the APN results for slug
 * lookups and publishing the networks as an Event; findOperatorName finds nothing until
 * loadOperators succeeds.
 */
package com.calralia.gardatix.presentation.v1.moreactions.countryselector

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import arrow.core.raise.either
import arrow.fx.coroutines.parZip
import app.base.StateViewModel
import com.calralia.sdk.model.CountryOperator
import com.calralia.sdk.model.OperatorIdRequest
import com.calvania.calralia.shared.model.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.order2.GetOperatorApnUseCase
import app.order2.GetOperatorNetworksUseCase

class CountrySelectorViewModel(
    private val getOperatorApnUseCase: GetOperatorApnUseCase,
    private val getOperatorNetworksUseCase: GetOperatorNetworksUseCase,
) : StateViewModel() {
    val operatorsLiveData = MutableLiveData<Event<List<CountryOperator>>>()
    /**
     * Filled only by a successful loadOperators, so lookups return null until then.
     */
    private val operators = mutableListOf<CountryOperator>()

    /**
     * Returns the apn of the first cached operator whose slug matches, or null without a match.
     */
    fun findOperatorName(countrySlug: String?) =
        operators.find { it.slug == countrySlug }?.apn

    fun loadOperators(countryId: Int) {
        postSuccess()
        viewModelScope.launch {
            // Both requests run in parallel; a failure of either one yields the error.
            either {
                parZip(
                    viewModelScope.coroutineContext.minusKey(Job),
                    { getOperatorApnUseCase.fetchApns(OperatorIdRequest(countryId)).bind() },
                    { getOperatorNetworksUseCase.fetchApns(OperatorIdRequest(countryId)).bind() },
                ) { apns, networks -> apns to networks }
            }.fold(
                {
                    // On failure the cache and LiveData keep their previous values.
                    hideLoading()
                },
                { (operators, networks) ->
                    hideLoading()
                    // Here operators is the APN result; clearing first means repeated loads
                    // replace the cache instead of duplicating entries.
                    this@CountrySelectorViewModel.operators.clear()
                    this@CountrySelectorViewModel.operators.addAll(operators)
                    // Observers receive the networks list, not the cached APN list.
                    operatorsLiveData.postValue(Event(networks))
                },
            )
        }
    }
}
