package versiongate

import app.config.ClientVersion
import callbacks.ResultSupplier
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker

/**
 * Gives the backend API generation the SDK's headers announce: the v1.5 feature flag selects the
 * second generation; the flag is read on each call.
 */
object VersionGateFactory {
    fun create(featureFlagUseCase: FeatureFlagChecker): ResultSupplier = ResultSupplier {
        if (featureFlagUseCase.isEnabled(FeatureFlag.V1Point5Enabled)) ClientVersion.V2 else ClientVersion.V1
    }
}
