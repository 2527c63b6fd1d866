package app.kyc.state

import result.ApiError

/**
 * One-off outcome of a KYC request, sent through the view model's sharedFlow rather than kept in
 * its state.
 */
sealed interface PurchaseEffect {
    data class Success(val value: Any) : PurchaseEffect
    data class Error(val error: ApiError) : PurchaseEffect
}
