/*
 * Three states for loading country operators: loading, failure, or success carrying the loaded
 * operator list.
 */
package com.calralia.additionalinfo.presentation

import com.calralia.sdk.model.CountryOperator

sealed interface CountryOperatorsState {

    object LoadingState : CountryOperatorsState

    object ErrorState : CountryOperatorsState

    data class SuccessState(val countryOperators: List<CountryOperator>) : CountryOperatorsState
}
