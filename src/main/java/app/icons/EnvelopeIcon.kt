/*
 * Builds and caches a vector image of a rounded rectangle with a V-shaped band across its upper
 * half, exposed as an extension property on IconGroup. The first read builds the ImageVector and
 * stores it in the file-private cachedIcon, and every later read returns that same instance. One
 * path holds three subpaths, and the even-odd fill turns the two inner ones into holes.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.IconGroup

public val IconGroup.envelope: ImageVector
    get() {
        // The getter never reads its receiver, so every IconGroup receiver gets the same cached
        // vector. The !! is needed because Kotlin will not smart-cast a mutable top-level property
        // after a null check.
        if (cachedIcon != null) {
            return cachedIcon!!
        }
        cachedIcon = ImageVector.Builder(
                name = "Envelope",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            ).apply {
                // With the even-odd rule, a point is painted only if it lies inside an odd number
                // of subpaths, so each subpath nested in the outer one becomes a hole.
                path(
                    fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.EvenOdd
                ) {
                    // The outer rounded rectangle spans x 1.5 to 22.5 and y 3.75 to 20.25, with a
                    // corner radius of 3.
                    moveTo(1.5f, 6.75f)
                    curveTo(1.5f, 5.093f, 2.843f, 3.75f, 4.5f, 3.75f)
                    horizontalLineTo(19.5f)
                    curveTo(21.157f, 3.75f, 22.5f, 5.093f, 22.5f, 6.75f)
                    verticalLineTo(17.25f)
                    curveTo(22.5f, 18.907f, 21.157f, 20.25f, 19.5f, 20.25f)
                    horizontalLineTo(4.5f)
                    curveTo(2.843f, 20.25f, 1.5f, 18.907f, 1.5f, 17.25f)
                    verticalLineTo(6.75f)
                    close()
                    // The first hole spans x 3 to 21 from y 5.25 and narrows to a point near (12,
                    // 13.1), leaving a border 1.5 units wide.
                    moveTo(3f, 6.75f)
                    verticalLineTo(6.993f)
                    curveTo(3f, 7.514f, 3.27f, 7.997f, 3.714f, 8.27f)
                    lineTo(11.214f, 12.886f)
                    curveTo(11.696f, 13.182f, 12.304f, 13.182f, 12.786f, 12.886f)
                    lineTo(20.286f, 8.27f)
                    curveTo(20.73f, 7.997f, 21f, 7.514f, 21f, 6.993f)
                    verticalLineTo(6.75f)
                    curveTo(21f, 5.922f, 20.328f, 5.25f, 19.5f, 5.25f)
                    horizontalLineTo(4.5f)
                    curveTo(3.672f, 5.25f, 3f, 5.922f, 3f, 6.75f)
                    close()
                    // The second hole's slanted edge starts at (3, 9.592), below the first hole's
                    // edge at (3.714, 8.27), so the strip between the two stays filled and draws
                    // the V.
                    moveTo(21f, 9.592f)
                    lineTo(13.572f, 14.163f)
                    curveTo(12.608f, 14.756f, 11.392f, 14.756f, 10.428f, 14.163f)
                    lineTo(3f, 9.592f)
                    verticalLineTo(17.25f)
                    curveTo(3f, 18.078f, 3.672f, 18.75f, 4.5f, 18.75f)
                    horizontalLineTo(19.5f)
                    curveTo(20.328f, 18.75f, 21f, 18.078f, 21f, 17.25f)
                    verticalLineTo(9.592f)
                    close()
                }
            }.build()
        return cachedIcon!!
    }

/**
 * This file's cache slot, null until the first read of envelope.
 */
private var cachedIcon: ImageVector? = null
