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
            // The calls go to the environment's base URL with the device headers, pinned
            // certificates and logger given; what the SDK keeps on the device is in its database,
            // encrypted with the key.
            return CalraliaApiImpl(env, headers, certificatePin, logger, onUnauthorized, encryptionKey)
        }
    }
}
