/*
 * Draws a clickable icon whose tap hands the opposite of the stored checked state to the toggle
 * callback.
 */
package app.cardinput

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.vector.ImageVector
import trek.components.TrekIcon

private class ToggleIconContent(
  private val onToggle: (Boolean) -> Unit,
  private val checked: Boolean,
) {
  @Composable
  fun content(icon: ImageVector) {
    // Clicking the icon reports the inverted state
    val onClick = remember(onToggle, checked) { { onToggle(!checked) } }
    TrekIcon(icon = icon, onClick = onClick)
  }
}
