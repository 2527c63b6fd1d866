/*
 * Draws a small icon tinted positive or negative according to the validity flag fixed when the
 * holder is built.
 */
package app.cardinput

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import trek.components.TrekIcon
import trek.components.IconSize
import trek.components.IconTint

private class PasswordValidationIconContent(val valid: Boolean) {
  @Composable
  fun content(selectedIcon: ImageVector) {
    TrekIcon(
        icon = selectedIcon,
        tint = when (valid) {
          // Only a true flag gives the positive tint; false selects negative.
          true -> IconTint.Positive
          else -> IconTint.Negative
        },
        size = IconSize.Small
    )
  }
}
