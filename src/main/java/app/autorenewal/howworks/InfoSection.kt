/*
 * Composes one how-renewal-works section from the caller's icon and strings, with spacing and
 * colours taken from the theme locals.
 */
package app.autorenewal.howworks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.theme.colors.AppColors
import com.calralia.trek.type.localTypography
import theme.spacing.LocalSpacing
import trek.components.TrekIcon
import trek.components.TrekText

/** One section of the how-renewal-works sheet: its icon, then its title over its description (written from its callers). */
@Composable
internal fun InfoSection(imageVector: ImageVector, title: String, description: String, modifier: Modifier = Modifier) {
    // Top alignment keeps the icon level with the title when the description wraps onto several
    // lines.
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // This componentXS end padding is the only gap between the icon and the text.
        TrekIcon(icon = imageVector, modifier = Modifier.padding(end = LocalSpacing.current.componentXS))
        Column(verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.componentXS)) {
            // The title and description share textPrimary; only their typography, sectionTitle
            // against bodyMedium, sets them apart.
            TrekText(text = title, style = localTypography.current.sectionTitle, color = AppColors.current.textPrimary)
            TrekText(text = description, style = localTypography.current.bodyMedium, color = AppColors.current.textPrimary)
        }
    }
}
