/*
 * Renders the price block of a package card. PriceSection chooses the promoted or the regular
 * price string from a ZentaLixUI and passes it to PriceRow, which splits off the currency so the
 * amount and the currency get different text styles. When a promotion applies, PromotionSection is
 * drawn above the row with a badge and the original amount. Every text goes through
 * shimmerBackground. While isLoading is set, the text colour turns transparent, so only the
 * shimmer shape shows, and it keeps the size of the real text.
 */
package trek.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import com.calralia.trek.components.ZentaLixUI
import com.calralia.trek.type.AppTypography
import app.theme.colors.TransparentColor
import app.theme.colors.LocalAppColors
import app.icons.IconGroup
import app.icons.ReceiptPercentIcon
import app.theme.radius.LocalRadius
import theme.spacing.LocalSpacing
import app.ui.modifier.shimmer
import testing.testId

@Composable
private fun PriceRow(
    formattedPrice: String,
    currency: String,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // Color and modifier both switch on isLoading, so the amount is still laid out at its real
        // size while it is hidden behind the shimmer.
        Text(
            modifier = shimmerBackground(
                isLoading = isLoading
            ),
            text = formattedPrice.replace(currency, "").trim(),
            style = AppTypography.current.titleMedium,
            color = if (isLoading) TransparentColor else LocalAppColors.current.textPrimary,
        )
        Spacer(Modifier.width(LocalSpacing.current.componentS))
        Text(
            modifier = shimmerBackground(isLoading = isLoading),
            text = currency,
            style = AppTypography.current.bodyMedium,
            color = if (isLoading) TransparentColor else LocalAppColors.current.textPrimary,
        )
    }
}

// While loading, a rounded shimmer placeholder takes the place of the given modifier.
@Composable
private fun shimmerBackground(
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    cornerRadius: Dp = LocalRadius.current.small,
): Modifier =
    if (isLoading) {
        Modifier.shimmer(
            shape = RoundedCornerShape(cornerRadius),
        )
    } else {
        // Callers here pass only isLoading, so outside loading this returns an empty Modifier.
        modifier
    }

@Composable
internal fun PriceSection(
    zentaLixUI: ZentaLixUI,
    modifier: Modifier = Modifier,
) {
    // wrapContentWidth together with End alignment keeps the price column as narrow as its widest
    // row and right-aligned within it.
    Column(
        modifier = modifier.wrapContentWidth().testId("package-card-price"),
        horizontalAlignment = Alignment.End,
    ) {
        // With a promotion, the old price is shown struck through above the promotion price.
        val price = if (zentaLixUI.hasPromotion) {
            // PromotionSection is emitted inside the Column from within the if expression, so it
            // lands above the PriceRow, while the branch's value is the price string.
            PromotionSection(zentaLix = zentaLixUI)
            zentaLixUI.promotedPrice
        } else {
            zentaLixUI.formattedPrice
        }
        PriceRow(
            formattedPrice = price,
            currency = zentaLixUI.currency,
            isLoading = zentaLixUI.isLoading,
        )
    }
}

@Composable
private fun PromotionSection(zentaLix: ZentaLixUI, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.componentS),
    ) {
        // A null percentage falls back to an empty string, so the badge is still composed whenever
        // hasPromotion is true.
        val promotion = zentaLix.promotionPercentage ?: ""

        TrekBadge(
            type = BadgeType.Positive,
            text = promotion,
            modifier = Modifier.align(Alignment.End),
            vector = IconGroup.ReceiptPercentIcon,
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Same currency stripping as PriceRow, but the smaller style adds a line-through and
            // uses the muted colour.
            Text(
                modifier = shimmerBackground(isLoading = zentaLix.isLoading),
                text = zentaLix.formattedPrice.replace(zentaLix.currency, "").trim(),
                style = AppTypography.current.bodySmall.copy(textDecoration = TextDecoration.LineThrough),
                color = if (zentaLix.isLoading) TransparentColor else LocalAppColors.current.textMuted,
            )
            Spacer(Modifier.width(LocalSpacing.current.componentS))
            Text(
                modifier = shimmerBackground(isLoading = zentaLix.isLoading),
                text = zentaLix.currency,
                style = AppTypography.current.captionMedium,
                color = if (zentaLix.isLoading) TransparentColor else LocalAppColors.current.textSecondary,
            )
        }
    }
}
