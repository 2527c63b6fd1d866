/*
 * Renders a plan's usage summary as a heading above a grid of cards, one card per usage kind.
 * PlansSection picks the heading from plans.hasTotalData. It then lays out the bundle's cards in
 * two rows (data with validity, voice with sms) for DataVoiceAndSms, or a single data-and-validity
 * row for DataOnly. Each card goes through PlanCard, which turns the card's fetch state into a
 * shimmer placeholder or, once content arrives, a TotalPlanCard for a ValueHolder or a
 * RemainingPlanCard for a ProgressState. Both card kinds use the same usage-kind-to-icon mapping,
 * so the two forms of a card show the same icon.
 */
package plandetails.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.colors.AppColors
import com.calralia.trek.type.AppTypography
import trek.components.IconSize
import trek.components.TrekIcon
import trek.components.TrekProgressBar
import app.fetch.flow.FetchState
import app.icons.ArrowsUpDownIcon
import app.icons.ValidityIcon
import app.icons.ChatBubbleBottomCenterTextIcon
import app.icons.PhoneIcon
import app.icons.IconGroup
import app.localization.Babel2
import app.localization.getCallsLabel
import app.localization.getDataLabel
import app.localization.getEsimPackageLabel
import app.localization.getRemainingPackageLabel
import app.localization.getTextLabel
import app.localization.getValidityLabel
import androidx.compose.foundation.shape.RoundedCornerShape
import app.theme.radius.LocalRadius
import theme.spacing.LocalSpacing
import androidx.compose.ui.platform.testTag
import text.BodyText
import app.usage.DataBundle
import app.usage.DataBundle.DataOnly
import app.usage.DataBundle.DataVoiceAndSms
import app.usage.UsageProgress
import app.usage.UsageProgress.ProgressState
import app.usage.UsageProgress.ProgressState.Data as DataProgress
import app.usage.UsageProgress.ProgressState.SMS as SmsProgress
import app.usage.UsageProgress.ProgressState.Validity as ValidityProgress
import app.usage.UsageProgress.ProgressState.Voice as VoiceProgress
import app.usage.UsageProgress.ValueHolder
import app.usage.UsageProgress.ValueHolder.Data as DataValue
import app.usage.UsageProgress.ValueHolder.SMS as SmsValue
import app.usage.UsageProgress.ValueHolder.Validity as ValidityValue
import app.usage.UsageProgress.ValueHolder.Voice as VoiceValue

/**
 * Chooses what one card slot shows from its fetch state, so each card in the section loads on its
 * own and can show a shimmer while its neighbours already show values.
 */
@Composable
private fun PlanCard(state: FetchState<UsageProgress>, modifier: Modifier = Modifier) {
    // In the Content branch the card kind follows the payload's type, not the bundle: a
    // ValueHolder gives a label-and-value card and a ProgressState gives a card with a progress
    // bar.
    when (state) {
        is FetchState.Error -> state.error
        FetchState.Idle -> PlanCardShimmer(modifier)
        is FetchState.Content -> when (val value = state.value) {
            is ValueHolder -> TotalPlanCard(value, modifier = modifier)
            is ProgressState -> RemainingPlanCard(value, modifier = modifier)
        }
    }
}

/**
 * Public entry point; the caller passes its modifier to the outer column, which fills the
 * available height.
 */
@Composable
fun PlansSection(plans: DataBundle, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Main Heading
        BodyText(
            text = if (plans.hasTotalData) Babel2.INSTANCE.getEsimPackageLabel() else Babel2.INSTANCE.getRemainingPackageLabel(),
            color = AppColors.current.textPrimary,
            style = AppTypography.current.body,
        )

        // Gap between the heading and the first row of cards; the gaps between cards use the
        // smaller componentXXS spacing.
        Spacer(modifier = Modifier.size(LocalSpacing.current.componentS))

        // The two bundle shapes differ only in how many cards they have; both start with the same
        // data-and-validity row.
        when (plans) {
            is DataVoiceAndSms -> {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Each card in a row gets weight 1f, so the two cards split the row's
                        // width equally after the fixed spacer. For example, a 300-unit row with
                        // an 8-unit spacer gives each card 146.
                        PlanCard(plans.data, modifier = Modifier.weight(1f))
                        // Horizontal gap between the paired cards.
                        Spacer(Modifier.size(LocalSpacing.current.componentXXS))
                        PlanCard(
                            plans.validity,
                            modifier = Modifier.weight(1f),
                        )
                    }

                    // Vertical gap between the two rows, equal to the horizontal gap, so the cards
                    // form an evenly spaced grid.
                    Spacer(modifier = Modifier.size(LocalSpacing.current.componentXXS))

                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The second row holds voice and sms, and is rendered only for
                        // DataVoiceAndSms bundles.
                        PlanCard(
                            plans.voice,
                            modifier = Modifier.weight(1f),
                        )
                        // Same horizontal gap as the first row, so the columns of both rows line
                        // up.
                        Spacer(Modifier.size(LocalSpacing.current.componentXXS))
                        PlanCard(
                            plans.sms,
                            modifier = Modifier.weight(1f),
                        )
                    }
                }
            }

            is DataOnly -> {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Only the DataOnly layout sets test tags on its cards, so tests can find the
                    // data and validity cards by these tags.
                    PlanCard(
                        plans.data,
                        modifier = Modifier
                            .weight(1f)
                            .testTag("plan-card-data"),
                    )
                    // Same spacing as in the DataVoiceAndSms rows, so both layouts have matching
                    // gaps.
                    Spacer(Modifier.size(LocalSpacing.current.componentXXS))
                    PlanCard(
                        plans.validity,
                        modifier = Modifier
                            .weight(1f)
                            .testTag("plan-card-validity"),
                    )
                }
            }
        }
    }
}

