/*
 * Runs the SIM type use case with false fixed, then converts the outcome through the sink's
 * handle.
 */
package com.calralia.ui.mysims.detail

import com.calralia.model.SimTypeInput
import result.BriveDexResultSink

internal suspend fun BriveDexViewModel.briveDexLoadByType(
    sink: BriveDexResultSink,
    simTypeInput: SimTypeInput,
    esimIndex: Int,
) =
    with(sink) { simTypeUseCase().execute(simTypeInput, esimIndex, false).handle() }
