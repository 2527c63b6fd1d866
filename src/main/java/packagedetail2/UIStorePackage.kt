/*
 * Renders a top-up package as a PackageSim composable with a gradient built from the style, a
 * section of detail rows and a purchase footer. Whether both discount values are present decides
 * three things together: an extra discount-price row, a Light footer theme, and a promotion footer
 * instead of a regular one. Card and footer clicks go to onBuyClick, except the promotion info
 * link.
 */
package packagedetail2

import androidx.compose.runtime.Composable
import app.zentalix.components.Footer
import app.zentalix.components.RowItem
import app.links.ThemeMode
import com.calralia.composedesignsystem.theme.Gradient
import com.calralia.zentalix.components.builder.PackageSim
import app.gradients.promotionGradient

sealed class UITopUpPackage(
    private val uiStyle: UIPackageStyle,
    private val packageDetails: PackageDetails,
    private val onMoreInfoCountriesClick: () -> Unit,
    private val onBuyClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        val (themeMode, gradient) = uiStyle.style to Gradient(uiStyle.gradientStart, uiStyle.gradientEnd)
        PackageSim(themeMode, gradient.colors) {
            // Set the buy click action
            this.onClick = onBuyClick

            // Create a Pair for discount values
            val (discount, discountedPrice) = packageDetails.discount to packageDetails.discountedPrice
            // The footer repeats this same check, and that check is what guards the non-null
            // assertion on discountedPrice.
            val isSameDiscount = NullChecks.bothNotNull(discount, discountedPrice)
            this.section {
                // The section turns its divider off and the footer turns its strong divider on.
                this.useDivider = false

                this.addSpacing = true
                RowItem.Data(packageDetails.data, true).add()
                RowItem.Voice(packageDetails.minutes, true).add()
                RowItem.SMS(packageDetails.sms, true).add()
                RowItem.Validity(packageDetails.validity, true).add()
                if (isSameDiscount) {
                    // This row shows the regular price, while the promotion footer shows the
                    // discounted one.
                    RowItem.DiscountPrice(packageDetails.price, true).add()
                }
            }

            this.footer(if (isSameDiscount) ThemeMode.Light else themeMode) {
                this.useStrongSectionDivider = true

                if (NullChecks.bothNotNull(discount, discountedPrice)) {
                    // Only promotion footers set a background here.
                    this.background = Gradient.promotionGradient()
                    // The promotion info link calls onMoreInfoCountriesClick, the same handler the
                    // constructor names for countries.
                    Footer.Purchase.Promotion(
                        discountPrice = discountedPrice!!,
                        isEnabled = true,
                        onPromotionInfoClicked = onMoreInfoCountriesClick,
                        onClick = onBuyClick
                    ).add()
                } else {
                    Footer.Purchase.Regular(
                        price = packageDetails.price,
                        isEnabled = true,
                        onClick = onBuyClick
                    ).add()
                }
            }
        }
    }
}
