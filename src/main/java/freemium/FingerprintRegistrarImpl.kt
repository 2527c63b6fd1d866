// ServiceProvider.createFingerprintRegistrar's registrar over the device fingerprint and the SDK: the device's id and
// fingerprint, signed with the time, claim the user's free package (users/me/freemium), whose answer is the claim's hash.
package freemium

import app.fetch.flow.FetchState
import app.sdk.delegate.CalraliaApi
import arrow.core.Either
import com.calralia.sdk.model.FreemiumClaimable
import com.calralia.sdk.model.FreemiumClaimableRequest
import errors.errorMessage

class FingerprintRegistrarImpl(
    private val fingerprintGenerator: FingerprintGenerator,
    private val calraliaSDK: CalraliaApi,
) : FingerprintRegistrar {
    override suspend fun register(): Either<FingerprintRegistrar.Outcome, FreemiumClaimable> {
        val deviceId = fingerprintGenerator.fetchDeviceId()
        val fingerprint = fingerprintGenerator.fetchFingerprint()
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        val hmac = fingerprintGenerator.createSignature(deviceId, fingerprint, timestamp)
        return when (val claim = calraliaSDK.claimFreemium(FreemiumClaimableRequest(deviceId, fingerprint, timestamp, "android", hmac))) {
            is FetchState.Content -> Either.Right(claim.value)
            is FetchState.Error -> Either.Left(FingerprintRegistrar.Outcome.Failed(errorMessage(claim.error)))
            FetchState.Idle -> Either.Left(FingerprintRegistrar.Outcome.Dismissed)
        }
    }
}
