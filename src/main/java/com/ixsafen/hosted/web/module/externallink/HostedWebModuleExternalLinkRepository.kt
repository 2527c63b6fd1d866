/*
 * A suspending contract that fetches a URL and wraps the outcome in a Result.
 */
package com.ixsafen.hosted.web.module.externallink

import java.net.URL

internal interface HostedWebModuleExternalLinkRepository {
    suspend fun fetchExternalLink(url: URL): Result<ExternalLinkResult>
}
