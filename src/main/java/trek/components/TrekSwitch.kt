/*
 * Wraps the Material 3 Switch, keeping the default switch colors except the checked thumb, which
 * comes from AppColors.current.
 */
package trek.components

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.colors.AppColors

@Composable
fun TrekSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Fully controlled: the shown state is the checked argument only.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        colors = SwitchDefaults.colors().copy(
            checkedThumbColor = AppColors.current.switchThumb
        )
    )
}
