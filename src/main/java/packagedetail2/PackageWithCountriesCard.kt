/*
 * Builds a package card that wires only the countries and footer click actions into
 * PackageCardBase.
 */
package packagedetail2

internal class PackageWithCountriesCard(
    uiStyle: UIPackageStyle,
    packageDetails: PackageDetails,
    onMoreInfoCountriesClick: () -> Unit = {},
    onButtonClick: (() -> Unit)? = null,
) : PackageCardBase(
    uiStyle = uiStyle,
    packageDetails = packageDetails,
    onCountClick = onMoreInfoCountriesClick,
    onFooterClick = onButtonClick,
)
