package app.config2

import featureflags.FeatureFlagChecker
import remoteconfig.FeatureFlagRefresher
import remoteconfig.FeatureFlagWriter

/**
 * The feature-flag objects one store holds: the checker, the override writer and the refresher;
 * written from [AppConfigStore], which implements it, and the feature-flag module that hands them
 * out.
 */
interface FeatureFlagDeps {
    val featureFlagChecker: FeatureFlagChecker
    val featureFlagStore: FeatureFlagWriter
    val featureFlagProvider: FeatureFlagRefresher
}
