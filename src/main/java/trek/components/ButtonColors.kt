package trek.components

import androidx.compose.ui.graphics.Color

/**
 * The colours of a TrekButton for each of its states.
 */
public data class ButtonColors(
  val background: Color,
  val border: Color,
  val text: Color,
  val hover: Color,
  val hoverBorder: Color,
  val disabled: Color,
  val disabledBorder: Color,
  val textDisabled: Color,
)
