// Written from its caller (the PayPal button): the outline colour of a control, the scheme's border.
package app.theme.colors

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

val ControlOutline: Color
    @Composable
    @ReadOnlyComposable
    get() = AppColors.current.border
