// One eSIM's card in the My eSIMs list: country and operator, its plans (PlansSection) and its top-up/details buttons; called by MySimsScreenBody, laid out as TrekCardPlanDetailsShimmer.
package plandetails.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp
import app.localization.Babel2
import app.localization.LocaleHolder
import app.localization.getGlobalDetailsLabel
import app.localization.getTopUpLabel
import app.theme.colors.AppColors
import app.theme.colors.LocalAppColors
import app.theme.radius.LocalRadius
import com.calralia.trek.type.AppTypography
import text.BodyText
import theme.spacing.LocalSpacing
import trek.components.ButtonStyle
import trek.components.DividerOrientation
import trek.components.SpacingSize
import trek.components.TrekButton
import trek.components.TrekDivider

/**
 * Draws one card from item and hands each button tap back through onAction with the very action
 * object behind that button; what the action then does is left to the caller.
 */
@Composable
fun TrekCardPlanDetails(
    item: PlanDetailsState,
    onAction: (PlanDetailsState.Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Shadow, clip and background all take the theme's card radius, so the three share one rounded
    // outline around the full-width card.
    Box(
        modifier = modifier
            .shadow(4.dp, RoundedCornerShape(LocalRadius.current.card))
            .clip(RoundedCornerShape(LocalRadius.current.card))
            .background(LocalAppColors.current.containerBackground, RoundedCornerShape(LocalRadius.current.card))
            .fillMaxWidth(),
    ) {
        // Children sit componentXS apart inside componentM padding; the divider's own vertical
        // componentS padding comes on top of that gap.
        Column(
            modifier = Modifier.padding(LocalSpacing.current.componentM),
            verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.componentXS),
        ) {
            BodyText(text = item.header.countryName, color = AppColors.current.textPrimary, style = AppTypography.current.title4)
            BodyText(text = item.header.operatorName, color = AppColors.current.textSecondary, style = AppTypography.current.body)
            // Separates the country and operator header from the plans.
            TrekDivider(
                size = SpacingSize.ExtraSmall,
                orientation = DividerOrientation.Horizontal,
                modifier = Modifier.padding(vertical = LocalSpacing.current.componentS),
            )
            PlansSection(item.plans)
            // Binding primary lets each branch pass that same action back; the label is the top-up
            // text for PrimaryTopUpAction and the details text for PrimaryDetailsAction, both
            // buttons full width.
            when (val primary = item.actions.primaryAction) {
                PlanDetailsState.Action.PrimaryAction.PrimaryTopUpAction ->
                    TrekButton(text = Babel2.INSTANCE.getTopUpLabel(), modifier = Modifier.fillMaxWidth()) { onAction(primary) }
                PlanDetailsState.Action.PrimaryAction.PrimaryDetailsAction ->
                    TrekButton(text = LocaleHolder.getGlobalDetailsLabel(), modifier = Modifier.fillMaxWidth()) { onAction(primary) }
                // No primary action draws no button here, though a secondary one may still follow.
                null -> {}
            }
            // The secondary button always shows the details label, whatever action it carries, and
            // uses the Secondary style.
            item.actions.secondaryAction?.let { secondary ->
                TrekButton(
                    text = LocaleHolder.getGlobalDetailsLabel(),
                    modifier = Modifier.fillMaxWidth(),
                    style = ButtonStyle.Secondary,
                ) { onAction(secondary) }
            }
        }
    }
}
