/*
 * Renders a promotion chip for a package inside Compose. Only the first promotion is shown,
 * labelled with its label text. It is drawn on the promotion gradient with an 8 dp shadow on an 8
 * dp rounded shape. When the package has no promotions, nothing is emitted beyond the skip check
 * and the trace bookkeeping.
 */
package com.calralia.ui.store.packagedetail

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.zentalix.components.PromotionChip
import com.calralia.composedesignsystem.theme.Gradient
import com.calralia.sdk.model.Package
import effects.shadow
import gradients.promotionGradient
import shapes.roundedShape

internal class PromotionBadgeContent(
    private val pkg: Package
) : Function2<Composer, Int, Unit> {
    fun Content(composer: Composer, changed: Int) {
        // Nothing to redraw while the inputs are unchanged.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1848670917,
                changed,
                -1,
                "com.calralia.ui.store.packagedetail.PackageDetailFragment.setupBadge.<anonymous> (PackageDetailFragment.kt:900)"
            )
        }
        // An empty promotions list gives null here, so the chip below is not composed.
        val firstPromotion = pkg.promotions
            .takeIf { it.isNotEmpty() }
            ?.firstOrNull()
        firstPromotion?.let { promotion ->
            val promotionUi = promotion.label
            // The gradient brush is built fresh on each composition that reaches this branch.
            val gradientBrush = Gradient.promotionGradient()
            PromotionChip(
                promotionUi,
                Modifier.shadow(8.dp, roundedShape(8.dp)),
                gradientBrush,
                composer,
                0,
                0
            )
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    /**
     * Entry point used when this object is passed as a composable lambda; it forwards the composer
     * and flags to Content.
     */
    override fun invoke(p1: Composer, p2: Int) {
        Content(p1, p2)
    }
}
