package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.unit.dp

// The icons of the set whose paths the sources lack: each is a plain filled square, built on
// first access and reused, until the art comes in.
private val placeholders = HashMap<String, ImageVector>()

private fun placeholder(name: String): ImageVector = placeholders.getOrPut(name) {
    ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f)
        .addPath(
            pathData = PathData {
                moveTo(4f, 4f)
                lineTo(20f, 4f)
                lineTo(20f, 20f)
                lineTo(4f, 20f)
                close()
            },
            fill = SolidColor(Color.Black),
        )
        .build()
}

val IconGroup.ChevronDown: ImageVector
    get() = placeholder("ChevronDown")

val IconGroup.InformationCircle: ImageVector
    get() = placeholder("InformationCircle")

val IconGroup.XMark: ImageVector
    get() = placeholder("XMark")

val IconGroup.ArrowLeft: ImageVector
    get() = placeholder("ArrowLeft")

val IconGroup.ArrowRight: ImageVector
    get() = placeholder("ArrowRight")

val IconGroup.ExclamationCircle: ImageVector
    get() = placeholder("ExclamationCircle")

val IconGroup.ChevronLeft: ImageVector
    get() = placeholder("ChevronLeft")

val IconGroup.copy: ImageVector
    get() = placeholder("copy")
