/*
 * Validation helpers over Stripe Link configuration types: one checks that the required customer
 * fields are non-blank, and the other compares the configured country code with the US code.
 */
package app.link.validation

import com.stripe.android.core.model.CountryCode
import com.stripe.android.link.LinkConfiguration

fun isCustomerInfoValid(customerInfo: LinkConfiguration.CustomerInfo, isShippingAddressRequired: Boolean): Boolean {
    return customerInfo.hasRequiredInfo(isShippingAddressRequired)
}

fun LinkConfiguration.isNonUsCountry(): Boolean {
    return t().countryCode != CountryCode.US.f()
}

private fun LinkConfiguration.CustomerInfo.hasRequiredInfo(isShippingAddressRequired: Boolean): Boolean {
    val isNameValid = !d().isNullOrBlank()
    val isEmailValid = !f().isNullOrBlank()
    // When shipping is not required, e() is never read, so a null value still passes.
    val isShippingValid = if (isShippingAddressRequired) !e().isNullOrBlank() else true

    return isNameValid && isEmailValid && isShippingValid
}
