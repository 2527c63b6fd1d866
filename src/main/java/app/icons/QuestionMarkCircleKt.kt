/*
 * Memoizes one vector image on IconGroup. The first read builds a 24 by 24 dp image, with a
 * one-to-one viewport, from one opaque black, even-odd filled path and stores it; later reads
 * return that instance. The path draws a ring, then places two more closed subpaths inside it, and
 * even-odd filling makes those filled again.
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

/**
 * Stays null until the getter's first run fills it.
 */
private var cache: ImageVector? = null

public val IconGroup.QuestionMarkCircle: ImageVector
    get() {
        val current = cache
        if (current != null) return current

        return ImageVector.Builder("Questionmarkcircle", Dp(24f),
                Dp(24f), 24f, 24f).path(fill = SolidColor(Color(0xFF000000)), fillAlpha =
                1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f, strokeLineCap =
                StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd) {
            // Circle of radius 8.25 about (12, 12), running from 3.75 to 20.25 on each axis. The
            // next subpath is a circle of radius 9.75 about the same centre. Even-odd filling
            // leaves only the 1.5 unit ring between them, whichever direction each is drawn.
            moveTo(12.0f, 3.75f)
            curveTo(7.444f, 3.75f, 3.75f, 7.444f, 3.75f, 12.0f)
            curveTo(3.75f, 16.556f, 7.444f, 20.25f, 12.0f, 20.25f)
            curveTo(16.556f, 20.25f, 20.25f, 16.556f, 20.25f, 12.0f)
            curveTo(20.25f, 7.444f, 16.556f, 3.75f, 12.0f, 3.75f)
            close()
            moveTo(2.25f, 12.0f)
            curveTo(2.25f, 6.615f, 6.615f, 2.25f, 12.0f, 2.25f)
            curveTo(17.385f, 2.25f, 21.75f, 6.615f, 21.75f, 12.0f)
            curveTo(21.75f, 17.385f, 17.385f, 21.75f, 12.0f, 21.75f)
            curveTo(6.615f, 21.75f, 2.25f, 17.385f, 2.25f, 12.0f)
            close()
            // Lies inside the inner circle, where two subpaths already overlap, so this third
            // cover is filled. It is a curved stroke ending in a short stem from y 13.5 to 15,
            // between x 11.25 and 12.75.
            moveTo(13.628f, 8.083f)
            curveTo(12.739f, 7.306f, 11.262f, 7.306f, 10.373f, 8.083f)
            curveTo(10.061f, 8.356f, 9.587f, 8.324f, 9.314f, 8.013f)
            curveTo(9.042f, 7.701f, 9.073f, 7.227f, 9.385f, 6.954f)
            curveTo(10.839f, 5.682f, 13.161f, 5.682f, 14.615f, 6.954f)
            curveTo(16.128f, 8.278f, 16.128f, 10.472f, 14.615f, 11.796f)
            curveTo(14.359f, 12.02f, 14.076f, 12.204f, 13.778f, 12.348f)
            curveTo(13.102f, 12.676f, 12.75f, 13.122f, 12.75f, 13.5f)
            verticalLineTo(14.25f)
            curveTo(12.75f, 14.664f, 12.414f, 15.0f, 12.0f, 15.0f)
            curveTo(11.586f, 15.0f, 11.25f, 14.664f, 11.25f, 14.25f)
            verticalLineTo(13.5f)
            curveTo(11.25f, 12.221f, 12.309f, 11.393f, 13.125f, 10.998f)
            curveTo(13.307f, 10.91f, 13.476f, 10.799f, 13.628f, 10.667f)
            curveTo(14.458f, 9.94f, 14.458f, 8.81f, 13.628f, 8.083f)
            close()
            // Rounded square from 11.25 to 12.757 on x and 16.5 to 18.007 on y, with corner radius
            // 0.75, so it is close to a 1.5 unit dot. It also lies inside the inner circle and is
            // filled.
            moveTo(11.25f, 17.25f)
            curveTo(11.25f, 16.836f, 11.586f, 16.5f, 12.0f, 16.5f)
            horizontalLineTo(12.007f)
            curveTo(12.422f, 16.5f, 12.757f, 16.836f, 12.757f, 17.25f)
            verticalLineTo(17.257f)
            curveTo(12.757f, 17.672f, 12.422f, 18.007f, 12.007f, 18.007f)
            horizontalLineTo(12.0f)
            curveTo(11.586f, 18.007f, 11.25f, 17.672f, 11.25f, 17.257f)
            verticalLineTo(17.25f)
            close()
        }.build().also { cache = it }
    }
