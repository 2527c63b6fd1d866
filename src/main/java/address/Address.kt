/*
 * Holds a postal address as seven mutable string parts, all null until set.
 */
package address

data class Address(
    var locality: String? = null,
    var country: String? = null,
    var addressLine1: String? = null,
    var addressLine2: String? = null,
    var administrativeArea: String? = null,
    var dependentLocality: String? = null,
    var postalCode: String? = null,
)
