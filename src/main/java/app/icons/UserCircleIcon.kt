/*
 * Builds and caches a vector image of a circular outline that contains a ring-shaped head above a
 * curved shoulder band, exposed as the userCircle extension on IconGroup. The first access builds
 * the ImageVector into the file-private cachedIcon, and later accesses return that instance. Five
 * subpaths are filled with the even-odd rule, so the overlapping regions alternate between painted
 * and empty.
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

public val IconGroup.userCircle: ImageVector
    get() {
        // All IconGroup receivers share this one vector because the receiver is never read. The !!
        // is needed because the mutable top-level property cannot be smart-cast.
        if (cachedIcon != null) {
            return cachedIcon!!
        }
        cachedIcon = ImageVector.Builder(
                name = "UserCircle",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            ).apply {
                // Even-odd filling: a point is painted when it lies inside an odd number of
                // subpaths.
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
                    // This hole covers the upper part of the circle of radius 8.25 around (12,
                    // 12). Its bottom edge rises to y 15 in the middle, giving the top of the
                    // shoulder band.
                    moveTo(12f, 3.75f)
                    curveTo(7.444f, 3.75f, 3.75f, 7.444f, 3.75f, 12f)
                    curveTo(3.75f, 14.174f, 4.59f, 16.151f, 5.965f, 17.625f)
                    curveTo(7.47f, 16.011f, 9.617f, 15f, 12f, 15f)
                    curveTo(14.383f, 15f, 16.53f, 16.011f, 18.035f, 17.625f)
                    curveTo(19.41f, 16.151f, 20.25f, 14.174f, 20.25f, 12f)
                    curveTo(20.25f, 7.444f, 16.556f, 3.75f, 12f, 3.75f)
                    close()
                    // This hole covers the lower part of the same circle, below a curve that
                    // reaches y 16.5. The 1.5-unit band between this hole and the first one stays
                    // painted.
                    moveTo(16.917f, 18.625f)
                    curveTo(15.685f, 17.316f, 13.938f, 16.5f, 12f, 16.5f)
                    curveTo(10.062f, 16.5f, 8.315f, 17.316f, 7.083f, 18.625f)
                    curveTo(8.456f, 19.646f, 10.157f, 20.25f, 12f, 20.25f)
                    curveTo(13.843f, 20.25f, 15.544f, 19.646f, 16.917f, 18.625f)
                    close()
                    // This is the outer circle, radius 9.75 around (12, 12). Because both holes
                    // sit inside it, what remains painted is a ring 1.5 units wide plus the
                    // shoulder band.
                    moveTo(2.25f, 12f)
                    curveTo(2.25f, 6.615f, 6.615f, 2.25f, 12f, 2.25f)
                    curveTo(17.385f, 2.25f, 21.75f, 6.615f, 21.75f, 12f)
                    curveTo(21.75f, 14.897f, 20.485f, 17.5f, 18.48f, 19.285f)
                    curveTo(16.758f, 20.818f, 14.487f, 21.75f, 12f, 21.75f)
                    curveTo(9.513f, 21.75f, 7.242f, 20.818f, 5.52f, 19.285f)
                    curveTo(3.515f, 17.5f, 2.25f, 14.897f, 2.25f, 12f)
                    close()
                    // The head's inner circle has radius 2.25 around (12, 9.75). A point such as
                    // (12, 9.75) lies inside four subpaths, so it stays empty.
                    moveTo(12f, 7.5f)
                    curveTo(10.757f, 7.5f, 9.75f, 8.507f, 9.75f, 9.75f)
                    curveTo(9.75f, 10.993f, 10.757f, 12f, 12f, 12f)
                    curveTo(13.243f, 12f, 14.25f, 10.993f, 14.25f, 9.75f)
                    curveTo(14.25f, 8.507f, 13.243f, 7.5f, 12f, 7.5f)
                    close()
                    // The head's outer circle has radius 3.75. A point such as (12, 13) lies
                    // inside this circle, the first hole and the outer circle, three subpaths in
                    // all, so it is painted and forms the head ring.
                    moveTo(8.25f, 9.75f)
                    curveTo(8.25f, 7.679f, 9.929f, 6f, 12f, 6f)
                    curveTo(14.071f, 6f, 15.75f, 7.679f, 15.75f, 9.75f)
                    curveTo(15.75f, 11.821f, 14.071f, 13.5f, 12f, 13.5f)
                    curveTo(9.929f, 13.5f, 8.25f, 11.821f, 8.25f, 9.75f)
                    close()
                }
            }.build()
        return cachedIcon!!
    }

/**
 * This file's cache slot, which stays null until userCircle is first read.
 */
private var cachedIcon: ImageVector? = null
