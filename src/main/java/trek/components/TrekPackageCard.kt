/*
 * Renders a selectable package card from one ZentaLixUI value: a header with plan offer rows
 * beside the price section, then up to three bulleted description lines. The card and its texts
 * pass their modifier through shimmerBackgroundCardModifier, so the single isLoading flag turns
 * them all into shimmer placeholders. While loading, texts are drawn in a transparent color so
 * they keep their layout size with the words hidden, and the card is disabled.
 */
package trek.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import app.theme.colors.AppColors
import app.theme.colors.TransparentColor
import app.theme.radius.LocalRadius
import app.ui.modifier.shimmer
import com.calralia.trek.components.ZentaLixUI
import com.calralia.trek.type.AppTypography
import text.BodyText
import theme.spacing.LocalSpacing

@Composable
fun TrekPackageCard(
    zentaLixUI: ZentaLixUI,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    val cornerRadius = LocalRadius.current.card
    // Because the shimmer helper replaces the modifier while loading, the caller's modifier and
    // the package-card test tag apply only once loading ends. This shimmer uses the card radius,
    // while the inner texts use the default corner radius.
    TrekCard(
        modifier = shimmerBackgroundCardModifier(
            zentaLixUI.isLoading,
            modifier.testTag("package-card_package-esim"),
            cornerRadius,
        ),
        onClick = onClick,
        selected = zentaLixUI.isSelected,
        disabled = zentaLixUI.isLoading,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = LocalSpacing.current.componentM,
                    vertical = LocalSpacing.current.componentXS,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HeaderSection(zentaLixUI)
            DescriptionSection(zentaLixUI)
        }
    }
}

@Composable
private fun HeaderSection(ui: ZentaLixUI) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the offers column all the width the price section does not take, which
        // pushes the price to the end of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PlanOffers(ui)
        }

        Spacer(Modifier.width(LocalSpacing.current.componentXS))

        PriceSection(ui)
    }
}

@Composable
private fun DescriptionSection(
    ui: ZentaLixUI,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.testTag("package-card_description"),
        verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.componentXXS),
        horizontalAlignment = Alignment.Start
    ) {
        // This spacer is itself a child of the spacedBy column, so the first visible line sits two
        // componentXXS gaps below the header. With no description at all, the column still adds
        // one gap.
        Spacer(Modifier.height(LocalSpacing.current.componentXXS))

        // Null and empty strings are both skipped, so no bare dash line is drawn.
        ui.description?.takeIf { it.isNotEmpty() }?.let { text ->
            DescriptionText(ui.isLoading, text)
        }

        ui.packageAdditionalInfo?.takeIf { it.isNotEmpty() }?.let { text ->
            DescriptionText(ui.isLoading, text)
        }

        ui.callingCreditInfo?.takeIf { it.isNotEmpty() }?.let { text ->
            DescriptionText(ui.isLoading, text)
        }
    }
}

@Composable
private fun PlanOffers(ui: ZentaLixUI) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.componentXXS),
        horizontalAlignment = Alignment.Start
    ){
        // The data row is always shown, with an empty label, though its label text and spacer are
        // still laid out. The minutes and SMS rows appear only when their values are non-null.
        PlanRow(ui.isLoading, ui.data, "")

        ui.minutes?.let {
            PlanRow(ui.isLoading, it, "MINS")
        }

        ui.sms?.let {
            PlanRow(ui.isLoading, it, "SMS")
        }
    }

}

@Composable
private fun PlanRow(
    isLoading: Boolean,
    amount: String,
    label: String,
) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        // testTag is chained after the shimmer helper, so unlike the card's tag, this one stays
        // present while loading.
        BodyText(
            text = amount,
            modifier = shimmerBackgroundCardModifier(isLoading).testTag("package-card-plan-amount"),
            color = if (isLoading) TransparentColor else AppColors.current.textPrimary,
            style = AppTypography.localTypography.current.planAmount
        )
        Spacer(Modifier.width(LocalSpacing.current.componentXXS))
        BodyText(
            text = label,
            modifier = shimmerBackgroundCardModifier(isLoading),
            color = if (isLoading) TransparentColor else AppColors.current.textSecondary,
            style = AppTypography.localTypography.current.planLabel
        )
    }
}

@Composable
private fun DescriptionText(
    isLoading: Boolean,
    text: String,
    modifier: Modifier = Modifier,
) {
    // The dash prefix is added here, so a description of "Roaming" is displayed as "- Roaming".
    BodyText(
        text = "- $text",
        modifier = shimmerBackgroundCardModifier(isLoading, modifier),
        color = if (isLoading) TransparentColor else AppColors.current.textSecondary,
        style = AppTypography.localTypography.current.description,
    )
}

// While loading, a fresh shimmer placeholder replaces the given modifier.
@Composable
private fun shimmerBackgroundCardModifier(
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    radius: Dp = LocalRadius.current.corner,
): Modifier =
    if (isLoading) {
        // The radius defaults to the theme corner radius; the card passes its own card radius
        // instead.
        Modifier.shimmer(RoundedCornerShape(radius))
    } else {
        modifier
    }
