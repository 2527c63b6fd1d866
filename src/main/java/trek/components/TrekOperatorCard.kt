/*
 * Renders a tappable card for an operator SIM offer, with a thumbnail on the left, a title and
 * optional description in the middle, and a price block with an optional sale badge on the right.
 * TrekOperatorCard builds the card and the text column, then hands the same OperatorSimUI to the
 * private PriceSection for the price area. Both functions check operatorSimUI.isLoading to turn
 * elements into a skeleton. Shimmer modifiers are added and text colours become transparent, so
 * each element keeps its measured size while its content is hidden.
 */
package trek.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import app.theme.borders.LocalBorders
import app.theme.colors.AppColors
import app.theme.colors.TransparentColor
import app.icons.IconGroup
import app.icons.ReceiptPercentIcon
import app.theme.radius.LocalRadius
import theme.spacing.LocalSpacing
import com.calralia.trek.components.OperatorSimUI
import app.ui.modifier.shimmer
import com.calralia.trek.type.AppTypography
import trek.components.BadgeType
import trek.components.TrekBadge
import trek.components.TrekCard

/**
 * The caller's modifier comes first and the loading shimmer is chained after it. The onClick
 * default ignores both arguments, so a card with no handler still renders and accepts taps.
 */
@Composable
fun TrekOperatorCard(
    operatorSimUI: OperatorSimUI,
    modifier: Modifier = Modifier,
    onClick: (slug: String, title: String) -> Unit = { _, _ -> },
) {
    // Uses the element radius. It is shared by the image border, image shimmer, image clip and
    // title shimmer, so these outlines match. The whole-card shimmer uses the larger card radius
    // instead.
    val shape = RoundedCornerShape(LocalRadius.current.element)

    // While loading, the whole card gets a shimmer shaped like the card. Otherwise the plain
    // Modifier makes the later then() call add nothing.
    val cardLoadingModifier =
        if (operatorSimUI.isLoading) {
            Modifier.shimmer(RoundedCornerShape(LocalRadius.current.card))
        } else {
            Modifier
        }

    // The slug and title passed to onClick are read from operatorSimUI at the moment of the click;
    // a loading card is disabled.
    TrekCard(
        modifier = modifier.then(cardLoadingModifier),
        onClick = { onClick(operatorSimUI.slug, operatorSimUI.title) },
        disabled = operatorSimUI.isLoading,
        content = {
            Row(
                modifier =
                    Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .padding(
                            start = LocalSpacing.current.componentM,
                            top = LocalSpacing.current.componentXXS,
                            end = LocalSpacing.current.componentM,
                            bottom = LocalSpacing.current.componentXXS,
                        ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Modifier order matters here. The border is attached before the size, then the
                // area is fixed at 42 by 32 dp, clipped, shimmered while loading and clipped to
                // the rounded shape. FillBounds stretches the image to that box whatever its
                // aspect ratio. While loading the placeholder is transparent so only the shimmer
                // shows; otherwise the placeholder colour fills the box until the image arrives.
                AsyncImage(
                    model = operatorSimUI.imageUrl,
                    contentDescription = null,
                    modifier =
                        Modifier
                            .border(
                                width = LocalBorders.current.borderXS,
                                color = AppColors.current.backgroundHairline,
                                shape = shape,
                            ).height(32.dp)
                            .width(42.dp)
                            .clipToBounds()
                            .then(if (operatorSimUI.isLoading) Modifier.shimmer(shape) else Modifier)
                            .clip(shape),
                    placeholder =
                        ColorPainter(
                            if (operatorSimUI.isLoading) TransparentColor else AppColors.current.placeholder,
                        ),
                    contentScale = ContentScale.FillBounds,
                )
                // Fixed gap between the thumbnail and the text and price area.
                Spacer(Modifier.width(LocalSpacing.current.componentXS))
                // Takes the width left after the thumbnail and spacer. SpaceBetween keeps the text
                // column at the start and the price block at the end.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) lets the title column use only the space the price block leaves,
                    // so a long title cannot push the price out of the row.
                    Column(
                        modifier = Modifier.weight(1f),
                    ) {
                        // The title stays in the layout while loading, but its colour is
                        // transparent. The shimmer then covers a box the size of the real text.
                        Text(
                            modifier =
                                Modifier.then(
                                    if (operatorSimUI.isLoading) Modifier.shimmer(shape) else Modifier,
                                ),
                            text = operatorSimUI.title,
                            style = AppTypography.current.title,
                            color = if (operatorSimUI.isLoading) TransparentColor else AppColors.current.textPrimary,
                        )

                        // The description is shown only when it is non-null. No shimmer or
                        // transparent colour is applied to it, so it renders normally whatever the
                        // value of isLoading.
                        operatorSimUI.description?.let {
                            Text(
                                modifier = Modifier.wrapContentWidth(),
                                text = it,
                                style = AppTypography.current.caption,
                                color = AppColors.current.textSecondary,
                            )
                        }
                    }

                    // Keeps a minimum gap between the text column and the price block.
                    Spacer(Modifier.width(LocalSpacing.current.componentXS))

                    PriceSection(
                        operatorSimUI = operatorSimUI,
                        modifier = Modifier.padding(vertical = LocalSpacing.current.componentXS),
                    )
                }
            }
        },
    )
}

/**
 * Stacks an optional sale badge above a row made of the amount and the currency code, centred
 * vertically within the card row.
 */
@Composable
private fun PriceSection(
    operatorSimUI: OperatorSimUI,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.wrapContentSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The badge and the spacer under it appear only for promotions. Without a promotion the
        // amount row sits alone in the column.
        if (operatorSimUI.hasPromotion) {
            TrekBadge(
                type = BadgeType.Negative,
                text = "Sale",
                modifier = Modifier.align(Alignment.End),
                vector = IconGroup.ReceiptPercentIcon,
            )
            Spacer(Modifier.height(LocalSpacing.current.componentXXS))
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The shown amount is the formatted price with every occurrence of the currency string
            // removed, then trimmed. For example, "12.00 EUR" with currency "EUR" becomes "12.00 "
            // and then "12.00".
            Text(
                modifier =
                    Modifier
                        .then(
                            if (operatorSimUI.isLoading) {
                                Modifier.shimmer(RoundedCornerShape(LocalRadius.current.element))
                            } else {
                                Modifier
                            },
                        ),
                // The currency is shown separately next to the amount,
                // so it is stripped from the formatted price here.
                text = operatorSimUI.formattedPrice.replace(operatorSimUI.currency, "").trim(),
                color = if (operatorSimUI.isLoading) TransparentColor else AppColors.current.textPrimary,
                style = AppTypography.current.body,
            )
            Spacer(Modifier.width(LocalSpacing.current.componentXXS))
            // The currency code sits next to the amount in the smaller label style. While loading
            // it uses the same element-radius shimmer and transparent colour as the amount.
            Text(
                modifier =
                    Modifier
                        .then(
                            if (operatorSimUI.isLoading) {
                                Modifier.shimmer(RoundedCornerShape(LocalRadius.current.element))
                            } else {
                                Modifier
                            },
                        ),
                text = operatorSimUI.currency,
                color = if (operatorSimUI.isLoading) TransparentColor else AppColors.current.textPrimary,
                style = AppTypography.current.label,
            )
        }
    }
}
