/*
 * Finds a SIM through mySimById for this mode and page, binding any failure into Raise.
 */
package com.calralia.mysim.presentation

import com.calralia.sdk.model.SimDisplayMode
import arrow.core.raise.Raise

suspend fun Raise<Any?>.applyDetailResultAsync(state: CountriesState, displayMode: SimDisplayMode, page: Int) = state.mySimById.find(displayMode, page, false).bind()
