package com.calralia.mysim.presentation

import v9.CardsCallback

/**
 * Passes the SIM usage result for this page to the callback.
 */
suspend fun CardsCallback.applyFirstResultAsync(state: CountriesState, page: Int) =
    onResult(state.simUsage.execute(page))
