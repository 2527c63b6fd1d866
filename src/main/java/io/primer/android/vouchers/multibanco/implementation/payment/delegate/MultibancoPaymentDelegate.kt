/*
 * Completes a Multibanco payment once a new client token arrives. The resume handler turns the
 * token into a decision carrying the voucher's expiry, entity and reference, and these are packed
 * into checkout additional info. Depending on the configured payment handling, that info goes
 * either to the pending resume and manual flow success handlers or to the checkout success handler
 * together with the created payment. Failures from any step come back as a failed Result, and
 * cancellation is rethrown.
 */
package io.primer.android.vouchers.multibanco.implementation.payment.delegate

import io.primer.android.data.settings.PrimerPaymentHandling
import io.primer.android.data.settings.internal.PrimerConfig
import io.primer.android.domain.payments.create.model.Payment
import io.primer.android.errors.domain.BaseErrorResolver
import io.primer.android.payments.core.create.domain.handler.PaymentMethodTokenHandler
import io.primer.android.payments.core.helpers.CheckoutErrorHandler
import io.primer.android.payments.core.helpers.CheckoutSuccessHandler
import io.primer.android.payments.core.helpers.ManualFlowSuccessHandler
import io.primer.android.payments.core.helpers.PaymentMethodPaymentDelegate
import io.primer.android.payments.core.resume.domain.handler.PaymentResumeHandler
import io.primer.android.payments.core.resume.domain.handler.PendingResumeHandler
import io.primer.android.vouchers.multibanco.MultibancoCheckoutAdditionalInfo
import io.primer.android.vouchers.multibanco.implementation.payment.resume.handler.MultibancoResumeHandler
import java.util.concurrent.CancellationException

internal class MultibancoPaymentDelegate(
    paymentMethodTokenHandler: PaymentMethodTokenHandler,
    resumePaymentHandler: PaymentResumeHandler,
    private val config: PrimerConfig,
    private val successHandler: CheckoutSuccessHandler,
    private val manualFlowSuccessHandler: ManualFlowSuccessHandler,
    private val pendingResumeHandler: PendingResumeHandler,
    errorHandler: CheckoutErrorHandler,
    baseErrorResolver: BaseErrorResolver,
    private val resumeHandler: MultibancoResumeHandler,
) : PaymentMethodPaymentDelegate(
    paymentMethodTokenHandler,
    resumePaymentHandler,
    successHandler,
    errorHandler,
    baseErrorResolver
) {
    override suspend fun handleNewClientToken(clientToken: String, payment: Payment?): Result<Unit> {
        val decisionResult = resumeHandler.continueWithNewClientToken(clientToken)
        // A failed resume decision is passed on as it is
        val decision = decisionResult.getOrNull()
            ?: return Result.failure(decisionResult.exceptionOrNull() ?: error("Unreachable state"))
        return try {
            val additionalInfo = MultibancoCheckoutAdditionalInfo(
                expiresAt = decision.expiresAt,
                entity = decision.entity,
                reference = decision.reference
            )
            when (config.settings.paymentHandling) {
                // Manual handling reports the pending state first and then the manual flow
                // success, passing both the same voucher info.
                PrimerPaymentHandling.MANUAL -> {
                    pendingResumeHandler.handle(additionalInfo)
                    manualFlowSuccessHandler.handle(additionalInfo)
                }
                PrimerPaymentHandling.AUTO -> {
                    // Auto handling needs the payment. A null payment makes requireNotNull throw,
                    // and the catch below returns that as a failure.
                    successHandler.handle(requireNotNull(payment), additionalInfo)
                }
            }
            Result.success(Unit)
        } catch (e: CancellationException) {
            // This catch is placed ahead of the Throwable catch so that coroutine cancellation is
            // not turned into a failed Result.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
