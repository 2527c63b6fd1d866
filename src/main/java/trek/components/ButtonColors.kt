package trek.components

import androidx.compose.ui.graphics.Color

/**
 * The constructor is private, so instances come only from factories declared inside this class.
 */
public data class ButtonColors private constructor(
  val background: Color,
  val border: Color,
  val text: Color,
  val hover: Color,
  val hoverBorder: Color,
  val disabled: Color,
  val disabledBorder: Color,
  val textDisabled: Color,
)
