/*
 * Renders one tappable search-result row: an optional flag image loaded from a URL, followed by
 * the title text. Because clickable is applied before padding, the padded area is also part of the
 * click target. Test tags mark the row, the flag and the title, and the title's tag is derived
 * from the title text. Spacing, radius, border width and colors come from theme composition
 * locals, so the row follows the current theme.
 */
package trek.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.calvania.calralia.R
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.calralia.trek.type.localTypography
import app.theme.borders.LocalBorders
import app.theme.colors.LocalAppColors
import app.theme.radius.LocalRadius
import theme.spacing.LocalSpacing
import androidx.compose.ui.platform.testTag

@Composable
fun TrekSearchItem(
    title: String,
    imageUrl: String,
    showImage: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Despite its name, this is a shape built from the theme's flag radius. It is used both to
    // outline and to clip the flag, so both share the same corners.
    val highEmphasisBrush = RoundedCornerShape(LocalRadius.current.flag)

    Row(
        modifier = modifier.testTag("search-item_result")
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(
                start = LocalSpacing.current.componentXS,
                top = LocalSpacing.current.componentS,
                end = LocalSpacing.current.componentXS,
                bottom = LocalSpacing.current.componentS,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When false, no image request or placeholder is created, and the title starts right at
        // the row's start padding.
        if (showImage) {
            // Shown while the image loads; the drawable is chosen from the system dark-theme
            // setting.
            val painterPlaceholder = painterResource(
                if (isSystemInDarkTheme()) {
                    R.drawable.flag_placeholder_dark
                } else { R.drawable.flag_placeholder_light },
            )
            // The end padding is applied before the size, so the image area is 42 by 32 dp plus
            // that gap. The border is drawn on that area, then the content is clipped to the same
            // rounded shape. FillBounds stretches the image to the box without keeping its aspect
            // ratio.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(imageUrl)
                    .crossfade(true).build(),
                contentDescription = null,
                modifier = Modifier.testTag("search-item_result-flag")
                    .padding(end = LocalSpacing.current.componentS)
                    .height(32.dp)
                    .width(42.dp)
                    .clipToBounds()
                    .border(
                        width = LocalBorders.current.borderXS,
                        color = LocalAppColors.current.border,
                        shape = highEmphasisBrush,
                    )
                    .clip(highEmphasisBrush),
                placeholder = painterPlaceholder,
                contentScale = ContentScale.FillBounds,
            )
        }
        // The tag lowercases the title and turns each space into a hyphen, so "New Zealand" gives
        // search-item_result-new-zealand; other characters stay unchanged.
        Text(
            text = title,
            modifier = Modifier.testTag("search-item_result-${title.lowercase().replace(" ", "-")}"),
            style = localTypography.current.body,
        )
    }
}
