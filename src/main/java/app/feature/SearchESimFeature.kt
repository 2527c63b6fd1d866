package app.feature

import version.ClientVersion

/**
 * Carries the search text together with the client version making the request.
 */
data class SearchESimFeature(
    val query: String,
    val clientVersion: ClientVersion,
)
