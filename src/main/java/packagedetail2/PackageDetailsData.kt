/*
 * Carries one package's values as plain data: its title, logo, country names, price and discount
 * texts, stock and popularity flags, and ExpiryDate values for data, SMS and minutes.
 */
package packagedetail2

import app.links.LinkTarget
import app.zentalix.components.ExpiryDate

data class PackageDetails(
    val title: String,
    val logo: LinkTarget,
    val countries: List<String>,
    val discount: String? = null,
    val discountedPrice: String? = null,
    val promotionIsExpireDate: String? = null,
    val hasStock: Boolean,
    val fairUsage: String? = null,
    val data: ExpiryDate,
    val sms: ExpiryDate,
    val minutes: ExpiryDate,
    val validity: Int,
    val price: String,
    val isPopular: Boolean,
    val freemiumItem: FreemiumOption = FreemiumOption.None.INSTANCE,
)
