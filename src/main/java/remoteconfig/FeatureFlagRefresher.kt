package remoteconfig

/**
 * Resyncs the stored flag values; written from [RemoteFeatureFlagProvider], which implements it.
 */
interface FeatureFlagRefresher {
    suspend fun refresh()
}
