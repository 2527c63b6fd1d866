package app.sdk.delegate

import com.calralia.sdk.log.Logger
import com.calralia.sdk.model.CertificatePin
import com.calralia.sdk.model.EncryptionKey
import app.environment2.Environment2
import app.headers.FixHeaders

sealed class DependenciesFactory {
    companion object {
        /**
         * JvmStatic lets Java callers write DependenciesFactory.create(...) without going through
         * Companion.
         */
        @JvmStatic
        fun create(
            env: Environment2,
            headers: FixHeaders,
            encryptionKey: EncryptionKey,
            certificatePin: CertificatePin,
            logger: Logger,
            onUnauthorized: () -> Unit,
        ): SdkApi {
            // Each call builds a new client on the environment's base URL. The api/remote
            // handlers it runs send no device headers, pin no certificate and log nothing, so
            // the other arguments are not read yet.
            return CalraliaApiImpl(env)
        }
    }
}
