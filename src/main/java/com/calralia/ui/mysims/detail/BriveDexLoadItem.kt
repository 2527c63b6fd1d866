/*
 * Runs the usage use case for an index, converted through the sink's handle.
 */
package com.calralia.ui.mysims.detail

import result.BriveDexResultSink

internal suspend fun BriveDexViewModel.briveDexLoadItem(
    sink: BriveDexResultSink,
    esimIndex: Int,
) =
    with(sink) { simUsageUseCase().execute(esimIndex).handle() }
