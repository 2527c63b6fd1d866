/*
 * Renders one package as a Compose card inside a RecyclerView row. bind replaces the ComposeView
 * content with a card built from the package and its operator, and connects the card's buttons to
 * callbacks the adapter supplies.
 */
package com.calralia.store.presentation.packagelisting

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.graphics.Color
import app.util.GradientUtils
import com.calralia.sdk.model.CountryOperator
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.Promotion
import app.extensions.isFreemium
import packagedetail2.FreemiumOption
import packagedetail2.toPackageDetails
import packagedetail2.PackageWithBuyCard
import packagedetail2.UIPackageStyle
import app.links.ThemeMode

class NewPackageViewHolder(
    private val composeView: ComposeView,
) :
    RecyclerView.ViewHolder(composeView) {

    fun bind(
        pack: Package,
        showPrices: Boolean,
        buyNowClicked: (Package, Int) -> Unit,
        countriesClicked: (List<CountryOperator>) -> Unit,
        onPromotionClick: (Promotion) -> Unit,
        onShowDetails: (() -> Unit)?,
        position: Int,
    ) {
        // Each bind replaces the whole composition, so a recycled holder shows only the latest
        // package.
        composeView.setContent {
            val operator = pack.operator
            // A missing operator or a missing style falls back to the light theme.
            val style = when (operator?.style) {
                Operator.OperatorStyle.DARK -> ThemeMode.Dark
                Operator.OperatorStyle.LIGHT, null -> ThemeMode.Light
            }

            // Freemium packages get a freemium row in their details; all others get none.
            val details = pack.toPackageDetails(
                freemiumItem = if (pack.isFreemium()) FreemiumOption.Row.INSTANCE else FreemiumOption.None.INSTANCE,
            )

            val uiStyle = UIPackageStyle(
                style = style,
                gradientStart = Color(GradientUtils.parseColor(operator?.gradientStart ?: "#00FFFFFF")),
                gradientEnd = Color(GradientUtils.parseColor(operator?.gradientEnd ?: "#00FFFFFF")),
            )

            PackageWithBuyCard(
                showPrices = showPrices,
                showDetails = pack.isFreemium(),
                uiStyle = uiStyle,
                packageDetails = details,
                onBuyClick = {
                    buyNowClicked(pack, position)
                },
                onMoreInfoCountriesClick = {
                    countriesClicked(operator?.country ?: emptyList())
                },
                onMoreInfoPromotion = {
                    pack.promotions.firstOrNull()?.let { onPromotionClick(it) }
                },
                onButtonClick = onShowDetails,
            ).content()
        }
    }
}
