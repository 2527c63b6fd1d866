/*
 * Holds the inputs a payment form needs to display, and derives billingMap from billingDetails on
 * first read to prefill form fields. equals, hashCode and toString are written by hand over the
 * same nine constructor values. So two instances built from equal arguments compare equal and hash
 * alike, even though cbcEligibility is private.
 */
package form

import com.stripe.android.lpmfoundations.paymentmethod.PaymentMethodSaveConsentBehavior
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.addresselement.AddressDetails
import com.stripe.android.ui.core.Amount
import com.stripe.android.ui.core.cbc.CardBrandChoiceEligibility
import com.stripe.android.uicore.elements.IdentifierSpec

/**
 * Arguments required to perform proper form display.
 *
 * @param paymentMethodCode The payment method code for the form
 * @param merchantName Merchant name
 * @param amount The amount for the transaction, if any.
 * @param billingDetails Billing details used to fill [billingMap].
 * @param shippingDetails Shipping details information.
 * @param billingDetailsCollectionConfiguration Configuration for billing details collection.
 */
class FormArguments(
    val paymentMethodCode: String,
    private val cbcEligibility: CardBrandChoiceEligibility,
    val merchantName: String,
    val amount: Amount?,
    val billingDetails: PaymentSheet.BillingDetails?,
    val shippingDetails: AddressDetails?,
    val paymentMethodSaveConsentBehavior: PaymentMethodSaveConsentBehavior,
    val hasIntentToSetup: Boolean,
    val billingDetailsCollectionConfiguration: PaymentSheet.BillingDetailsCollectionConfiguration,
) {
    /**
     * Billing details keyed by form field; empty unless the collection configuration's `d()` flag is set.
     */
    val billingMap: Map<IdentifierSpec, String> by lazy {
        // The lazy delegate builds this once, on first access, and later reads return the same
        // map. toMap copies the builder into a read-only map that keeps insertion order.
        mutableMapOf<IdentifierSpec, String>().apply {
            // return@apply leaves only the apply block, so the result is an empty map, not a
            // partly filled one.
            if (!billingDetailsCollectionConfiguration.d()) return@apply

            // A null billingDetails adds nothing. Each field below is added only when it is
            // non-null. For example, a name plus an address holding only a city gives two entries,
            // Name and City.
            billingDetails?.let {
                it.name?.let { name ->
                    put(IdentifierSpec.Name, name)
                }
                it.email?.let { email ->
                    put(IdentifierSpec.Email, email)
                }
                it.phone?.let { phone ->
                    put(IdentifierSpec.Phone, phone)
                }
                // A null address skips all six address entries. A non-null address adds only its
                // non-null parts.
                it.address?.line1
                    ?.let { line1 ->
                        put(IdentifierSpec.Line1, line1)
                    }
                it.address?.line2
                    ?.let { line2 ->
                        put(IdentifierSpec.Line2, line2)
                    }
                it.address?.city
                    ?.let { city ->
                        put(IdentifierSpec.City, city)
                    }
                it.address?.state
                    ?.let { state ->
                        put(IdentifierSpec.State, state)
                    }
                it.address?.postalCode
                    ?.let { postalCode ->
                        put(IdentifierSpec.PostalCode, postalCode)
                    }
                it.address?.country
                    ?.let { country ->
                        put(IdentifierSpec.Country, country)
                    }
            }
        }.toMap()
    }

    /**
     * Compares all nine constructor values in declaration order and returns false at the first
     * mismatch. billingMap is not compared, because it is derived from billingDetails and
     * billingDetailsCollectionConfiguration, which are compared.
     */
    override fun equals(other: Any?): Boolean {
        // Any other type, including null, gives false.
        return when (other) {
            is FormArguments -> {
                if (paymentMethodCode != other.paymentMethodCode) {
                    return false
                }
                if (cbcEligibility != other.cbcEligibility) {
                    return false
                }
                if (merchantName != other.merchantName) {
                    return false
                }
                if (amount != other.amount) {
                    return false
                }
                if (billingDetails != other.billingDetails) {
                    return false
                }
                if (shippingDetails != other.shippingDetails) {
                    return false
                }
                if (paymentMethodSaveConsentBehavior != other.paymentMethodSaveConsentBehavior) {
                    return false
                }
                if (hasIntentToSetup != other.hasIntentToSetup) {
                    return false
                }
                if (billingDetailsCollectionConfiguration != other.billingDetailsCollectionConfiguration) {
                    return false
                }
                return true
            }

            else -> false
        }
    }

    /**
     * Combines the same nine values that equals checks, so equal instances give equal hashes.
     */
    override fun hashCode(): Int {
        // Each step multiplies the running result by 31 before adding the next field's hash. Int
        // overflow simply wraps around.
        var result = paymentMethodCode.hashCode()
        result = 31 * result + cbcEligibility.hashCode()
        result = 31 * result + merchantName.hashCode()
        // A null amount, billingDetails or shippingDetails adds 0.
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + (billingDetails?.hashCode() ?: 0)
        result = 31 * result + (shippingDetails?.hashCode() ?: 0)
        result = 31 * result + (paymentMethodSaveConsentBehavior.hashCode())
        result = 31 * result + hasIntentToSetup.hashCode()
        result = 31 * result + billingDetailsCollectionConfiguration.hashCode()
        return result
    }

    /**
     * Prints every constructor value, including the private cbcEligibility, but not billingMap.
     */
    override fun toString(): String {
        return "FormArguments(" +
            "paymentMethodCode=$paymentMethodCode, " +
            "cbcEligibility=$cbcEligibility, " +
            "merchantName=$merchantName, " +
            "amount=$amount, " +
            "billingDetails=$billingDetails, " +
            "shippingDetails=$shippingDetails, " +
            "paymentMethodSaveConsentBehavior=$paymentMethodSaveConsentBehavior, " +
            "hasIntentToSetup=$hasIntentToSetup, " +
            "billingDetailsCollectionConfiguration=$billingDetailsCollectionConfiguration" +
            ")"
    }
}
