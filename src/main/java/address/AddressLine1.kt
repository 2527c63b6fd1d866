/*
 * Splits a first address line into five mutable parts, each null by default.
 */
package address

data class AddressLine1(
    var streetNumber: String? = null,
    var route: String? = null,
    var subLocalityLevel2: String? = null,
    var subLocalityLevel3: String? = null,
    var subLocalityLevel4: String? = null
)
