/*
 * Memoizes one vector image on IconGroup. The first read builds a 24 by 24 dp image, with a
 * one-to-one viewport, from a single opaque black closed path and stores it; later reads return
 * that stored instance.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.Dp
import app.icons.IconGroup

private var cache: ImageVector? = null

public val IconGroup.Check: ImageVector
    get() {
        val current = cache
        if (current != null) return current

        return ImageVector.Builder("Check", Dp(24f), Dp(24f),
                24f, 24f).path(fill = SolidColor(Color(0xFF000000)), fillAlpha = 1f, stroke
                = null, strokeAlpha = 1f, strokeLineWidth = 0f, strokeLineCap =
                StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd) {
            // With only one closed subpath, even-odd filling fills its whole interior. The left
            // end is a half circle of radius 0.75 about (4.5, 12.75), so the bent bar is 1.5 units
            // wide. It runs up to a rounded end near (19.5, 5).
            moveTo(19.916f, 4.626f)
            curveTo(20.261f, 4.856f, 20.354f, 5.321f, 20.124f, 5.666f)
            lineTo(11.124f, 19.166f)
            curveTo(10.999f, 19.353f, 10.797f, 19.474f, 10.574f, 19.496f)
            curveTo(10.35f, 19.519f, 10.129f, 19.439f, 9.97f, 19.28f)
            lineTo(3.97f, 13.28f)
            curveTo(3.677f, 12.988f, 3.677f, 12.513f, 3.97f, 12.22f)
            curveTo(4.263f, 11.927f, 4.737f, 11.927f, 5.03f, 12.22f)
            lineTo(10.383f, 17.573f)
            lineTo(18.876f, 4.834f)
            curveTo(19.106f, 4.489f, 19.571f, 4.396f, 19.916f, 4.626f)
            close()
        }.build().also { cache = it }
    }
