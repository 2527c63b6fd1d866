// The delete-account flow's second page: what deletion means and the button that confirms it; shown by deleteaccount.nav.DeleteAccountNavHost.
package app.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.localization.Babel2
import app.localization.getAccountDeletionStepTwoResults
import app.localization.getAccountDeletionStepTwoSubtitle
import app.localization.getDeleteAccountButton
import com.calralia.trek.type.localTypography
import theme.spacing.LocalSpacing
import trek.components.ButtonStyle
import trek.components.TrekButton
import trek.components.TrekText

/**
 * Stateless: the confirm tap goes straight to onConfirm, so the caller alone decides what deletion
 * does and where the flow goes next.
 */
@Composable
fun ConfirmDeleteAccountScreen(onConfirm: () -> Unit) {
    // The same componentM step serves as the page's outer padding and as the gap between its three
    // children.
    Column(
        modifier = Modifier.padding(LocalSpacing.current.componentM),
        verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.componentM),
    ) {
        // The subtitle and then the results text, both in bodyMedium, are read from
        // Babel2.INSTANCE each time the screen composes.
        TrekText(text = Babel2.INSTANCE.getAccountDeletionStepTwoSubtitle(), style = localTypography.current.bodyMedium)
        TrekText(text = Babel2.INSTANCE.getAccountDeletionStepTwoResults(), style = localTypography.current.bodyMedium)
        // Full width and destructive in style. Each tap calls onConfirm directly, with no further
        // confirmation here.
        TrekButton(
            text = Babel2.INSTANCE.getDeleteAccountButton(),
            modifier = Modifier.fillMaxWidth(),
            style = ButtonStyle.Destructive,
            onClick = onConfirm,
        )
    }
}
