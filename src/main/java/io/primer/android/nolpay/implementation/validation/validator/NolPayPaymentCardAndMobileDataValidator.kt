/*
 * Validates the mobile number sent with a Nol Pay card payment by resolving it through the phone
 * metadata repository. Resolvable numbers pass with no errors. A PhoneValidationException from the
 * lookup becomes one invalid-phone-number error whose message is the exception's message, or an
 * empty string when it has none; other lookup failures come back as a failed Result.
 */
package io.primer.android.nolpay.implementation.validation.validator

import io.primer.android.components.domain.error.PrimerValidationError
import io.primer.android.nolpay.api.manager.payment.composable.NolPayPaymentCollectableData
import io.primer.android.paymentmethods.CollectableDataValidator
import io.primer.android.phoneMetadata.domain.exception.PhoneValidationException
import io.primer.android.phoneMetadata.domain.repository.PhoneMetadataRepository
import java.util.concurrent.CancellationException

internal class NolPayPaymentCardAndMobileDataValidator(
    private val phoneMetadataRepository: PhoneMetadataRepository
) : CollectableDataValidator<NolPayPaymentCollectableData.NolPayCardAndPhoneData> {
    override suspend fun validate(
        data: NolPayPaymentCollectableData.NolPayCardAndPhoneData
    ): Result<List<PrimerValidationError>> {
        val metadataResult = phoneMetadataRepository.getPhoneMetadata(data.mobileNumber)
        // A successful lookup holding null does not pass. It falls to the else branch, where the
        // missing exception makes validate throw IllegalStateException.
        val validationResult = if (metadataResult.getOrNull() != null) {
            try {
                Result.success(emptyList<PrimerValidationError>())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
        } else {
            Result.failure(
                metadataResult.exceptionOrNull() ?: throw IllegalStateException("Unreachable state")
            )
        }
        // Phone validation failures become validation errors, any other failure is returned as is
        return validationResult.recover {
            // recover is inline, so the return below leaves validate itself and hands back the
            // original failure unchanged.
            if (it is PhoneValidationException) {
                listOf(
                    PrimerValidationError(
                        "invalid-phone-number",
                        it.message.orEmpty()
                    )
                )
            } else return Result.failure(it)
        }
    }
}
