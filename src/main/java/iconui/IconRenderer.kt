// Written from its caller, app.pdf.ui.PdfReaderComposable (Java): Material3's Icon, whose JVM name is mangled for its
// Color tint and so can't be called from Java; the tint comes as the Color's packed value.
@file:JvmName("IconRenderer")

package iconui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun render(painter: Painter, contentDescription: String?, modifier: Modifier = Modifier, tint: Long) {
    Icon(painter, contentDescription, modifier, Color(tint.toULong()))
}
