package app.lookup

import version.FetchVersion

/**
 * Factory for creating Fetcher instances based on FetchVersion.
 */
object FetcherFactory {
    /**
     * Creates a Fetcher for the given version.
     *
     * @param version The fetch version (Version1, Version2 or Hybrid)
     * @return A Fetcher instance configured for the specified version
     */
    fun forVersion(version: FetchVersion): Fetcher {
        // This when has no else branch, so adding a FetchVersion value stops compiling until it is
        // mapped here.
        return when (version) {
            FetchVersion.Version1 -> Version1Fetcher()
            FetchVersion.Version2 -> Version2Fetcher()
            FetchVersion.Hybrid -> HybridFetcher()
        }
    }
}
