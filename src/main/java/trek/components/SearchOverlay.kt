package trek.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.colors.LocalAppColors

/** The dimmed layer drawn beneath an open search bar, over the content (written from its callers). */
@Composable
fun SearchOverlay(modifier: Modifier = Modifier) {
    Box(modifier = modifier.background(LocalAppColors.current.overlay))
}
