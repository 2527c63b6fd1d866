/*
 * Renders a discount-code panel as a top-aligned column: a secondary description text, a
 * full-width input and a full-width primary button. The typed code lives only in local remembered
 * state. The button stays disabled until something is typed and then hands the current text to
 * onApplyClicked.
 */
package checkout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.cardinput.TrekInput
import app.localization.getCodeSegmentDescription
import app.localization.getEnterCodePlaceholder
import app.theme.colors.AppColors
import app.localization.Babel2
import com.calralia.trek.type.localTypography
import theme.spacing.LocalSpacing
import trek.components.ButtonStyle
import trek.components.TrekButton

@Composable
fun DiscountCodeTabContent(
    modifier: Modifier = Modifier,
    onApplyClicked: (String) -> Unit = {},
) {
    // Kept in remember so the typed text survives recomposition; it starts as "", which keeps the
    // button disabled.
    var code by remember { mutableStateOf("") }
    Column(
        modifier = modifier
            .padding(horizontal = LocalSpacing.current.componentM)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = Babel2.INSTANCE.getCodeSegmentDescription(),
            modifier = Modifier.padding(top = LocalSpacing.current.layoutXXS),
            color = AppColors.current.textSecondary,
            style = localTypography.current.bodySmall,
        )
        // Each edit is written straight back into code, which drives both this field's displayed
        // value and the button's enabled flag.
        TrekInput(
            value = code,
            onValueChange = { code = it },
            placeholder = Babel2.INSTANCE.getEnterCodePlaceholder(),
            modifier = Modifier
                .padding(top = LocalSpacing.current.componentM)
                .fillMaxWidth(),
        )
        // Only emptiness is checked, so input like "  " still enables the button and is passed to
        // onApplyClicked unchanged.
        TrekButton(
            text = "Apply code",
            style = ButtonStyle.Primary,
            enabled = code.isNotEmpty(),
            onClick = { onApplyClicked(code) },
            modifier = Modifier
                .padding(top = LocalSpacing.current.layoutXXS)
                .fillMaxWidth(),
        )
    }
}
