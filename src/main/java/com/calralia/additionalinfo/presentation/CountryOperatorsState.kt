package com.calralia.additionalinfo.presentation

/**
 * Screen state for the operators list: loading, error, or loaded content.
 */
sealed interface CountryOperatorsState {

    object LoadingState : CountryOperatorsState

    object ErrorState : CountryOperatorsState

    /**
     * The list is untyped, so readers must cast its elements.
     */
    data class Success(val countryOperators: List<*>) : CountryOperatorsState
}
