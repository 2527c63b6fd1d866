/*
 * Builds three package cards (details, purchase and top-up) with the PackageSim builder, each
 * picking a theme mode and gradient, then filling sections and a footer with rows that add()
 * registers on the card. A discount counts only when NullChecks.bothNotNull accepts both discount
 * and discountedPrice. The hasStock flag gates the price rows, and in the purchase and top-up
 * cards it also swaps the colours to light mode with the out-of-stock gradient.
 */
package packagedetail2

import androidx.compose.runtime.Composable
import app.localization.getFreemiumFreeLabel
import app.localization.LocaleHolder
import app.links.LinkTarget
import app.links.ThemeMode
import app.zentalix.components.ExpiryDate
import app.zentalix.components.Footer
import app.zentalix.components.Header
import app.zentalix.components.RowItem
import app.gradients.outOfStockGradient
import app.gradients.promotionGradient
import com.calralia.composedesignsystem.theme.Gradient
import com.calralia.zentalix.components.builder.PackageSim
import com.calralia.zentalix.components.builder.Spacing

/**
 * UI header Package Detail.
 *
 * Package card with the coverage, data, voice, SMS, validity and, when in stock, the price rows.
 *
 * @param onFooterClicked invoked from the coverage row when the package covers several countries
 */
@Composable
fun UIHeaderPackage(
    uiStyle: UIPackageStyle,
    packageDetails: PackageDetails,
    onFooterClicked: () -> Unit = { },
) {

    // This card always takes mode and colours from uiStyle, whatever the stock state.
    val (mode, gradient) = uiStyle.style to Gradient(
        start = uiStyle.gradientStart,
        end = uiStyle.gradientEnd
    )
    PackageSim(
        style = mode,
        colors = gradient.colors

    ) {
        spacing = Spacing.NoSpacing

        section {
            // The freemium row, when present, comes before coverage, so it is the first row of the
            // section.
            if (packageDetails.freemiumItem.isRow()) {
                RowItem.Freemium2(LocaleHolder.getFreemiumFreeLabel()).add()
            }
            // Coverage depends on the country count: three countries give
            // MultipleCountryCoverage(3, onFooterClicked), one gives the single-country row, and
            // an empty list adds no coverage row.
            if (packageDetails.countries.size > 1) {
                RowItem.Coverage.MultipleCountryCoverage(packageDetails.countries.size, onFooterClicked).add()
            } else if (packageDetails.countries.size == 1) {
                RowItem.Coverage.SingleCountryCoverage(packageDetails.countries.first()).add()
            }

            RowItem.Data(packageDetails.data).add()
            // The fair-usage row is added only when fairUsage is non-null, directly after the data
            // row.
            packageDetails.fairUsage?.let { RowItem.FairUsage(it).add() }
            RowItem.Voice(packageDetails.minutes).add()
            RowItem.SMS(packageDetails.sms).add()
            RowItem.Validity(packageDetails.validity).add()
            val discount = packageDetails.discount
            val discountedPrice = packageDetails.discountedPrice
            val hasDiscount = NullChecks.bothNotNull(discount, discountedPrice)

            // Out of stock, neither price row is added; in stock, DiscountPrice also receives the
            // regular price, not discountedPrice.
            if (packageDetails.hasStock) {
                if (hasDiscount) {
                    RowItem.DiscountPrice(packageDetails.price).add()
                } else {
                    RowItem.Price2(packageDetails.price).add()
                }
            }
        }
    }
}

/**
 * Purchase card: the footer shows the promotion with the discounted price, or else the regular
 * price, together with the purchase action.
 *
 * Without stock the card is shown in light mode with a grey gradient.
 */
@Composable
fun UIPurchaseDetail(
    uiStyle: UIPackageStyle,
    packageDetails: PackageDetails,
    onPromotionClicked: () -> Unit,
    onPurchaseClicked: () -> Unit
) {
    // Stock decides colours here: in stock uses uiStyle, otherwise Light with the out-of-stock
    // gradient.
    val (mode, gradient) = if (packageDetails.hasStock) {
        uiStyle.style to Gradient(
            start = uiStyle.gradientStart,
            end = uiStyle.gradientEnd
        )
    } else {
        ThemeMode.Light to Gradient.outOfStockGradient()
    }

    PackageSim(
        style = mode,
        colors = gradient.colors
    ) {
        spacing = Spacing.NoSpacing

        val discount = packageDetails.discount
        val discountedPrice = packageDetails.discountedPrice

        // The footer is forced to Light only when a discount exists and the package is in stock;
        // otherwise it follows the card mode chosen above.
        footer(
            style = if (NullChecks.bothNotNull(discount, discountedPrice) && packageDetails.hasStock) {
                ThemeMode.Light
            } else {
                mode
            }
        ) {
            // Unlike the style choice above, this test ignores hasStock, so a discounted
            // out-of-stock package still gets the promotion footer.
            if (NullChecks.bothNotNull(discount, discountedPrice)) {
                background = Gradient.promotionGradient()
                // The non-null assertion holds because the bothNotNull test above guards this
                // branch.
                Footer.Purchase.Promotion(discountedPrice!!, false, onPromotionClicked, onPurchaseClicked).add()
            } else {
                Footer.Purchase.Regular(packageDetails.price, false, onPurchaseClicked).add()
            }
        }
    }
}

/**
 * Same as [UIHeaderPackage] but only the topup version, with the package title as header and a
 * promotion footer when a discount applies and the package is in stock.
 */
@Composable
fun UITopUpPackageDetail(
    uiStyle: UIPackageStyle,
    packageDetails: PackageDetails,
    onMoreInfoPromotion: () -> Unit,
) {
    // Same colour choice as the purchase card: uiStyle in stock, Light with the grey gradient
    // otherwise.
    val (mode, gradient) = if (packageDetails.hasStock) {
        uiStyle.style to Gradient(
            start = uiStyle.gradientStart,
            end = uiStyle.gradientEnd
        )
    } else {
        ThemeMode.Light to Gradient.outOfStockGradient()
    }

    PackageSim(
        style = mode,
        colors = gradient.colors
    ) {
        // The header carries only the title; there is no coverage or freemium row in this card.
        header {
            Header.TopUpDataHeader(packageDetails.title).add()
        }

        val discount = packageDetails.discount
        val discountedPrice = packageDetails.discountedPrice
        val hasDiscount = NullChecks.bothNotNull(discount, discountedPrice)

        section {
            RowItem.Data(packageDetails.data).add()
            packageDetails.fairUsage?.let { RowItem.FairUsage(it).add() }

            RowItem.Voice(packageDetails.minutes).add()
            RowItem.SMS(packageDetails.sms).add()
            RowItem.Validity(packageDetails.validity).add()
            if (packageDetails.hasStock) {
                if (hasDiscount) {
                    RowItem.DiscountPrice(packageDetails.price).add()
                } else {
                    RowItem.Price2(packageDetails.price).add()
                }
            }
        }

        // The footer is declared on every call, but when the condition below fails it adds no
        // items.
        footer(
            if (hasDiscount && packageDetails.hasStock) {
                ThemeMode.Light
            } else {
                mode
            }) {
            // Both discount values and stock are required, so an out-of-stock package shows no
            // promotion here.
            if (NullChecks.bothNotNull(discount, discountedPrice) && packageDetails.hasStock) {
                // The strong divider and promotion gradient are set only together with the
                // promotion item.
                useStrongSectionDivider = true

                background = Gradient.promotionGradient()

                Footer.Promotion(discount!!, discountedPrice!!, onMoreInfoPromotion).add()
            }
        }
    }
}
