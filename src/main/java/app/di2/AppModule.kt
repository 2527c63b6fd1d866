package app.di2

import android.os.Build
import com.calralia.common.io.utils.AuthNavigator
import com.calralia.sdk.log.Logger
import com.calralia.sdk.model.EncryptionKey
import environment.AppEnvironment
import featureflags.FeatureFlagChecker
import headers.Headers2
import kotlinx.coroutines.runBlocking
import pinning.CertificatePinningFactory
import pinning.CertificatePinningHashUseCase
import remoteconfig.RemoteConfigUseCase
import app.sdk.delegate.DependenciesFactory
import sdk.SdkApi
import timber.log.Timber
import versiongate.VersionGate
import versiongate.VersionGateFactory

/**
 * Application Module
 * Provides network and API dependencies
 */
object AppModule {

    private fun logout(navigator: AuthNavigator) {
        navigator.logout()
    }

    fun provideVersionGate(featureFlagUseCase: FeatureFlagChecker): VersionGate {
        return VersionGateFactory.create(featureFlagUseCase)
    }

    /**
     * Provide SDK Instance
     * - Headers with device model, version, device ID, AppCheck token and major version
     * - EnvironmentProvider for base URL selection
     * - Certificate pinning hash for SSL pinning
     */
    fun provideSdk(
        environemnt: suspend () -> AppEnvironment,
        deps: AppCheckTokenProvider,
        version: String,
        encryptionKey: EncryptionKey,
        certificatePinningHashUseCase: CertificatePinningHashUseCase,
        launcher: AuthNavigator,
        majorVersion: VersionGate
    ): SdkApi {
        // This blocks the calling thread until the token arrives or fails; the token is read once
        // and fixed in the headers.
        val appCheckToken = runBlocking { deps.fetchAppCheckToken() }

        // Device ID and AppCheck token are captured at creation, so later changes need a new SDK
        // instance.
        val headers = Headers2(
            device = Build.MODEL,
            version = version,
            deviceId = deps.getDeviceId(),
            appCheckToken = appCheckToken,
            majorVersion = majorVersion()
        )
        // The environment is resolved once and blocking, so the base URL cannot change for this
        // instance.
        val environment = runBlocking { environemnt() }
        val certificates = certificatePinningHashUseCase()

        // Errors are logged through Timber at error level, and any unauthorized response triggers
        // a logout through the given navigator.
        return DependenciesFactory.create(
            appEnvironemnt = environment,
            headers = headers,
            encryptionKey = encryptionKey,
            certificateType = certificates,
            logger = Logger { message -> Timber.e(message) },
            onUnauthorized = { logout(launcher) }
        )
    }

    /**
     * Certificate Pinning Hash Provider
     *
     * @param featureFlagUseCase feature flag checker
     * @param remoteConfigUseCase remote configuration source
     */
    fun provideCertificatePinning(
        featureFlagUseCase: FeatureFlagChecker,
        remoteConfigUseCase: RemoteConfigUseCase
    ): CertificatePinningHashUseCase {
        return CertificatePinningFactory.create(
            featureFlagUseCase = featureFlagUseCase,
            remoteConfigUseCase = remoteConfigUseCase
        )
    }
}
