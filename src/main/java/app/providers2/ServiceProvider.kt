/*
 * Factory functions that construct the freemium components with their dependencies. Each call
 * returns a new instance with no caching, so any sharing is up to the caller. The outputs chain
 * together. The FingerprintGenerator from createFingerprintGenerator is what
 * createFingerprintRegistrar needs. The FreemiumAvailability from createIsFreemiumAvailableUseCase
 * is what createFreemiumAvailabilityChecker needs. So the first of each pair must be built first.
 */
package app.providers2

import android.content.Context
import app.config4.RemoteConfigUseCase
import freemium.DeviceFingerprintProvider
import freemium.FingerprintGenerator
import freemium.FingerprintRegistrar
import freemium.FingerprintRegistrarImpl
import freemium.FreemiumAvailability
import freemium.FreemiumAvailabilityChecker
import freemium.FreemiumAvailabilityChecker2
import freemium.FreemiumPackageRepository

object ServiceProvider {

    fun createFingerprintGenerator(
        remoteConfigUseCase: RemoteConfigUseCase,
        context: Context,
    ): FingerprintGenerator {
        // Creates a fresh fingerprintjs Fingerprinter from the given Context on every call.
        return DeviceFingerprintProvider(com.fingerprintjs.android.fingerprint.FingerprinterFactory.create(context), remoteConfigUseCase)
    }

    fun createIsFreemiumAvailableUseCase(
        featureFlagUseCase: featureflags.FeatureFlagChecker,
        calraliaSDK: app.sdk.delegate.CalraliaApi,
    ): FreemiumAvailability {
        return FreemiumAvailabilityChecker2(featureFlagUseCase, calraliaSDK)
    }

    fun createFingerprintRegistrar(
        calraliaSDK: app.sdk.delegate.CalraliaApi,
        fingerprintGenerator: FingerprintGenerator,
    ): FingerprintRegistrar {
        return FingerprintRegistrarImpl(fingerprintGenerator, calraliaSDK)
    }

    fun createFreemiumAvailabilityChecker(
        calraliaSDK: app.sdk.delegate.CalraliaApi,
        isFreemiumAvailableUseCase: FreemiumAvailability,
    ): FreemiumAvailabilityChecker {
        return FreemiumPackageRepository(calraliaSDK, isFreemiumAvailableUseCase)
    }

}
