/*
 * Declares Multibanco as a payment method that is never enabled and never reusable, whatever the
 * metadata, because both read the private false constant. For either isSetup value, it is marked
 * unsupported for setup and dependent on merchant support for delayed methods.
 */
package app.payments.lpm

import com.stripe.android.lpmfoundations.paymentmethod.PaymentMethodMetadata
import com.stripe.android.model.PaymentMethod
import paymentmethods.PaymentMethodDefinition
import paymentmethods.PaymentMethodRequirement

object MultibancoPaymentMethod : PaymentMethodDefinition {
	override val type = PaymentMethod.Type.Multibanco

	override val isReusable = defaultEnabled

	override fun supportedCodes(isSetup: Boolean) = setOf(
		PaymentMethodRequirement.UnsupportedForSetup,
		PaymentMethodRequirement.MerchantSupportsDelayedPaymentMethods,
	)

	override fun isEnabled(metadata: PaymentMethodMetadata) = defaultEnabled

	override fun getConfiguration() = MultibancoSpecProvider

	private const val defaultEnabled = false
}
