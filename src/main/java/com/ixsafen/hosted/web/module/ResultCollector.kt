/*
 * Hands values from the view model's result stream, via collectNonNull, to the fragment's
 * submitResult.
 */
package com.ixsafen.hosted.web.module

import com.ixsafen.hosted.web.module.utils.collectNonNull

internal class ResultCollector(private val fragment: HostedWebModuleFragment) {

    suspend fun collect() = fragment.viewModel.result.collectNonNull(fragment::submitResult)
}
