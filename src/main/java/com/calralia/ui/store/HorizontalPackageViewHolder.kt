/*
 * Renders one package through Compose inside the row's ComposeView. bind maps the operator style
 * to a theme and builds a gradient style from the operator colours. It then shows the package
 * detail under the package's own title. The more-info action forwards the package's first
 * promotion to the callback.
 */
package com.calralia.ui.store

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.links.ThemeMode
import androidx.compose.ui.graphics.Color
import app.util.GradientUtils
import com.calvania.calralia.R
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.Package
import com.calralia.sdk.model.Promotion
import packagedetail2.UIPackageStyle
import packagedetail2.toPackageDetails
import packagedetail2.UITopUpPackageDetail

class HorizontalPackageViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
    fun bind(packages: Package, onPromotionClick: (Promotion) -> Unit) {
        val themeMode = when (packages.operator?.style) {
            // A missing operator or missing style falls back to the light theme.
            Operator.OperatorStyle.LIGHT, null -> ThemeMode.Light
            Operator.OperatorStyle.DARK -> ThemeMode.Dark
        }

        // The !! throws if the inflated layout has no view with this id.
        val packageDetailsComposeView = this.view.findViewById<ComposeView>(R.id.packageDetailsComposeView)!!
        packageDetailsComposeView.setContent {
            // Missing operator colours fall back to one fixed colour string for both ends of the
            // gradient.
            var style = UIPackageStyle(
                style = themeMode,
                gradientStart = Color(GradientUtils.parseColor(
                    packages.operator?.gradientStart ?: "#00FFFFFF"
                )),
                gradientEnd = Color(GradientUtils.parseColor(
                    packages.operator?.gradientEnd ?: "#00FFFFFF"
                )),
            )
            // The package's title replaces whatever toPackageDetails produced, and a null title
            // becomes an empty string.
            UITopUpPackageDetail(
                uiStyle = style,
                packageDetails = packages.toPackageDetails().copy(
                    title = packages.title ?: ""
                ),
                onMoreInfoPromotion = {
                    openFirstPromotion(packages, onPromotionClick)
                }
            )
        }
    }

    private fun openFirstPromotion(packages: Package, onPromotionClick: (Promotion) -> Unit) {
        // With no promotions nothing is invoked. Any promotions after the first are ignored.
        packages.promotions.firstOrNull()?.let { onPromotionClick(it) }


    }
}
