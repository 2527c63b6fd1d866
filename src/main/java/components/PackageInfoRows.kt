/*
 * Renders a framed card that lists package details, one row per entry. PackageInfoCardItem wraps a
 * Column in a shadowed Surface and calls the private PackageInfoRow once for each
 * PackageInfoRowState, in list order. Each row lays out a decorative icon, a title, a weighted
 * spacer and a value from left to right, and the spacer pushes the value to the trailing edge.
 */
package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import autorenewal.ui.RenewalUiState
import app.resources.ColorIds
import kotlinx.collections.immutable.ImmutableList
import theme.TextStyles

/**
 * Background is applied before padding, so the frame colour fills the whole surface, and the
 * Column's own background then covers only the inner area, leaving a 16dp frame-coloured border on
 * every side.
 */
@Composable
fun PackageInfoCardItem(packageInfoRows: ImmutableList<RenewalUiState.RenewalActive.PackageInfoRowState>) {
    // Card container
    Surface(
        modifier = Modifier
            .background(
                color = colorResource(
                    ColorIds.packageInfoCardFrame
                )
            )
            .padding(16.dp),
        shape = RoundedCornerShape(4.dp),
        shadowElevation = 5.dp
    ) {
        // Column to hold the rows in the card
        Column(
            modifier = Modifier.background(
                color = colorResource(
                    ColorIds.packageInfoCardBackground
                )
            )
        ) {
            // An empty list still draws the card, with only the 16dp frame and no rows.
            for (row in packageInfoRows) {
                // Each row gets 16dp of padding on all sides, so two adjacent rows sit 32dp apart.
                PackageInfoRow(
                    iconResId = row.iconResId,
                    title = row.title,
                    value = row.value
                )
            }
        }
    }
}

/**
 * The icon has no content description, so accessibility services read only the title and the
 * value.
 */
@Composable
private fun PackageInfoRow(
    iconResId: Int,
    title: String,
    value: String
) {
    // Because the Spacer has a weight, the Row takes the full width the card allows rather than
    // wrapping its content. Title and value share the outlinedButton style, but the value changes
    // it to 16sp with -0.2sp letter spacing, while the title uses 1sp.
    Row(
        modifier = Modifier
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icon on the left
        Image(
            painter = painterResource(id = iconResId),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 10.dp)
                .size(24.dp)
        )
        // Title
        Text(
            text = title,
            style = TextStyles.outlinedButton,
            modifier = Modifier.align(Alignment.CenterVertically),
            letterSpacing = 1.sp,
        )
        // Spacer pushes the content apart
        Spacer(modifier = Modifier.weight(1f))
        // Value
        Text(
            text = value,
            style = TextStyles.outlinedButton,
            modifier = Modifier.align(Alignment.CenterVertically),
            fontSize = 16.sp,
            letterSpacing = (-0.2).sp,
        )
    }
}
