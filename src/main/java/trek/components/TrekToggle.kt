/*
 * Draws a Material 3 switch whose colors all come from the app palette in LocalAppColors, passing
 * the caller's checked state and change callback through unless the toggle is disabled.
 */
package trek.components

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.colors.LocalAppColors

/**
 * Stateless: the caller owns checked and must update it from onCheckedChange, or the switch does
 * not move.
 */
@Composable
fun TrekToggle(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // The thumb uses primary in every state; the track and border use secondary when checked,
    // surface when unchecked, and onSurface whenever disabled.
    Switch(
        checked = checked,
        onCheckedChange =
            if (enabled) {
                // When enabled is false, an empty lambda is passed instead, so the caller's
                // callback never runs.
                onCheckedChange
            } else {
                {}
            },
        modifier = modifier,
        enabled = enabled,
        colors =
            SwitchDefaults.colors(
                checkedThumbColor = LocalAppColors.current.primary,
                checkedTrackColor = LocalAppColors.current.secondary,
                checkedBorderColor = LocalAppColors.current.secondary,
                uncheckedThumbColor = LocalAppColors.current.primary,
                uncheckedTrackColor = LocalAppColors.current.surface,
                uncheckedBorderColor = LocalAppColors.current.surface,
                disabledCheckedThumbColor = LocalAppColors.current.primary,
                disabledCheckedTrackColor = LocalAppColors.current.onSurface,
                disabledCheckedBorderColor = LocalAppColors.current.onSurface,
                disabledUncheckedThumbColor = LocalAppColors.current.primary,
                disabledUncheckedTrackColor = LocalAppColors.current.onSurface,
                disabledUncheckedBorderColor = LocalAppColors.current.onSurface,
            ),
    )
}
