/*
 * Checks the OTP entered while unlinking a Nol Pay card; the only rule is that the code is not
 * empty.
 */
package io.primer.android.nolpay.implementation.validation.validator

import io.primer.android.components.domain.error.PrimerValidationError
import io.primer.android.nolpay.api.manager.unlinkCard.composable.NolPayUnlinkCollectableData
import io.primer.android.paymentmethods.CollectableDataValidator
import java.util.concurrent.CancellationException

internal class NolPayUnlinkOtpDataValidator :
    CollectableDataValidator<NolPayUnlinkCollectableData.NolPayOtpData> {

    override suspend fun validate(
        data: NolPayUnlinkCollectableData.NolPayOtpData
    ): Result<List<PrimerValidationError>> {
        return try {
            // A failed require throws IllegalArgumentException with the message below, and the
            // Throwable branch returns it as a failed Result, not as a validation error; for
            // example, "" fails and "0000" succeeds with no errors.
            require(data.unlinkOtp.isNotEmpty()) {
                "An OTP code must be specified."
            }
            Result.success(emptyList())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
