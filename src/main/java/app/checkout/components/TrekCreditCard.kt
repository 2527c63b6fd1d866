/*
 * Draws one tappable row for either a saved payment card or a navigation entry. The row holds the
 * card brand icon, then a title stacked over a caption, and for navigation entries a chevron
 * pushed to the trailing edge. Only a CardInfo can show as selected, and every tap goes to
 * onSelected. The chevron's tint comes from the card scheme, and its direction comes from the
 * layout direction.
 */
package app.checkout.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.card.getCardBrandResId
import app.card.CardScheme
import app.icons.ChevronLeft
import app.icons.ChevronRight
import app.icons.IconGroup
import androidx.compose.ui.platform.testTag
import app.theme.colors.AppColors
import com.calralia.trek.type.AppTypography
import theme.spacing.LocalSpacing
import trek.components.TrekCard
import trek.components.TrekText

/**
 * The card's schema, title and caption fill the row, and its subtype decides whether a trailing
 * chevron appears.
 */
@Composable
fun TrekCreditCard(
    card: ScreenInfo,
    modifier: Modifier = Modifier,
    onSelected: () -> Unit
) {
    // An UNKNOWN scheme gives the chevron the theme's icon tint. Any other scheme uses
    // Color.Unspecified, which leaves the vector's own colours as they are.
    val backgroundColor = when {
        card.schema == CardScheme.UNKNOWN -> AppColors.current.iconTint
        else -> Color.Unspecified
    }

    // The safe cast turns a NavigationInfo into null, so the comparison with true makes selected
    // false for it rather than failing to compile on a nullable Boolean.
    TrekCard(
        selected = (card as? ScreenInfo.CardInfo)?.isSelected == true,
        onClick = onSelected,
        modifier = modifier.testTag("saved-cards_card")
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(LocalSpacing.current.componentS)
        ) {
            // The scheme maps to a drawable resource ID. An Unspecified tint keeps the brand
            // logo's own colours, and a null contentDescription leaves the icon out of
            // accessibility reading.
            Icon(
                painter = painterResource(card.schema.getCardBrandResId()),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier.testTag("saved-cards_icon")
            )

            Spacer(modifier = Modifier.width(LocalSpacing.current.componentM))

            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TrekText(
                    text = card.title,
                    style = AppTypography.current.title
                )
                TrekText(
                    text = card.caption,
                    style = AppTypography.current.caption
                )
            }

            // This weighted spacer takes up all the width the other children leave over. That
            // pushes the chevron to the trailing edge, and it works only because it sits in the
            // Row's scope.
            Spacer(Modifier.weight(1f))

            when (card) {
                is ScreenInfo.NavigationInfo -> {
                    // In right-to-left layouts the trailing edge is on the left, so the chevron
                    // points left to keep meaning "forward".
                    val icon: ImageVector = when (LocalLayoutDirection.current) {
                        LayoutDirection.Ltr -> IconGroup.ChevronRight
                        LayoutDirection.Rtl -> IconGroup.ChevronLeft
                    }

                    Icon(
                        imageVector = icon,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = backgroundColor
                    )
                }

                is ScreenInfo.CardInfo -> Unit
            }
        }
    }
}
