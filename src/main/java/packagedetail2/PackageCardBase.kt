/*
 * Renders one package as a Compose Column: an optional header strip, then a PackageSim whose
 * builder adds an operator header, a section of rows, a footer and finally the caller's configure
 * hook. Stock state picks the theme and gradient first, and those colours feed both the header
 * strip and the card body. The discount and discounted price decide which price row is shown and
 * whether the footer becomes a promotion. Because configure runs after every built-in setting,
 * anything it sets on the builder is applied after the defaults above.
 */
package packagedetail2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.gradients.outOfStockGradient
import app.gradients.promotionGradient
import app.links.ThemeMode
import app.resources.DrawableIds
import app.zentalix.components.CardHeader
import app.zentalix.components.Footer
import app.zentalix.components.Header
import app.zentalix.components.RowItem
import com.calralia.composedesignsystem.theme.Gradient
import com.calralia.zentalix.components.builder.PackageSim
import com.calralia.zentalix.components.builder.Spacing
import app.localization.LocaleHolder
import app.localization.getFreemiumFreeLabel
import app.localization.getFreemiumItemHeaderText
import app.localization.getMostPopularHeaderText

/**
 * Only onCountClick defaults to a no-op; the other callbacks and configure default to null and are
 * passed on or skipped as they are.
 */
sealed class PackageCardBase(
    private val uiStyle: UIPackageStyle,
    private val packageDetails: PackageDetails,
    private val onCountClick: () -> Unit = {},
    private val onFooterClick: (() -> Unit)? = null,
    private val configure: (PackageSim.() -> Unit)? = null,
    private val onIconClick: (() -> Unit)? = null,
    private val onAction: (() -> Unit)? = null
) {

    @Composable
    fun content(modifier: Modifier = Modifier) {
        // Being out of stock overrides the style: with hasStock false the card is always
        // ThemeMode.Light with the out-of-stock gradient, whatever uiStyle holds.
        val (theme, gradient) =
            if (packageDetails.hasStock) {
                uiStyle.style to Gradient(uiStyle.gradientStart, uiStyle.gradientEnd)
            } else {
                ThemeMode.Light to Gradient.outOfStockGradient()
            }
        // The same colour list is reused for the header strip and the card body so the two match.
        val cardBodyGradient = gradient.colors
        Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The freemium header wins over the popular one. If both apply, only the freemium
            // header shows, and its click goes to onAction instead of onIconClick.
            if (packageDetails.freemiumItem.isHeader()) {
                CardHeader(
                    colors = cardBodyGradient,
                    onClick = onAction,
                    title = LocaleHolder.getFreemiumItemHeaderText(),
                    iconRes = DrawableIds.freemiumHeaderIcon
                )
            } else if (packageDetails.isPopular) {
                CardHeader(
                    colors = cardBodyGradient,
                    onClick = onIconClick,
                    title = LocaleHolder.getMostPopularHeaderText(),
                    iconRes = DrawableIds.popularHeaderIcon
                )
            }
            PackageSim(
                style = theme,
                colors = cardBodyGradient,
                builder = {
                    spacing = when {
                        // This mirrors the header condition above: vertical spacing when a header
                        // strip is drawn, uniform spacing otherwise.
                        packageDetails.freemiumItem.isHeader() || packageDetails.isPopular -> Spacing.VerticalSpacing(8.dp)
                        else -> Spacing.UniformSpacing(8.dp)
                    }
                    link = packageDetails.logo
                    title = packageDetails.discount ?: ""
                    onClick = this@PackageCardBase.onIconClick
                    header {
                        Header.OperatorHeader(packageDetails.title).add()
                    }
                    val (discount, discountedPrice) = packageDetails.discount to packageDetails.discountedPrice
                    val hasDiscount = NullChecks.bothNotNull(discount, discountedPrice)
                    section {
                        if (packageDetails.freemiumItem.isRow()) {
                            RowItem.Freemium2(LocaleHolder.getFreemiumFreeLabel()).add()
                        }

                        when {
                            // With three countries this adds a multiple-coverage row showing 3
                            // that calls onCountClick. With one country, or with none, it adds a
                            // single-coverage row, and an empty list gives an empty country name.
                            packageDetails.countries.count() > 1 -> RowItem.Coverage.MultipleCountryCoverage(packageDetails.countries.count(), this@PackageCardBase.onCountClick).add()

                            else -> {
                                val singleCountry = packageDetails.countries.firstOrNull() ?: ""
                                RowItem.Coverage.SingleCountryCoverage(singleCountry).add()
                            }
                        }
                        // The rows are added in a fixed order (data, voice, SMS, validity), each
                        // with false as its second argument.
                        RowItem.Data(packageDetails.data, false).add()
                        RowItem.Voice(packageDetails.minutes, false).add()
                        RowItem.SMS(packageDetails.sms, false).add()
                        RowItem.Validity(packageDetails.validity, false).add()
                        // Out-of-stock cards get no price row at all. In-stock cards show a
                        // DiscountPrice or Price2 row, and both receive the regular price.
                        if (packageDetails.hasStock) {
                         if (hasDiscount) {
                            RowItem.DiscountPrice(packageDetails.price).add()
                         } else {
                             RowItem.Price2(packageDetails.price).add()
                         }
                        }
                    }

                    footer(
                        style = when {
                            // A discounted in-stock card gets a Light footer; every other card's
                            // footer uses the card theme.
                            hasDiscount && packageDetails.hasStock -> ThemeMode.Light
                            else -> theme
                        }
                    ) {
                        when {
                            // The !! assertions below throw on null, so this condition must keep
                            // guaranteeing that both discount and discountedPrice are present.
                            NullChecks.bothNotNull(discount, discountedPrice) && packageDetails.hasStock -> {
                                background = Gradient.promotionGradient()
                                useStrongSectionDivider = true
                                Footer.Promotion(discount!!, discountedPrice!!, this@PackageCardBase.onFooterClick).add()
                            }
                        }
                    }
                    configure?.invoke(this)
                }
            )
        }
    }

}
