package app.brivedex.components

import androidx.compose.runtime.Composable
import app.icons.esimNormal
import app.icons.IconGroup
import app.localization.Babel
import app.localization.getHowToUseEsimTitle
import kotlinx.collections.immutable.ImmutableList
import app.theme.colors.AppColors
import com.calralia.sdk.model.PackageRequest

/**
 * "How to use eSIM" section that starts collapsed on a tertiary surface, wrapping the how-to-use
 * content for one SIM.
 */
@Composable
fun CollapsableHowToUseESim(
    frequentlyAskedQuestions: ImmutableList,
    simId: PackageRequest,
    navigateToGardaTix: (String, String) -> Unit,
) {
    // The caller's navigation callback is passed through unchanged, so its two String arguments
    // keep whatever meaning howToUseESimSection gives them.
    CollapsableContent(
        title = Babel.getHowToUseEsimTitle(),
        titleIcon = IconGroup.esimNormal,
        color = AppColors.current.surfaceTertiary,
        content = {
            howToUseESimSection(
                frequentlyAskedQuestions = frequentlyAskedQuestions,
                simId = simId,
                navigateToGardaTix = navigateToGardaTix,
            )
        },
    )
}
