package app.sdk.delegate

import com.calralia.sdk.internal.di.SdkDependencies
import com.calralia.sdk.log.Logger
import com.calralia.sdk.model.CertificatePin
import com.calralia.sdk.model.EncryptionKey
import app.config5.AppEnvironment
import app.headers.Headers2

sealed class DependenciesFactory {
    companion object {
        /**
         * JvmStatic lets Java callers write DependenciesFactory.create(...) without going through
         * Companion.
         */
        @JvmStatic
        fun create(
            env: AppEnvironment,
            headers: Headers2,
            encryptionKey: EncryptionKey,
            certificatePin: CertificatePin,
            logger: Logger,
            onUnauthorized: () -> Unit,
        ): CalraliaApi {
            // Each call builds a new SdkDependencies from the arguments unchanged and wraps it in
            // a new CalraliaSdkImpl.
            return CalraliaSdkImpl(
                SdkDependencies(
                    env = env,
                    headers = headers,
                    encryptionKey = encryptionKey,
                    certificatePin = certificatePin,
                    logger = logger,
                    onUnauthorized = onUnauthorized,
                )
            )
        }
    }
}
