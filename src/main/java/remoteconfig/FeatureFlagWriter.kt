package remoteconfig

import featureflags.FeatureFlag

/**
 * Saves feature-flag overrides ([save]) and wipes them ([clear]); written from [FeatureFlagStore],
 * which implements it, and the dev options flag chooser, which calls it.
 */
interface FeatureFlagWriter {
    fun clear()

    suspend fun save(featureFlag: FeatureFlag, isEnabled: Boolean)
}
