/*
 * Converts a list of Stripe form item specs into the form elements they describe.
 * specsForConfiguration first combines the specs with the placeholder overrides, arguments.j() and
 * the billing configuration. Each resulting spec is then mapped by its runtime type to zero, one
 * or several elements, and the results are concatenated in order. Each builder takes the arguments
 * values its spec needs: the mandate-style texts take arguments.h(), most input fields take
 * arguments.f(), and Bacs confirm and address take two values. The result is an untyped List<*>.
 */
package app.payments2

import com.stripe.android.lpmfoundations.paymentmethod.PaymentMethodMetadata
import com.stripe.android.lpmfoundations.paymentmethod.b_2
import com.stripe.android.ui.core.elements.AddressSpec
import com.stripe.android.ui.core.elements.AffirmTextSpec
import com.stripe.android.ui.core.elements.AfterpayClearpayTextSpec
import com.stripe.android.ui.core.elements.AuBankAccountNumberSpec
import com.stripe.android.ui.core.elements.AuBecsDebitMandateTextSpec
import com.stripe.android.ui.core.elements.BacsDebitBankAccountSpec
import com.stripe.android.ui.core.elements.BacsDebitConfirmSpec
import com.stripe.android.ui.core.elements.BsbSpec
import com.stripe.android.ui.core.elements.CashAppPayMandateTextSpec
import com.stripe.android.ui.core.elements.CountrySpec
import com.stripe.android.ui.core.elements.DropdownSpec
import com.stripe.android.ui.core.elements.EmailSpec
import com.stripe.android.ui.core.elements.EmptyFormSpec
import com.stripe.android.ui.core.elements.FormItemSpec
import com.stripe.android.ui.core.elements.IbanSpec
import com.stripe.android.ui.core.elements.KlarnaHeaderStaticTextSpec
import com.stripe.android.ui.core.elements.KlarnaMandateTextSpec
import com.stripe.android.ui.core.elements.MandateTextSpec
import com.stripe.android.ui.core.elements.NameSpec
import com.stripe.android.ui.core.elements.OTPSpec
import com.stripe.android.ui.core.elements.PhoneSpec
import com.stripe.android.ui.core.elements.PlaceholderSpec
import com.stripe.android.ui.core.elements.SepaMandateTextSpec
import com.stripe.android.ui.core.elements.SimpleTextSpec
import com.stripe.android.ui.core.elements.StaticTextSpec
import com.stripe.android.ui.core.elements.z1_2
import formspecs.ContentFragmentArgs
import intents.currencyCode

/**
 * Maps form item specs to the form elements they describe.
 *
 * Placeholder specs are resolved against the billing details configuration first;
 * remaining placeholders produce no elements.
 */
class FormSpecTextMapper(
    private val arguments: b_2.a_2
) {
    /**
     * metadata may be null; in that case only the Afterpay text changes, receiving a null currency
     * code. When no overrides are given, placeholderOverrideList defaults to an empty list.
     */
    fun mapSpecsToTexts(
        metadata: PaymentMethodMetadata?,
        specs: List<FormItemSpec>,
        placeholderOverrideList: List<PlaceholderSpec> = emptyList()
    ): List<*> {
        // Read once per call and passed only to specsForConfiguration, not to the individual
        // builders.
        val billingConfig = arguments.a()

        // flatMap keeps the spec order, but the result length can differ from the input.
        // AddressSpec supplies its own list of elements, and any PlaceholderSpec still present
        // after configuration yields none. For example, if the configured list is [EmailSpec,
        // PlaceholderSpec, NameSpec], the result holds two elements: the email element and then
        // the name element. Specs that need no arguments, such as the static, Affirm, Klarna
        // header and OTP texts, are built from the spec alone. EmptyFormSpec maps to a fresh z1_2
        // instance.
        return ContentFragmentArgs.specsForConfiguration(
            specs,
            placeholderOverrideList,
            arguments.j(),
            billingConfig
        )
            .flatMap { element ->
                when (element) {
                    is StaticTextSpec -> listOf(element.h())

                    is AfterpayClearpayTextSpec -> listOf(
                        element.h(
                            metadata?.U()?.currencyCode()
                        )
                    )

                    is AffirmTextSpec -> listOf(element.h())

                    is EmptyFormSpec -> listOf(z1_2())

                    is MandateTextSpec -> listOf(
                        element.h(arguments.h())
                    )

                    is AuBecsDebitMandateTextSpec -> listOf(
                        element.h(arguments.h())
                    )

                    is BacsDebitBankAccountSpec -> listOf(
                        element.h(arguments.f())
                    )

                    is BacsDebitConfirmSpec -> listOf(
                        element.h(
                            arguments.h(),
                            arguments.f()
                        )
                    )

                    is BsbSpec -> listOf(
                        element.h(arguments.f())
                    )

                    is OTPSpec -> listOf(element.k())

                    is NameSpec -> listOf(
                        element.i(arguments.f())
                    )

                    is EmailSpec -> listOf(
                        element.h(arguments.f())
                    )

                    is PhoneSpec -> listOf(
                        element.h(arguments.f())
                    )

                    is SimpleTextSpec -> listOf(
                        element.i(arguments.f())
                    )

                    is AuBankAccountNumberSpec -> listOf(
                        element.h(arguments.f())
                    )

                    is IbanSpec -> listOf(
                        element.h(arguments.f())
                    )

                    is KlarnaHeaderStaticTextSpec -> listOf(element.h())

                    is DropdownSpec -> listOf(
                        element.i(arguments.f())
                    )

                    is CountrySpec -> listOf(
                        element.i(arguments.f())
                    )

                    is AddressSpec -> element.k(
                        arguments.f(),
                        arguments.m()
                    )

                    is SepaMandateTextSpec -> listOf(
                        element.h(arguments.h())
                    )

                    is PlaceholderSpec -> emptyList()

                    is CashAppPayMandateTextSpec -> listOf(
                        element.h(arguments.h())
                    )

                    is KlarnaMandateTextSpec -> listOf(
                        element.h(arguments.h())
                    )
                }
            }
    }
}
