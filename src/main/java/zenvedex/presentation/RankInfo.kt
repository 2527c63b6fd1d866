/*
 * Renders a card that sums up the user's membership rank: a bold level label, the current rank
 * title and, when the next ranking maps successfully, the paid and target amounts, a progress bar
 * and a sentence naming the remaining amount and the next rank. Localized text comes from the
 * Babel2 singleton, and spacing, colors and typography are read from composition locals. The
 * progress part runs inside Arrow's recover, so an ApiError raised while mapping drops that part
 * instead of failing the whole card.
 */
package zenvedex.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.localization.Babel2
import app.localization.getMembershipLevelLabel
import app.localization.getNextRankProgressText
import app.theme.colors.LocalAppColors
import arrow.core.raise.recover
import com.calralia.sdk.model.NextRanking
import com.calralia.sdk.model.User
import com.calralia.trek.type.localTypography
import dispatch.CardsDispatcher
import mapping.NextRankingMapper
import result.ApiError
import trek.components.TrekCard
import trek.components.TrekProgressBar
import trek.components.TrekText
import theme.spacing.LocalSpacing

@Composable
fun RankInfo(
    user: User,
    modifier: Modifier = Modifier,
) {
    TrekCard(
        modifier = modifier,
    ) {
        // Content is left-aligned and padded on every side by the componentS spacing.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(LocalSpacing.current.componentS),
            horizontalAlignment = Alignment.Start,
        ) {
            TrekText(
                text = Babel2.INSTANCE.getMembershipLevelLabel(),
                style =
                    localTypography.current.defaultTypography.copy(
                        fontWeight = FontWeight.Bold,
                    ),
            )

            Spacer(modifier = Modifier.height(LocalSpacing.current.componentM))

            // Shows the title of the user's current rank, which differs from the next rank used
            // below.
            TrekText(
                text = user.ranking.title,
                color = LocalAppColors.current.textPrimary,
                style = localTypography.current.bodyTextStyle,
            )

            Spacer(modifier = Modifier.height(LocalSpacing.current.componentL))

            // The progress section is skipped when the next ranking cannot be resolved.
            recover({
                // The mapper gets this Raise scope, so a failed mapping raises ApiError and ends
                // the block. The empty handler then shows nothing for the progress part.
                val rankProgress: NextRanking =
                    NextRankingMapper(this, CardsDispatcher).map(user.ranking.nextRanking)

                TrekText(
                    text = rankProgress.paidAmount.formatted,
                    style = localTypography.current.bodyTextStyle,
                )

                // The slash prefix makes this line read as the target that follows the paid amount
                // shown above it.
                TrekText(
                    text = "/ ${rankProgress.amount.formatted}",
                    color = LocalAppColors.current.textSecondary,
                    style = localTypography.current.bodyTextStyle,
                )

                Spacer(modifier = Modifier.height(LocalSpacing.current.componentL))

                // The progress is paid over target in minor units, as floats. For example, 2500
                // paid of 10000 gives 0.25 on the bar.
                val progress =
                    rankProgress.paidAmount.minorAmount.toFloat() /
                        rankProgress.amount.minorAmount.toFloat()
                TrekProgressBar(
                    progress = progress,
                    indicatorColor = LocalAppColors.current.textPrimary,
                    trackColor = LocalAppColors.current.progressTrack,
                    strokeWidth = LocalSpacing.current.componentS,
                )

                Spacer(modifier = Modifier.height(LocalSpacing.current.componentL))
                // A localized sentence built from the remaining amount and the next rank's title.
                TrekText(
                    text =
                        Babel2.INSTANCE.getNextRankProgressText(
                            amount = rankProgress.remainingAmount.formatted,
                            level = rankProgress.title,
                        ),
                )
            }) { _: ApiError -> }
        }
    }
}
