/*
 * Draws a section title centred between two thin horizontal divider lines, with an optional
 * decorative icon before the title. The two dividers carry equal weight, so they split whatever
 * width the icon and text leave over, which keeps that group in the middle of the row.
 */
package trek.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.colors.LocalAppColors
import theme.spacing.LocalSpacing
import com.calralia.trek.type.localTypography

@Composable
internal fun sectionHeader(
    title: String,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int? = null,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // With weight 1f on both dividers, a 300dp row whose icon and title take 100dp gives each
        // divider 100dp.
        TrekDivider(
            orientation = DividerOrientation.Horizontal,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            size = SpacingSize.ExtraSmall
        )
        // With no iconRes, both the spacer and the image are skipped, so the title sits directly
        // against the left divider. The icon has a null content description, so accessibility
        // services treat it as decorative.
        iconRes?.let {
            Spacer(
                modifier = Modifier.size(LocalSpacing.current.componentM)
            )
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        }
        // wrapContentWidth keeps the text at its natural width, and Row measures it before handing
        // the remaining space to the weighted dividers.
        Text(
            modifier = Modifier
                .wrapContentWidth()
                .padding(horizontal = LocalSpacing.current.componentS),
            text = title,
            color = LocalAppColors.current.headerText,
            style = localTypography.current.sectionTitle
        )
        TrekDivider(
            orientation = DividerOrientation.Horizontal,
            modifier = Modifier.weight(1f),
            size = SpacingSize.ExtraSmall
        )
    }
}