/**
 * Card for an amount that is being used up: an icon with the current value as text, and below them
 * a progress bar filled to progress.progress.
 */
@Composable
private fun RemainingPlanCard(progress: ProgressState, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.background(
            AppColors.current.remainingCardBackground,
            shape = RoundedCornerShape(LocalRadius.current.card),
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.padding(
                vertical = LocalSpacing.current.componentXS,
                horizontal = LocalSpacing.current.componentS,
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon depends only on the subtype and matches the mapping in TotalPlanCard,
                // so a card keeps its icon whichever form it takes.
                TrekIcon(
                    icon = when (progress) {
                        is DataProgress -> IconGroup.ArrowsUpDownIcon
                        is VoiceProgress -> IconGroup.PhoneIcon
                        is SmsProgress -> IconGroup.ChatBubbleBottomCenterTextIcon
                        is ValidityProgress -> IconGroup.ValidityIcon
                    },
                    size = IconSize.Small,
                )

                // Shows the text in currentValue as given, with no formatting here; the test tag
                // lets tests read the remaining amount.
                BodyText(
                    text = progress.currentValue,
                    modifier = Modifier
                        .padding(start = LocalSpacing.current.componentXXS)
                        .testTag("remaining-plan-card-text"),
                    color = AppColors.current.textPrimary,
                    style = AppTypography.current.body,
                )
            }
            // Below 0.3 the bar uses the warning colour. For example, 0.25 is warning, while 0.3
            // and anything above it are normal.
            val progressBarColor = when {
                progress.progress < 0.3 -> AppColors.current.progressWarning
                else -> AppColors.current.progressNormal
            }
            // The same progress value drives both the fill and the colour chosen above, so the
            // bar's colour always matches how full it is.
            TrekProgressBar(
                modifier = Modifier.padding(top = LocalSpacing.current.componentXS),
                progress = progress.progress,
                indicatorColor = progressBarColor,
            )
        }
    }
}

/**
 * Card for a fixed total: an icon and a localized label for the usage kind, with the holder's
 * value below in primary text.
 */
@Composable
private fun TotalPlanCard(holder: ValueHolder, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.background(
            AppColors.current.totalCardBackground,
            shape = RoundedCornerShape(LocalRadius.current.card),
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier =
                Modifier.padding(
                    vertical = LocalSpacing.current.componentXS,
                    horizontal = LocalSpacing.current.componentS,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // This icon mapping matches RemainingPlanCard's, so the data, voice, sms and
                // validity cards keep their icons in both forms.
                TrekIcon(
                    icon = when (holder) {
                        is DataValue -> IconGroup.ArrowsUpDownIcon
                        is VoiceValue -> IconGroup.PhoneIcon
                        is SmsValue -> IconGroup.ChatBubbleBottomCenterTextIcon
                        is ValidityValue -> IconGroup.ValidityIcon
                    },
                    size = IconSize.Small,
                )

                // The label is chosen from the holder's subtype and shown in the smaller secondary
                // style, so it reads as a caption to the value below.
                BodyText(
                    text = when (holder) {
                        is DataValue -> Babel2.INSTANCE.getDataLabel()
                        is VoiceValue -> Babel2.INSTANCE.getCallsLabel()
                        is SmsValue -> Babel2.INSTANCE.getTextLabel()
                        is ValidityValue -> Babel2.INSTANCE.getValidityLabel()
                    },
                    modifier = Modifier.padding(start = LocalSpacing.current.componentXXS),
                    color = AppColors.current.textSecondary,
                    style = AppTypography.current.body4,
                )
            }

            // The value string is shown as given, in the primary body style, with a small top gap
            // separating it from the label row.
            BodyText(
                text = holder.value,
                modifier = Modifier.padding(top = LocalSpacing.current.componentXXS),
                color = AppColors.current.textPrimary,
                style = AppTypography.current.body,
            )
        }
    }
}
