/*
 * Runs simUsage for one page, binding its result inside Raise.
 */
package com.calralia.mysim.presentation

import arrow.core.raise.Raise

suspend fun Raise<Any?>.applyFirstResultAsync(state: CountriesState, page: Int) =
    state.simUsage.execute(page).bind()
