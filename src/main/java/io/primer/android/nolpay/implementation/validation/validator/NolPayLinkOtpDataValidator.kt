/*
 * Checks the OTP entered while linking a Nol Pay card and accepts any non-empty code.
 */
package io.primer.android.nolpay.implementation.validation.validator

import io.primer.android.components.domain.error.PrimerValidationError
import io.primer.android.nolpay.api.manager.linkCard.composable.NolPayLinkCollectableData
import io.primer.android.paymentmethods.CollectableDataValidator
import java.util.concurrent.CancellationException

internal class NolPayLinkOtpDataValidator :
    CollectableDataValidator<NolPayLinkCollectableData.NolPayOtpData> {

    override suspend fun validate(
        data: NolPayLinkCollectableData.NolPayOtpData
    ): Result<List<PrimerValidationError>> {
        return try {
            // An empty code makes require throw IllegalArgumentException, which the Throwable
            // branch turns into a failed Result instead of a validation error list; for example,
            // "1234" gives success with no errors.
            require(data.linkOtp.isNotEmpty()) {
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
