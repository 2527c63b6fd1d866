/*
 * Produces the identifiers a freemium request needs and signs them. fetchDeviceId and
 * fetchFingerprint turn the fingerprinter's callback API into suspending calls. createSignature
 * joins a device ID, fingerprint and vendor ID into one lowercase string and returns its
 * HMAC-SHA256 as lowercase hex, keyed with the FreemiumHeader remote config string.
 */
package freemium

import app.config4.RemoteConfigKey
import app.config4.RemoteConfigUseCase
import com.fingerprintjs.android.fingerprint.Fingerprinter
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class DeviceFingerprintProvider(
    private val fingerprinter: Fingerprinter,
    private val remoteConfigUseCase: RemoteConfigUseCase,
) : FingerprintGenerator {
    override suspend fun createSignature(
        deviceId: String,
        fingerprint: String,
        vendorID: String,
    ): String {
        // The fields are joined with no separator, with the literal android between fingerprint
        // and vendor ID; lowercasing makes inputs that differ only in case give the same
        // signature.
        val payload = "$deviceId${fingerprint}android$vendorID".lowercase()
        val signature =
            computeHmac(
                payload,
                remoteConfigUseCase.getStringValue(RemoteConfigKey.FreemiumHeader),
                "HmacSHA256",
            )
        return signature
    }

    private fun computeHmac(
        data: String,
        key: String,
        algorithm: String,
    ): String {
        val secretKey = SecretKeySpec(key.toByteArray(), algorithm)
        val mac = Mac.getInstance(algorithm).apply { init(secretKey) }

        val signedBytes = mac.doFinal(data.toByteArray())
        return signedBytes.toHex()
    }

    /**
     * Each byte becomes two lowercase hex digits, so a 32-byte SHA-256 MAC gives a 64-character
     * string.
     */
    private fun ByteArray.toHex(): String =
        joinToString(separator = "") { byte ->
            "%02x".format(byte)
        }

    @Suppress("DEPRECATION")
    override suspend fun fetchDeviceId(): String =
        suspendCancellableCoroutine { continuation: CancellableContinuation<String> ->
            fingerprinter.getDeviceId(Fingerprinter.Version.V_5) {
                continuation.resume(it.deviceId)
            }
        }

    override suspend fun fetchFingerprint(): String =
        suspendCancellableCoroutine { continuation: CancellableContinuation<String> ->
            fingerprinter.getFingerprint(Fingerprinter.Version.V_5) {
                continuation.resume(it)
            }
        }
}
