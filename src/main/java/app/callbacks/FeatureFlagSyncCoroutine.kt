/*
 * Runs a remote send only when the EnableCleverTapGeofencing flag is on and turns its outcome into
 * a Boolean. The result is false when the flag is off, and otherwise the remote's own result.
 */
package app.callbacks

import app.datasource.Deferred
import app.fetch.flow.ConfiguredRaiser
import arrow.core.raise.fold
import dispatch.CardsDispatcher
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import result.ApiError
import strategy.ResultStrategy

internal class FeatureFlagSyncCoroutine(
    private val featureFlagChecker: FeatureFlagChecker,
    private val remote: Deferred
) {
    suspend fun run(): Boolean {
        // The flag check comes first, so no remote call is made while the flag is off.
        if (!featureFlagChecker.isEnabled(FeatureFlag.EnableCleverTapGeofencing)) return false
        // A raised error falls back to true
        return fold<ApiError, Boolean, Boolean?>(
            { with(ConfiguredRaiser(this, CardsDispatcher)) { remote.sendTo(ResultStrategy) } as Boolean },
            { null },
            { it }
        ) ?: true
    }
}
