/*
 * Builds a package card whose footer holds a buy-related action and passes everything else to
 * PackageCardBase. The default footer builder picks both the footer theme and the footer kind from
 * the two flags and PackageDetails. Supplying zentaLixSim replaces that logic entirely.
 */
package packagedetail2

import app.zentalix.components.Footer
import com.calralia.zentalix.components.builder.PackageSim
import app.links.ThemeMode

/**
 * A card that displays a package with a buy button.
 */
internal class PackageWithBuyCard(
    private val showPrices: Boolean,
    private val showDetails: Boolean,
    uiStyle: UIPackageStyle,
    packageDetails: PackageDetails,
    onBuyClick: () -> Unit = {},
    onMoreInfoCountriesClick: () -> Unit = {},
    onMoreInfoPromotion: () -> Unit = {},
    zentaLixSim: PackageSim.() -> Unit = {
        footer(
            style = if (packageDetails.discount != null &&
                packageDetails.discountedPrice != null &&
                packageDetails.hasStock
            ) {
                // The Light theme is used only for an in-stock package that has both a discount
                // and a discounted price.
                ThemeMode.Light
            } else {
                uiStyle.style
            },
        ) {
            // Order matters here: showPrices is checked before stock, so an out-of-stock package
            // still shows Details when prices are shown.
            when {
                showPrices ->
                    Footer.Details(onBuyClick).add()

                !packageDetails.hasStock ->
                    Footer.OutOfStock(onBuyClick).add()

                else ->
                    Footer.Buy(
                        price = packageDetails.price,
                        isFreemium = showDetails,
                        onBuyClicked = onBuyClick,
                    ).add()
            }
        }
    },
    onButtonClick: (() -> Unit)? = null,
) : PackageCardBase(
    uiStyle = uiStyle,
    packageDetails = packageDetails,
    onCountClick = onMoreInfoCountriesClick,
    onFooterClick = onMoreInfoPromotion,
    configure = zentaLixSim,
    onIconClick = onBuyClick,
    onAction = onButtonClick
)
