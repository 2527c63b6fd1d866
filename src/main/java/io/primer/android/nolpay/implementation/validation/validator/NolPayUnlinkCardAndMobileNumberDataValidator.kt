/*
 * Validates the mobile number given when unlinking a Nol Pay card; the number is valid exactly
 * when the phone metadata repository resolves it to non-null metadata. A PhoneValidationException
 * from the lookup is mapped to a single invalid-phone-number error that carries the exception's
 * message. Any other lookup failure stays a failed Result.
 */
package io.primer.android.nolpay.implementation.validation.validator

import io.primer.android.components.domain.error.PrimerValidationError
import io.primer.android.nolpay.api.manager.unlinkCard.composable.NolPayUnlinkCollectableData
import io.primer.android.paymentmethods.CollectableDataValidator
import io.primer.android.phoneMetadata.domain.exception.PhoneValidationException
import io.primer.android.phoneMetadata.domain.repository.PhoneMetadataRepository
import java.util.concurrent.CancellationException

internal class NolPayUnlinkCardAndMobileNumberDataValidator(
    private val phoneMetadataRepository: PhoneMetadataRepository
) : CollectableDataValidator<NolPayUnlinkCollectableData.NolPayCardAndPhoneData> {
    override suspend fun validate(
        data: NolPayUnlinkCollectableData.NolPayCardAndPhoneData
    ): Result<List<PrimerValidationError>> {
        val metadataResult = phoneMetadataRepository.getPhoneMetadata(data.mobileNumber)
        // A lookup that succeeds with a null value is treated as not found; with no exception to
        // wrap, the else branch throws IllegalStateException out of validate.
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
        // Phone validation failures become validation errors, any other failure is kept
        return validationResult.recoverCatching {
            // Because this runs inside recoverCatching, the rethrow is caught again, and the
            // caller gets a failed Result holding the same exception.
            if (it is PhoneValidationException) {
                listOf(
                    PrimerValidationError(
                        "invalid-phone-number",
                        it.message.orEmpty()
                    )
                )
            } else throw it
        }
    }
}
