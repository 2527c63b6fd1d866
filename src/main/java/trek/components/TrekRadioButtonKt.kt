/*
 * Draws a radio button and its title text side by side in one row, centered vertically and packed
 * to the start. The selected and unselected colors come from the current app color scheme, and the
 * title uses the default app typography.
 */
package trek.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.calralia.trek.type.AppTypography
import app.theme.colors.AppColors

@Composable
fun TrekRadioButton(title: String, selected: Boolean, modifier: Modifier = Modifier, onSelect: (() -> Unit)) = Row(
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.Start,
    modifier = modifier
) {
    // onSelect is attached only to the radio circle, and the title text has no click handler of
    // its own.
    RadioButton(
        selected = selected, onClick = onSelect, colors = RadioButtonDefaults.colors().copy(
            selectedColor = AppColors.current.selectedColor,
            unselectedColor = AppColors.current.unselectedColor
        )
    )
    TrekText(text = title, modifier = Modifier, style = AppTypography.current.defaultTypography())
}
