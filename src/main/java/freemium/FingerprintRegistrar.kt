// The freemium fingerprint registrar that ServiceProvider builds and the DI graph hands to checkout: it registers the
// device for a free package's claim (checkout.presentation.ProcessPaymentFlow) and answers the claim's session, or the
// outcome the secure checkout shows (PaymentStateCollector).
package freemium

import arrow.core.Either
import com.calralia.sdk.model.FreemiumClaimable

interface FingerprintRegistrar {
    suspend fun register(): Either<Outcome, FreemiumClaimable>

    sealed interface Outcome {
        data object Dismissed : Outcome

        data class Failed(val message: String) : Outcome
    }
}
