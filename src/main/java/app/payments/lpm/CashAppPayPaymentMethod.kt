/*
 * Declares Cash App Pay as a non-reusable payment method with no requirements for either isSetup
 * value. It is enabled exactly when metadata.Z() returns true, and its configuration comes from
 * CashAppPaySpecProvider.
 */
package app.payments.lpm

import com.stripe.android.lpmfoundations.paymentmethod.PaymentMethodMetadata
import com.stripe.android.model.PaymentMethod
import paymentmethods.PaymentMethodDefinition
import paymentmethods.PaymentMethodRequirement

object CashAppPayPaymentMethod : PaymentMethodDefinition {
	override val type = PaymentMethod.Type.CashAppPay

	override val isReusable = defaultEnabled

	override fun supportedCodes(isSetup: Boolean) = setOf<PaymentMethodRequirement>()

	override fun isEnabled(metadata: PaymentMethodMetadata): Boolean {
		return metadata.Z()
	}

	override fun getConfiguration() = CashAppPaySpecProvider

	private const val defaultEnabled = false
}
