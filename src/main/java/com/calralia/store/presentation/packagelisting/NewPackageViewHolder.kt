package com.calralia.store.presentation.packagelisting

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import colors.ColorParser
import com.calralia.sdk.model.Country
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.Promotion
import extensions.isFreemium
import packagedetail2.FreemiumOption
import packagedetail2.PackageMapper
import packagedetail2.PackageWithBuyCard
import packagedetail2.UiPackageStyle
import app.links.ThemeMode

class NewPackageViewHolder(
    private val composeView: ComposeView,
) :
    RecyclerView.ViewHolder(composeView) {

    fun bind(
        pack: Package,
        showPrices: Boolean,
        buyNowClicked: (Package, Int) -> Unit,
        countriesClicked: (List<Country>) -> Unit,
        onPromotionClick: (Promotion) -> Unit,
        onShowDetails: (() -> Unit)?,
        position: Int,
    ) {
        // The content is rebuilt on every bind, so a recycled view never keeps the previous
        // package's state.
        composeView.setContent {
            val operator = pack.operator
            // A null operator style falls back to the light theme, so every package gets a theme.
            val style = when (operator?.style) {
                Operator.OperatorStyle.DARK -> ThemeMode.Dark
                Operator.OperatorStyle.LIGHT, null -> ThemeMode.Light
            }

            val details = PackageMapper.toPackageDetails(
                pack = pack,
                freemiumOption = if (pack.isFreemium()) FreemiumOption.CollapsedVariant else FreemiumOption.ExpandedVariant,
            )

            val style2 = UiPackageStyle(
                style = style,
                gradientStart = ColorParser.parseColor(operator?.gradientStart ?: "#00FFFFFF"),
                gradientEnd = ColorParser.parseColor(operator?.gradientEnd ?: "#00FFFFFF"),
            )

            PackageWithBuyCard(
                showPrices = showPrices,
                isFreemium = pack.isFreemium(),
                style = style2,
                details = details,
                emptyBuyAction = {
                    buyNowClicked(pack, position)
                },
                emptyCountriesAction = {
                    countriesClicked(operator?.country ?: emptyList())
                },
                emptyPromotionAction = {
                    pack.promotions.firstOrNull()?.let { onPromotionClick(it) }
                },
                onShowDetails = onShowDetails,
            ).Content()
        }
    }
}
