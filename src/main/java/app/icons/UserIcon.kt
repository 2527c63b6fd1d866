/*
 * Builds and caches a vector image of a ring-shaped head above an outlined rounded body, exposed
 * as the user extension on IconGroup. The first read builds the ImageVector and keeps it in the
 * file-private cachedIcon, and every later read returns the same instance. Two pairs of nested
 * subpaths are filled with the even-odd rule, so each inner shape becomes a hole in its outer one.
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

public val IconGroup.user: ImageVector
    get() {
        // The receiver is unused, so every IconGroup receiver shares this vector. The !! is needed
        // because a mutable top-level property cannot be smart-cast after the check.
        if (cachedIcon != null) {
            return cachedIcon!!
        }
        cachedIcon = ImageVector.Builder(
                name = "User",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            ).apply {
                // Under even-odd filling, a point inside both subpaths of a pair lies in two of
                // them and is left empty.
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
                    // The head hole is a circle of radius 3 around (12, 6). The next subpath is a
                    // circle of radius 4.5 around the same point, which leaves a painted ring 1.5
                    // units wide.
                    moveTo(12f, 3f)
                    curveTo(10.343f, 3f, 9f, 4.343f, 9f, 6f)
                    curveTo(9f, 7.657f, 10.343f, 9f, 12f, 9f)
                    curveTo(13.657f, 9f, 15f, 7.657f, 15f, 6f)
                    curveTo(15f, 4.343f, 13.657f, 3f, 12f, 3f)
                    close()
                    moveTo(7.5f, 6f)
                    curveTo(7.5f, 3.515f, 9.515f, 1.5f, 12f, 1.5f)
                    curveTo(14.485f, 1.5f, 16.5f, 3.515f, 16.5f, 6f)
                    curveTo(16.5f, 8.485f, 14.485f, 10.5f, 12f, 10.5f)
                    curveTo(9.515f, 10.5f, 7.5f, 8.485f, 7.5f, 6f)
                    close()
                    // The body hole has its top at (12, 13.5) and its bottom at (12, 21).
                    moveTo(5.277f, 19.641f)
                    curveTo(7.342f, 20.516f, 9.614f, 21f, 12f, 21f)
                    curveTo(14.386f, 21f, 16.658f, 20.516f, 18.723f, 19.641f)
                    curveTo(18.415f, 16.199f, 15.523f, 13.5f, 12f, 13.5f)
                    curveTo(8.477f, 13.5f, 5.585f, 16.198f, 5.277f, 19.641f)
                    close()
                    // The outer body has its top at (12, 12) and its bottom at (12, 22.5), so the
                    // outline is 1.5 units thick at both ends. A point such as (12, 17) lies
                    // inside both body subpaths and stays empty.
                    moveTo(3.751f, 20.105f)
                    curveTo(3.828f, 15.616f, 7.492f, 12f, 12f, 12f)
                    curveTo(16.508f, 12f, 20.171f, 15.616f, 20.249f, 20.106f)
                    curveTo(20.254f, 20.403f, 20.082f, 20.676f, 19.812f, 20.8f)
                    curveTo(17.433f, 21.892f, 14.786f, 22.5f, 12f, 22.5f)
                    curveTo(9.214f, 22.5f, 6.567f, 21.892f, 4.188f, 20.8f)
                    curveTo(3.917f, 20.676f, 3.746f, 20.403f, 3.751f, 20.105f)
                    close()
                }
            }.build()
        return cachedIcon!!
    }

/**
 * This file's cache slot, which stays null until user is first read.
 */
private var cachedIcon: ImageVector? = null
