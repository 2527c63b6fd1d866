/*
 * Holds a search query string together with the client's version.
 */
package app.feature

import app.config.ClientVersion

data class SearchESimFeature(
    val query: String,
    val clientVersion: ClientVersion,
)
