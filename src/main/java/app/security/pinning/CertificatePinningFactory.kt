/*
 * Builds a supplier of the certificate pin. It yields a SHA-256 pin from remote config when the
 * pinning feature flag is on, and no pin otherwise.
 */
package app.security.pinning

import com.calralia.sdk.model.CertificatePin
import app.config4.RemoteConfigKey
import app.config4.RemoteConfigUseCase
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker

fun createPinningProvider(
    featureFlagUseCase: FeatureFlagChecker,
    remoteConfigUseCase: RemoteConfigUseCase
): PinningConfigSupplier = PinningConfigSupplier {
    // The flag and the hash are read each time the supplier runs, not when it is created.
    resolvePinningConfig(featureFlagUseCase, remoteConfigUseCase)
}

private fun resolvePinningConfig(
    featureFlagChecker: FeatureFlagChecker,
    remoteConfigUseCase: RemoteConfigUseCase
): CertificatePin =
    if (featureFlagChecker.isEnabled(FeatureFlag.CertificatePinning)) {
        val hash = remoteConfigUseCase.getStringValue(
            RemoteConfigKey.CertificatePinningHash
        )
        // The remote value is prefixed with the sha256/ algorithm label to form the pin.
        CertificatePin.Pinned("sha256/$hash")
    } else {
        CertificatePin.None
    }
