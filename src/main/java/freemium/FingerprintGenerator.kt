/*
 * Supplies device id, fingerprint and their signature for FingerprintRegistrarImpl's freemium
 * claim.
 */
package freemium

interface FingerprintGenerator {
    suspend fun createSignature(deviceId: String, fingerprint: String, vendorID: String): String

    suspend fun fetchDeviceId(): String

    suspend fun fetchFingerprint(): String
}
