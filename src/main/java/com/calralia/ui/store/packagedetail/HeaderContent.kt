/*
 * Draws a package's header as a composable lambda. It maps the operator's theme and gradient
 * colors into a UiPackageStyle and picks a compact or expanded freemium layout. Both are handed to
 * UIHeaderPackage together with a badge click that opens the supported-country picker. The click
 * lambda is remembered in a replace group, so it is rebuilt only when the package or fragment
 * instance changes.
 */
package com.calralia.ui.store.packagedetail

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import colors.parseColor
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.Package
import com.calralia.supportedcountry.presentation.SupportedCountrySearchFragment
import extensions.isFreemium
import packagedetail2.FreemiumOption
import packagedetail2.PackageDetails
import packageheader.UIHeaderPackage
import packagedetail2.UiPackageStyle
import packageheader.toPackageDetails
import app.links.ThemeMode

internal class HeaderContent(
    private val pkg: Package,
    private val fragment: PackageDetailFragment
) : Function2<Composer, Int, Unit> {
    fun HeaderContent(composer: Composer, changed: Int) {
        // Nothing to redraw while the inputs are unchanged.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -419675509,
                changed,
                -1,
                "com.calralia.ui.store.packagedetail.PackageDetailFragment.setupHeader.<anonymous> (PackageDetailFragment.kt:866)"
            )
        }
        val operator = pkg.operator
        val packageStyle =
            when (operator?.style) {
                // A missing operator and a missing style both fall back to the light theme.
                Operator.OperatorStyle.LIGHT, null -> ThemeMode.Light
                Operator.OperatorStyle.DARK -> ThemeMode.Dark
            }

        val freemiumOption =
            if (isFreemium(pkg)) {
                // Freemium packages get the compact variant; every other package gets the expanded
                // one.
                FreemiumOption.CompactVariant
            } else {
                FreemiumOption.ExpandedVariant
            }

        val packageDetails = toPackageDetails(pkg, freemiumOption)
        // Fallback color string for each gradient end the operator leaves null, so parseColor
        // always receives a value.
        val uiStyleDefault = "#00FFFFFF"

        val uiPackageStyle =
            UiPackageStyle(
                packageStyle = packageStyle,
                colorStart = parseColor(operator?.gradientStart ?: uiStyleDefault),
                colorEnd = parseColor(operator?.gradientEnd ?: uiStyleDefault)
            )

        // The click handler is kept until the package or the fragment changes.
        composer.startReplaceGroup(-1633490746)
        val invalid = composer.changedInstance(pkg) or composer.changedInstance(fragment)
        var remembered = composer.rememberedValue()
        // Composer.Empty means nothing is stored in this slot yet, as on the first composition.
        if (invalid || remembered === Composer.Empty) {
            remembered = { fragment.openSupportedCountries(pkg) }
            composer.updateRememberedValue(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val onBadgeClick = remembered as () -> Unit
        composer.endReplaceGroup()

        UIHeaderPackage(
            uiPackageStyle,
            packageDetails,
            onBadgeClick,
            composer,
            UiPackageStyle.STABILITY or (PackageDetails.STABILITY shl 3),
            0
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    /**
     * Compose calls this with the composer and the change flags; it forwards both unchanged to
     * HeaderContent.
     */
    override fun invoke(p1: Composer, p2: Int) {
        HeaderContent(p1, p2)
    }

    /**
     * Does nothing when the package has no operator or the operator has no country list. Otherwise
     * it shows the picker through the parent fragment manager with no tag.
     */
    private fun PackageDetailFragment.openSupportedCountries(pkg: Package) {
        pkg.operator?.country?.let { countryList ->
            SupportedCountrySearchFragment
                .newInstance(countryList)
                .show(parentFragmentManager, null)
        }
    }
}
