/*
 * Passes URLs delivered by the view model's externalLinkResult, via collectNonNull, to the
 * fragment's openNewTab.
 */
package com.ixsafen.hosted.web.module

import com.ixsafen.hosted.web.module.utils.collectNonNull

internal class ExternalLinkCollector(private val fragment: HostedWebModuleFragment) {

    suspend fun collect() = fragment.viewModel.externalLinkResult.collectNonNull { url ->
        fragment.openNewTab(url)
    }
}
