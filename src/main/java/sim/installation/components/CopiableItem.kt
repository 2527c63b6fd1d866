// A titled value that copies itself when tapped; written from its caller icons/QrInstallationPage (the confirmation code).
package sim.installation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.colors.LocalAppColors
import com.calralia.trek.type.localTypography
import trek.components.TrekText

/**
 * Uses the same caption-over-bold layout as InfoItemWithString, but the whole column is the tap
 * target. The caller's onCopy does the copying; this only invokes it.
 */
@Composable
fun CopiableItem(headerText: String, valueText: String, onCopy: () -> Unit) {
    // clickable follows fillMaxWidth, so the tap area spans the full width and not just the text.
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onCopy)) {
        TrekText(text = headerText, color = LocalAppColors.current.textSecondary, style = localTypography.current.caption)
        TrekText(text = valueText, color = LocalAppColors.current.textPrimary, style = localTypography.current.bodyBold)
    }
}
