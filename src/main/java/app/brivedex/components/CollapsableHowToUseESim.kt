/*
 * Wraps HowToUseESimSection in a collapsible card with the localized how-to-use-eSIM title, the
 * eSIM icon and the tertiary surface colour. The FAQ list, simId and navigation callback are
 * forwarded untouched.
 */
package app.brivedex.components

import androidx.compose.runtime.Composable
import app.icons.esimNormal
import app.icons.IconGroup
import app.catalog.FaqItem
import app.localization.Babel2
import app.localization.getHowToUseEsimTitle
import kotlinx.collections.immutable.ImmutableList
import app.theme.colors.AppColors
import com.calralia.sdk.model.PackageRequest

/**
 * Starts collapsed, so HowToUseESimSection is not composed until the user taps the header.
 */
@Composable
fun CollapsableHowToUseESim(
    frequentlyAskedQuestions: ImmutableList<FaqItem>,
    simId: PackageRequest,
    navigateToGardaTix: (PackageRequest, Boolean) -> Unit,
) {
    // The caller's navigation callback is passed through unchanged: the eSIM and whether the
    // installation screen opens on how to connect.
    CollapsableContent(
        title = Babel2.INSTANCE.getHowToUseEsimTitle(),
        titleIcon = IconGroup.esimNormal,
        color = AppColors.current.surfaceTertiary,
        content = {
            HowToUseESimSection(
                frequentlyAskedQuestions = frequentlyAskedQuestions,
                simId = simId,
                navigateToGardaTix = navigateToGardaTix,
            )
        },
    )
}
