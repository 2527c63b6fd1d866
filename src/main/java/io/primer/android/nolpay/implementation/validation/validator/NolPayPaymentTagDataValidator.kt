/*
 * Accepts the tag data collected for a Nol Pay card payment as it is: validate never looks at the
 * data and returns a successful Result with an empty error list.
 */
package io.primer.android.nolpay.implementation.validation.validator

import io.primer.android.components.domain.error.PrimerValidationError
import io.primer.android.nolpay.api.manager.payment.composable.NolPayPaymentCollectableData
import io.primer.android.paymentmethods.CollectableDataValidator
import java.util.concurrent.CancellationException

internal class NolPayPaymentTagDataValidator :
    CollectableDataValidator<NolPayPaymentCollectableData.NolPayTagData> {

    override suspend fun validate(
        data: NolPayPaymentCollectableData.NolPayTagData
    ): Result<List<PrimerValidationError>> {
        return try {
            Result.success(emptyList())
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation propagating instead of wrapping it in a
            // Result.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
