package com.calralia.mysim.presentation

import com.calralia.sdk.model.SimDisplayMode
import v9.CardsCallback

/**
 * Passes the lookup result for this mode and page to the callback.
 */
suspend fun CardsCallback.applyDetailResultAsync(state: CountriesState, displayMode: SimDisplayMode, page: Int) = onResult(state.mySimById.find(displayMode, page, false))
