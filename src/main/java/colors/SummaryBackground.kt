// Written from its caller (the cart's summary note row): the colour behind the row's haze.
package colors

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.theme.colors.AppColors

val SummaryBackground: Color
    @Composable
    @ReadOnlyComposable
    get() = AppColors.current.hazeBackground
