package app.di2

import android.os.Build
import com.calralia.common.io.utils.AuthNavigator
import com.calralia.sdk.log.Logger
import com.calralia.sdk.model.EncryptionKey
import app.environment2.Environment2
import featureflags.FeatureFlagChecker
import app.headers.FixHeaders
import kotlinx.coroutines.runBlocking
import app.security.pinning.PinningConfigSupplier
import app.security.pinning.createPinningProvider
import app.config4.RemoteConfigUseCase
import app.sdk.delegate.DependenciesFactory
import app.sdk.delegate.SdkApi
import callbacks.ResultSupplier
import timber.log.Timber
import versiongate.VersionGateFactory

/**
 * Application Module
 * Provides network and API dependencies
 */
object AppModule {

    private fun logout(navigator: AuthNavigator) {
        navigator.logout()
    }

    fun provideVersionGate(featureFlagUseCase: FeatureFlagChecker): ResultSupplier {
        return VersionGateFactory.create(featureFlagUseCase)
    }

    /**
     * Provide SDK Instance
     * - Headers with device model, version, device ID, AppCheck token and major version
     * - EnvironmentProvider for base URL selection
     * - Certificate pinning hash for SSL pinning
     */
    fun provideSdk(
        environemnt: suspend () -> Environment2,
        deps: AppCheckTokenProvider,
        version: String,
        encryptionKey: EncryptionKey,
        certificatePinningHashUseCase: PinningConfigSupplier,
        launcher: AuthNavigator,
        majorVersion: ResultSupplier
    ): SdkApi {
        // Read each time a request is built, blocking that request until the token arrives or
        // fails, so an expired or failed token is fetched again for the next request.
        val appCheckToken = { runBlocking { deps.fetchAppCheckToken() } }

        // The device ID is captured at creation, so a later change needs a new SDK instance.
        val headers = FixHeaders(
            model = Build.MODEL,
            appVersion = version,
            deviceUuid = deps.getDeviceId(),
            firebaseAppCheckToken = appCheckToken,
            clientVersion = majorVersion()
        )
        // The environment is resolved once and blocking, so the base URL cannot change for this
        // instance.
        val environment = runBlocking { environemnt() }
        val certificates = certificatePinningHashUseCase()

        // Errors are logged through Timber at error level, and any unauthorized response triggers
        // a logout through the given navigator.
        return DependenciesFactory.create(
            env = environment,
            headers = headers,
            encryptionKey = encryptionKey,
            certificatePin = certificates,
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
    ): PinningConfigSupplier {
        return createPinningProvider(
            featureFlagUseCase = featureFlagUseCase,
            remoteConfigUseCase = remoteConfigUseCase
        )
    }
}
