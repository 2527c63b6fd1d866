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
import app.theme.gradients.grey200
import app.theme.gradients.promotion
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
    uiStyle: UiPackageStyle,
    packageDetails: PackageDetails,
    onFooterClicked: () -> Unit = { },
) {

    val (mode, gradient) = uiStyle.style to Gradient(
        start = uiStyle.gradientStart,
        end = uiStyle.gradientEnd
    )
    PackageSim(
        mode = mode,
        gradientColors = gradient

    ) {
        spacing(Spacing.NoSpacing.NONE)

        rows {
            if (packageDetails.freemium.isFreemium()) {
                add(RowItem.Freemium2(LocaleHolder.getFreemiumFreeLabel()))
            }
            // A multi-country package shows only a count and opens the country list through
            // onFooterClicked; a single country is named directly. With no countries, no coverage
            // row is added.
            if (packageDetails.countries.size > 1) {
                add(RowItem.Coverage.MultipleCountryCoverage(packageDetails.countries.size, onFooterClicked))
            } else if (packageDetails.countries.size == 1) {
                add(RowItem.Coverage.SingleCountryCoverage(packageDetails.countries.first()))
            }

            add(RowItem.Data(packageDetails.data))
            // The fair usage row appears only when the package has one, directly after the data
            // row.
            packageDetails.fairUsage?.let { add(RowItem.FairUsage(it)) }
            add(RowItem.Voice(packageDetails.minutes))
            add(RowItem.SMS(packageDetails.sms))
            add(RowItem.Validity(packageDetails.validity))

            val discount = packageDetails.discount
            val discountedPrice = packageDetails.discountedPrice
            val hasDiscount = discount.hasDiscount(discountedPrice)

            // Without stock no price row is shown at all, whether or not a discount applies.
            if (packageDetails.hasStock()) {
                if (hasDiscount) {
                    add(RowItem.DiscountPrice(packageDetails.price))
                } else {
                    add(RowItem.Price2(packageDetails.price))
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
    uiStyle: UiPackageStyle,
    packageDetails: PackageDetails,
    onPromotionClicked: () -> Unit,
    onPurchaseClicked: () -> Unit
) {
    // An out-of-stock package drops its own style for light mode and a grey gradient, so it reads
    // as unavailable.
    val (mode, gradient) = if (packageDetails.hasStock()) {
        uiStyle.style to Gradient(
            start = uiStyle.gradientStart,
            end = uiStyle.gradientEnd
        )
    } else {
        ThemeMode.Light to Gradient.grey200
    }

    PackageSim(
        mode = mode,
        gradientColors = gradient
    ) {
        spacing(Spacing.NoSpacing.NONE)

        val discount = packageDetails.discount
        val discountedPrice = packageDetails.discountedPrice

        // The footer switches to light mode only when a discount applies and there is stock;
        // otherwise it follows the card mode.
        footers(
            mode = if (discount.hasDiscount(discountedPrice) && packageDetails.hasStock()) {
                ThemeMode.Light
            } else {
                mode
            }
        ) {
            val disc = discount
            // Unlike the footer mode, this choice ignores stock, so an out-of-stock package with a
            // discount still gets the promotion footer, drawn in the grey card's mode.
            if (disc.hasDiscount(discountedPrice)) {
                background(Gradient.promotion)
                add(Footer.Purchase.PurchasePromotion(discountedPrice, false, onPromotionClicked, onPurchaseClicked))
            } else {
                add(Footer.Purchase.PurchaseRegular(packageDetails.price, false, onPurchaseClicked))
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
    uiStyle: UiPackageStyle,
    packageDetails: PackageDetails,
    onMoreInfoPromotion: () -> Unit,
) {
    val (mode, gradient) = if (packageDetails.hasStock()) {
        uiStyle.style to Gradient(
            start = uiStyle.gradientStart,
            end = uiStyle.gradientEnd
        )
    } else {
        ThemeMode.Light to Gradient.grey200
    }

    PackageSim(
        mode = mode,
        gradientColors = gradient
    ) {
        // The top-up card has a title header but no coverage or freemium rows.
        headers {
            add(
                Header.TopUpDataHeader(packageDetails.title)
            )
        }

        val discount = packageDetails.discount
        val discountedPrice = packageDetails.discountedPrice
        val hasDiscount = discount.hasDiscount(discountedPrice)

        rows {
            add(RowItem.Data(packageDetails.data))

            packageDetails.fairUsage?.let { add(RowItem.FairUsage(it)) }

            add(RowItem.Voice(packageDetails.minutes))

            add(RowItem.SMS(packageDetails.sms))

            add(RowItem.Validity(packageDetails.validity))

            if (packageDetails.hasStock()) {
                if (hasDiscount) {
                    add(RowItem.DiscountPrice(packageDetails.price))
                } else {
                    add(RowItem.Price2(packageDetails.price))
                }
            }
        }

        footers(
            if (hasDiscount && packageDetails.hasStock()) {
                ThemeMode.Light
            } else {
                mode
            }) {
            // With no discount or no stock, the footer block adds nothing.
            if (discount.hasDiscount(discountedPrice) && packageDetails.hasStock()) {
                // The footer takes its intrinsic height as the parent height so the promotion
                // gradient covers the whole footer.
                useIntrinsicHeightAsParentHeight = true

                background(Gradient.promotion)

                add(Footer.Promotion2(discount, discountedPrice, onMoreInfoPromotion))
            }
        }
    }
}
