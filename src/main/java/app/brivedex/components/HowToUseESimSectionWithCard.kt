/*
 * Builds an eSIM help screen: a rounded surface block with a title, a description and two action
 * cards, followed by a titled list of FAQ accordions. Two public entry points stack the same two
 * private pieces in the same order. One fills the available space on the app background; the other
 * puts them inside a TrekSectionCard. No state is kept: spacing, radius, colors, typography and
 * localized strings are read on each composition, and navigation is left to the caller's callback.
 */
package app.brivedex.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.catalog.FaqItem
import app.icons.ArrowDownOnSquareIcon
import app.icons.ChartBarSquare
import app.icons.IconGroup
import app.localization.*
import app.theme.colors.AppColors
import com.calralia.sdk.model.PackageRequest
import com.calralia.trek.type.AppTypography
import kotlinx.collections.immutable.ImmutableList
import app.theme.radius.LocalRadius
import theme.spacing.LocalSpacing
import trek.components.TrekSectionCard
import trek.components.TrekAccordion

/**
 * Shows a localized heading and then one accordion per FAQ item, using each item's question and
 * answer as title and description.
 */
@Composable
private fun FAQSection(
    frequentlyAskedQuestions: ImmutableList<FaqItem>,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(
            LocalSpacing.current.componentM,
        ),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            Babel2.INSTANCE.getInstallationFaqTitle(),
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.current.textPrimary,
            style = AppTypography.localTypography.current.h2,
        )

        Spacer(
            modifier = Modifier.height(
                LocalSpacing.current.componentM,
            ),
        )

        // Each accordion is followed by its own spacer, so the last item also leaves a trailing
        // gap. An empty list shows only the heading and one spacer.
        frequentlyAskedQuestions.forEach { frequentlyAskedQuestion ->
            TrekAccordion(
                title = frequentlyAskedQuestion.question,
                description = frequentlyAskedQuestion.answer,
            )

            Spacer(
                modifier = Modifier.height(LocalSpacing.current.componentM),
            )
        }
    }
}

/**
 * Both action cards call the same callback with the same package request and differ only in the
 * Boolean they pass.
 */
@Composable
private fun HowToUseESim(
    simId: PackageRequest,
    modifier: Modifier = Modifier,
    navigateToGardaTix: (PackageRequest, Boolean) -> Unit,
) {
    // The padding comes before clip and background, so the rounded surface is inset by the side
    // and bottom margins rather than drawn under them. The surface has no top margin; the
    // card-wrapped variant adds that space itself.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = LocalSpacing.current.componentM,
            )
            .padding(
                bottom = LocalSpacing.current.componentM,
            )
            .clip(RoundedCornerShape(LocalRadius.current.medium))
            .background(
                AppColors.current.surface,
                RoundedCornerShape(LocalRadius.current.medium),
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .padding(LocalSpacing.current.componentM),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                Babel2.INSTANCE.getHowToUseEsimTitle(),
                style = AppTypography.localTypography.current.h2,
            )

            Text(
                Babel2.INSTANCE.getHowToUseDescription(),
                style = AppTypography.localTypography.current.body,
            )

            // The install card passes false, and its top padding is the smaller componentXS step
            // below the description.
            ActionCard(
                buttonIcon = IconGroup.ArrowDownOnSquareIcon,
                title = Babel2.INSTANCE.getHowToInstallTitle(),
                content = Babel2.INSTANCE.getHowToInstallContent(),
                modifier = Modifier.padding(
                    top = LocalSpacing.current.componentXS,
                ),
                buttonText = Babel2.INSTANCE.getHowToInstallButton(),
                onClick = { navigateToGardaTix(simId, false) },
            )

            // The connect card passes true. Its componentM top padding separates it from the
            // install card above.
            ActionCard(
                buttonIcon = IconGroup.ChartBarSquare,
                title = Babel2.INSTANCE.getConnectTitle(),
                content = Babel2.INSTANCE.getConnectContent(),
                modifier = Modifier.padding(
                    top = LocalSpacing.current.componentM,
                ),
                buttonText = Babel2.INSTANCE.getHowToConnectButton(),
                onClick = { navigateToGardaTix(simId, true) },
            )
        }
    }
}

/**
 * Full-screen variant that fills max size and paints the background color behind both pieces.
 */
@Composable
fun HowToUseESimSection(
    frequentlyAskedQuestions: ImmutableList<FaqItem>,
    simId: PackageRequest,
    navigateToGardaTix: (PackageRequest, Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.current.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The caller's modifier goes only to the outer Column, so neither child gets it. The
        // how-to block always renders above the FAQ list.
        HowToUseESim(simId, navigateToGardaTix = navigateToGardaTix)
        FAQSection(frequentlyAskedQuestions)
    }
}

/**
 * Same content as HowToUseESimSection but wrapped in a TrekSectionCard. It does not fill max size or
 * paint a background, so the card's own look shows.
 */
@Composable
fun HowToUseESimSectionWithCard(
    frequentlyAskedQuestions: ImmutableList<FaqItem>,
    simId: PackageRequest,
    modifier: Modifier = Modifier,
    navigateToGardaTix: (PackageRequest, Boolean) -> Unit,
) {
    TrekSectionCard(
        modifier = modifier,
    ) {
        // Top padding gives the inner card space from the TrekSectionCard edge; its own side and
        // bottom margins cover the rest.
        Column(
            modifier = Modifier
                .padding(
                    top = LocalSpacing.current.componentM,
                ),
            horizontalAlignment = Alignment.Start,
        ) {
            // Same children and order as the full-screen variant, so a change to one layout
            // usually needs the same change here.
            HowToUseESim(simId, navigateToGardaTix = navigateToGardaTix)
            FAQSection(frequentlyAskedQuestions)
        }
    }
}
