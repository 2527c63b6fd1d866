/*
 * Draws one language row: the language's native name with a check icon when that language is
 * selected. Tapping the row hands its item to onLanguageSelected, and the caller decides what
 * selection means.
 */
package language2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.colors.LocalAppColors
import com.calralia.language.viewmodel.LanguageV2ViewModel
import com.calralia.trek.type.localTypography
import trek.components.TrekIcon
import app.icons.IconGroup
import theme.spacing.LocalSpacing
import text.BodyText
import app.icons.Check

@Composable
internal fun LanguageListItem(
    language: LanguageV2ViewModel.LanguageItem,
    onLanguageSelected: (LanguageV2ViewModel.LanguageItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clickable is applied before padding, so the vertical padding lies inside the touch area and
    // the whole padded row reacts to taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onLanguageSelected(language) }
            .padding(vertical = LocalSpacing.current.componentM),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the name all width the icon does not use, so the check sits at the end
        // edge.
        BodyText(
            text = language.nativeName,
            modifier = Modifier.weight(1f),
            color = LocalAppColors.current.textPrimary,
            style = localTypography.current.bodyMedium
        )

        // Unselected rows draw no trailing icon at all, so they hold no 24dp slot.
        if (language.isSelected) {
            TrekIcon(
                icon = IconGroup.Check,
                modifier = Modifier.size(24.dp),
                color = LocalAppColors.current.accent
            )
        }
    }
}
