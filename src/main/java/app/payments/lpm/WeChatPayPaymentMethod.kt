/*
 * Declares WeChat Pay as a payment method that is never reusable and never enabled, whatever the
 * metadata, because both read the private false constant. It is unsupported for setup regardless
 * of isSetup, and its configuration comes from WeChatPaySpecProvider.
 */
package app.payments.lpm

import com.stripe.android.lpmfoundations.paymentmethod.PaymentMethodMetadata
import com.stripe.android.model.PaymentMethod
import paymentmethods.PaymentMethodDefinition
import paymentmethods.PaymentMethodRequirement

object WeChatPayPaymentMethod : PaymentMethodDefinition {
	override val type = PaymentMethod.Type.WeChatPay

	override val isReusable = defaultEnabled

	override fun supportedCodes(isSetup: Boolean) = setOf(
		PaymentMethodRequirement.UnsupportedForSetup,
	)

	override fun isEnabled(metadata: PaymentMethodMetadata): Boolean = defaultEnabled

	override fun getConfiguration() = WeChatPaySpecProvider

	private const val defaultEnabled = false
}
