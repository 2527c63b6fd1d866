/*
 * Builds the SDK through AppModule.provideSdk and checks that it reaches the environment's base
 * URL. Every feature flag is off, Remote Config gives "" and 0 for every key, and the navigator
 * proxy returns null for every call. Registering through the SDK then returns Content with the
 * account's e-mail from the stub backend.
 */
package app.di2

import app.config4.RemoteConfigKey
import app.config4.RemoteConfigUseCase
import app.environment2.Environment2
import app.fetch.flow.FetchState
import com.calralia.common.io.utils.AuthNavigator
import com.calralia.sdk.model.EncryptionKey
import com.calralia.sdk.model.Register
import featureflags.FeatureFlagChecker
import flavor.AppFlavor
import flavor.AppFlavorProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubBackend

// Android is the client's host: OkHttp and Ktor look for android.os classes, which only Robolectric serves.
@RunWith(RobolectricTestRunner::class)
class AppModuleTest {

    /**
     * Started as the test instance is built and closed in stop.
     */
    private val stub = StubBackend.start()

    @After
    fun stop() = stub.close()

    /**
     * Reports every feature flag as off for both the pinning and the version gate.
     */
    private val flags = FeatureFlagChecker { false }

    /**
     * Gives "" and 0L for any key, which the certificate pinning provider reads.
     */
    private val remoteConfig = object : RemoteConfigUseCase {
        override fun getStringValue(key: RemoteConfigKey) = ""
        override fun getLongValue(key: RemoteConfigKey) = 0L
    }

    // The navigator is only reached on an unauthorized answer.
    private val navigator = Proxy.newProxyInstance(
        AuthNavigator::class.java.classLoader, arrayOf(AuthNavigator::class.java)
    ) { _, _, _ -> null } as AuthNavigator

    @Test
    fun theProvidedSdkTalksToTheConfiguredEnvironment() = runBlocking {
        // The app's own base-URL setting, the environment, points at the stub.
        val environment = object : Environment2 {
            // trimEnd drops any trailing slashes from the stub's base URL.
            override fun getUrl(): String = stub.baseUrl.trimEnd('/')
        }
        // The parameter names are passed as the function declares them.
        val sdk = AppModule.provideSdk(
            environemnt = { environment },
            deps = AppCheckTokenProvider(AppFlavorProvider(AppFlavor.Staging, debugBuild = true)) { "device-1" },
            version = "1.72.0",
            encryptionKey = EncryptionKey.None,
            certificatePinningHashUseCase = AppModule.provideCertificatePinning(flags, remoteConfig),
            launcher = navigator,
            majorVersion = AppModule.provideVersionGate(flags),
        )

        val answer = sdk.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", ""))

        // The cast throws if register returned anything but Content.
        assertEquals("ana@example.com", (answer as FetchState.Content).value.user.email)
    }
}
