/*
 * Declares one purchase operation that sets auto-renewal for a package, optionally with a card and
 * an ICCID. It returns either the resulting settings or a typed PurchaseError.
 */
package app.purchase

import arrow.core.Either
import com.calralia.sdk.model.AutoRenewalSettings

interface PurchaseService {
    suspend fun purchase(
        packageId: Int,
        isAutoRenew: Boolean,
        cardId: Int?,
        iccid: String?,
    ): Either<PurchaseError, AutoRenewalSettings>

    sealed interface PurchaseError {
        data object CardNotFound : PurchaseError
        data object CardInvalid : PurchaseError
        data object RenewalNotSupported : PurchaseError
        data object PackageNotFound : PurchaseError
        // The fallback case, carrying a readable message for failures that match no specific case.
        data class GenericError(val message: String) : PurchaseError
    }
}
