/*
 * Draws the top of a bottom sheet: a centered drag handle pill above a row holding the title and a
 * close icon, all on the sheet background color. Spacing, radii, colors and typography come from
 * composition locals, so the header follows whatever theme values are provided above it. Clicking
 * the close icon calls onDismiss, and closeIconTag is set on that icon so tests can locate it.
 */
package trek.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calralia.trek.type.AppTypography
import theme.spacing.LocalSpacing
import app.icons.IconGroup
import app.icons.XMark
import app.theme.colors.LocalAppColors
import app.theme.radius.LocalRadius
import androidx.compose.ui.platform.testTag

@Composable
fun TrekBottomSheetHeader(
    onDismiss: () -> Unit,
    title: String,
    closeIconTag: String,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied to this outer Column only; each child starts from a fresh
    // Modifier, so caller padding or sizing does not reach the handle or the row.
    Column(
        modifier = modifier
            .background(LocalAppColors.current.sheetBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Drag handle
        Box(
            modifier = Modifier
                .padding(top = LocalSpacing.current.componentXL)
                .height(5.dp)
                .width(40.dp)
                .align(Alignment.CenterHorizontally)
                .background(
                    color = LocalAppColors.current.handleColor.copy(alpha = 0.5f),
                    shape = RoundedCornerShape(LocalRadius.current.section),
                ),
        )
        // heightIn keeps the row at least 52dp tall for a short single-line title while still
        // letting it grow when the title wraps.
        Row(
            modifier = Modifier
                .heightIn(min = 52.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title all width left after the icon and trailing spacer, which
            // pushes the close icon to the end of the row.
            Text(
                text = title,
                style = AppTypography.current.title,
                modifier = Modifier
                    .padding(LocalSpacing.current.componentM)
                    .weight(1f),
                color = LocalAppColors.current.headerText,
            )
            // Modifier order matters here: background comes before padding, so the tinted rounded
            // shape extends componentXS beyond the icon on every side, and the test tag is applied
            // last on the whole padded element.
            TrekIcon(
                icon = IconGroup.XMark,
                onClick = { onDismiss() },
                size = IconSize.Small,
                modifier = Modifier
                    .background(
                        color = LocalAppColors.current.closeIconColor,
                        shape = RoundedCornerShape(LocalRadius.current.element),
                    )
                    .padding(LocalSpacing.current.componentXS)
                    .testTag(closeIconTag),
            )
            // Keeps the close icon componentM away from the end edge, matching the componentM
            // padding around the title on the start side.
            Spacer(modifier = Modifier.width(LocalSpacing.current.componentM))
        }
    }
}
