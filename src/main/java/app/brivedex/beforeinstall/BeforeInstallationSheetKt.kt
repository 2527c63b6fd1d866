/*
 * Builds a Compose bottom sheet shown before an installation. BeforeInstallationSheet wraps a
 * scaffold with a localized header, a body taken from
 * BeforeInstallationSheetSingletons.getScaffoldContent and a full-width button that calls
 * navigateToGardaTix with a PackageRequest built from packageId. The body is a padded LazyColumn
 * whose rows are eight lambdas from the same holder, added in a fixed order. The internal show
 * functions give internal-visibility access to the private content, divider and card composables.
 */
package app.brivedex.beforeinstall

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.localization.Babel2
import app.localization.getBeforeInstallationHeaderTitle
import app.localization.getUnderstandButtonTitle
import app.theme.colors.AppColors
import com.calralia.sdk.model.PackageRequest
import theme.spacing.LocalSpacing
import trek.components.DividerOrientation
import trek.components.SpacingSize
import trek.components.TrekButton
import trek.components.TrekDivider
import trek.components.TrekIcon
import trek.components.TrekText
import trek.components.BottomSheetScaffold
import com.calralia.trek.type.localTypography

@Composable
private fun BeforeInstallationContent(modifier: Modifier = Modifier) {
    LazyColumn(
        modifier = modifier.padding(LocalSpacing.current.componentM),
        content = { addInstallationItems() }
    )
}

/**
 * Rows appear top to bottom in the order of these calls, so reordering the calls reorders the
 * sheet.
 */
private fun LazyListScope.addInstallationItems() {

    item(content = BeforeInstallationSheetSingletons.getTitleText)
    item(content = BeforeInstallationSheetSingletons.getSpacedItem)
    item(content = BeforeInstallationSheetSingletons.getFirstItem)
    item(content = BeforeInstallationSheetSingletons.getSecondItem)
    item(content = BeforeInstallationSheetSingletons.getThirdItem)
    item(content = BeforeInstallationSheetSingletons.getFourthItem)
    item(content = BeforeInstallationSheetSingletons.getFifthItem)
    item(content = BeforeInstallationSheetSingletons.getSixthItem)
}

@Composable
fun BeforeInstallationSheet(
    packageId: Int,
    navigateToGardaTix: (PackageRequest, Boolean) -> Unit,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit
) {
    // The button always passes false as the second argument and never calls onDismiss, so closing
    // the sheet after navigating is left to whatever navigateToGardaTix does.
    BottomSheetScaffold(
        propagateMinConstraints = false,
        headerTitle = Babel2.INSTANCE.getBeforeInstallationHeaderTitle(),
        onDismiss = onDismiss,
        modifier = modifier,
        maxHeightFraction = 0.75f,
        bottomBar = {
            TrekButton(
                modifier = Modifier.fillMaxWidth()
                    .background(AppColors.current.surface)
                    .padding(bottom = LocalSpacing.current.componentXL)
                    .padding(horizontal = LocalSpacing.current.componentM),
                text = Babel2.INSTANCE.getUnderstandButtonTitle(),
                onClick = { navigateToGardaTix(PackageRequest(packageId), false) }
            )
        },
        content = BeforeInstallationSheetSingletons.getScaffoldContent
    )
}

/**
 * Draws a horizontal, extra-small TrekDivider with componentM padding above and below.
 */
@Composable
private fun Divider() {
    TrekDivider(
        size = SpacingSize.ExtraSmall,
        orientation = DividerOrientation.Horizontal,
        modifier = Modifier.padding(vertical = LocalSpacing.current.componentM)
    )
}

@Composable
private fun InformationCard(text: String, icon: ImageVector, modifier: Modifier = Modifier) {

    // Top alignment keeps the icon level with the first line when the text wraps, and the icon's
    // componentXS end padding is the only gap before the text.
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        TrekIcon(
            icon = icon,
            modifier = Modifier.padding(end = LocalSpacing.current.componentXS),
        )
        TrekText(
            text = text,
            style = localTypography.current.bodyMedium,
            color = AppColors.current.textPrimary
        )
    }
}

// Entry points for the sheet's composable singletons.
@Composable
internal fun showBeforeInstallationContent(modifier: Modifier) {
    BeforeInstallationContent(modifier = modifier)
}

@Composable
internal fun showDivider() {
    Divider()
}

@Composable
internal fun showInformationCard(description: String, icon: ImageVector, modifier: Modifier = Modifier) {
    InformationCard(text = description, icon = icon, modifier = modifier)
}
