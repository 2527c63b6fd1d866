// The package-detail screen's header and body (written from PackageDetailFragment, which sets them
// into its compose views): the header is the package card (packagedetail2.UIHeaderPackage) in the
// operator's style, as HeaderContent builds it; the body the operator's top-ups that the screen's
// PackagesViewModel.loadTopups fetched, each as the store's top-up card, reporting their number; a card's
// more info opens its first promotion.
package com.calralia.ui.store.packagedetail

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.viewModel
import app.extensions.isFreemium
import app.links.ThemeMode
import app.packages2.PackagesViewModel
import app.util.GradientUtils
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.Promotion
import packagedetail2.FreemiumOption
import packagedetail2.UIHeaderPackage
import packagedetail2.UIPackageStyle
import packagedetail2.UITopUpPackageDetail
import packagedetail2.toPackageDetails

private fun Package.packageStyle(): UIPackageStyle {
    val operator = operator
    // A missing style is light, a missing gradient colour transparent white.
    val mode = if (operator?.style == Operator.OperatorStyle.DARK) ThemeMode.Dark else ThemeMode.Light
    return UIPackageStyle(
        mode,
        Color(GradientUtils.parseColor(operator?.gradientStart ?: "#00FFFFFF")),
        Color(GradientUtils.parseColor(operator?.gradientEnd ?: "#00FFFFFF")),
    )
}

@Composable
internal fun PackageDetailHeader(pack: Package) {
    val freemiumOption = if (pack.isFreemium()) FreemiumOption.Row.INSTANCE else FreemiumOption.None.INSTANCE
    UIHeaderPackage(pack.packageStyle(), pack.toPackageDetails(freemiumOption))
}

@Composable
internal fun PackageDetailBody(
    @Suppress("UNUSED_PARAMETER") pack: Package,
    onEmpty: (Boolean) -> Unit,
    onSize: (Int) -> Unit,
    onPromotionClick: (Promotion) -> Unit,
) {
    val state by viewModel<PackagesViewModel>().packagesStateFlowView.collectAsState()
    val topups = ((state as? PackagesViewModel.PackagesState.Success)?.data as? List<*>)
        ?.filterIsInstance<Package>()
        ?: return
    LaunchedEffect(topups) {
        onEmpty(topups.isEmpty())
        onSize(topups.size)
    }
    Column {
        topups.forEach { topup ->
            // More info on a top-up's sale opens its first promotion, as the store's top-up cards do.
            UITopUpPackageDetail(topup.packageStyle(), topup.toPackageDetails().copy(title = topup.title ?: "")) {
                topup.promotions.firstOrNull()?.let(onPromotionClick)
            }
        }
    }
}
