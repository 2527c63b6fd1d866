/*
 * Builds and caches a vector image of a rounded square with small rounded tabs on all four sides,
 * two nested frames and an empty centre, exposed as the esimNormal extension on IconGroup. The
 * getter builds the ImageVector on first access, keeps it in this file's own private cachedIcon,
 * and returns that instance on every later access. The path is made of four subpaths, each nested
 * inside the one before. The even-odd fill makes their overlaps alternate between painted and
 * empty.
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

public val IconGroup.esimNormal: ImageVector
    get() {
        // The receiver is never used, so all IconGroup receivers share one vector. The !! is
        // required because a mutable top-level property cannot be smart-cast after the null check.
        if (cachedIcon != null) {
            return cachedIcon!!
        }
        cachedIcon = ImageVector.Builder(
                name = "Esimnormal",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            ).apply {
                // Even-odd filling paints a point only when it lies inside an odd number of
                // subpaths. For example, (7.5, 12) is inside the first three subpaths and is
                // painted, (6, 12) is inside two and stays empty, and (12, 12) is inside all four
                // and stays empty.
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
                    // The outer subpath runs clockwise from the top-left tab. The body is a square
                    // from 3.75 to 20.25 with a corner radius of 3. Three tabs stick out on each
                    // side, each 1.5 units wide at offsets 7.5–9, 11.25–12.75 and 15–16.5, and
                    // each extends 1.5 units past the body edge with a rounded end of radius 0.75.
                    moveTo(8.25f, 2.25f)
                    curveTo(8.664f, 2.25f, 9f, 2.586f, 9f, 3f)
                    verticalLineTo(3.75f)
                    horizontalLineTo(11.25f)
                    verticalLineTo(3f)
                    curveTo(11.25f, 2.586f, 11.586f, 2.25f, 12f, 2.25f)
                    curveTo(12.414f, 2.25f, 12.75f, 2.586f, 12.75f, 3f)
                    verticalLineTo(3.75f)
                    horizontalLineTo(15f)
                    verticalLineTo(3f)
                    curveTo(15f, 2.586f, 15.336f, 2.25f, 15.75f, 2.25f)
                    curveTo(16.164f, 2.25f, 16.5f, 2.586f, 16.5f, 3f)
                    verticalLineTo(3.75f)
                    horizontalLineTo(17.25f)
                    curveTo(18.907f, 3.75f, 20.25f, 5.093f, 20.25f, 6.75f)
                    verticalLineTo(7.5f)
                    // The right-side tabs follow the same pattern as the top ones, with x and y
                    // swapped, reaching out to x 21.75.
                    horizontalLineTo(21f)
                    curveTo(21.414f, 7.5f, 21.75f, 7.836f, 21.75f, 8.25f)
                    curveTo(21.75f, 8.664f, 21.414f, 9f, 21f, 9f)
                    horizontalLineTo(20.25f)
                    verticalLineTo(11.25f)
                    horizontalLineTo(21f)
                    curveTo(21.414f, 11.25f, 21.75f, 11.586f, 21.75f, 12f)
                    curveTo(21.75f, 12.414f, 21.414f, 12.75f, 21f, 12.75f)
                    horizontalLineTo(20.25f)
                    verticalLineTo(15f)
                    horizontalLineTo(21f)
                    curveTo(21.414f, 15f, 21.75f, 15.336f, 21.75f, 15.75f)
                    curveTo(21.75f, 16.164f, 21.414f, 16.5f, 21f, 16.5f)
                    horizontalLineTo(20.25f)
                    verticalLineTo(17.25f)
                    // The bottom and left tabs repeat the pattern while the path heads back toward
                    // the start point, which close() rejoins.
                    curveTo(20.25f, 18.907f, 18.907f, 20.25f, 17.25f, 20.25f)
                    horizontalLineTo(16.5f)
                    verticalLineTo(21f)
                    curveTo(16.5f, 21.414f, 16.164f, 21.75f, 15.75f, 21.75f)
                    curveTo(15.336f, 21.75f, 15f, 21.414f, 15f, 21f)
                    verticalLineTo(20.25f)
                    horizontalLineTo(12.75f)
                    verticalLineTo(21f)
                    curveTo(12.75f, 21.414f, 12.414f, 21.75f, 12f, 21.75f)
                    curveTo(11.586f, 21.75f, 11.25f, 21.414f, 11.25f, 21f)
                    verticalLineTo(20.25f)
                    horizontalLineTo(9f)
                    verticalLineTo(21f)
                    curveTo(9f, 21.414f, 8.664f, 21.75f, 8.25f, 21.75f)
                    curveTo(7.836f, 21.75f, 7.5f, 21.414f, 7.5f, 21f)
                    verticalLineTo(20.25f)
                    horizontalLineTo(6.75f)
                    curveTo(5.093f, 20.25f, 3.75f, 18.907f, 3.75f, 17.25f)
                    verticalLineTo(16.5f)
                    horizontalLineTo(3f)
                    curveTo(2.586f, 16.5f, 2.25f, 16.164f, 2.25f, 15.75f)
                    curveTo(2.25f, 15.336f, 2.586f, 15f, 3f, 15f)
                    horizontalLineTo(3.75f)
                    verticalLineTo(12.75f)
                    horizontalLineTo(3f)
                    curveTo(2.586f, 12.75f, 2.25f, 12.414f, 2.25f, 12f)
                    curveTo(2.25f, 11.586f, 2.586f, 11.25f, 3f, 11.25f)
                    horizontalLineTo(3.75f)
                    verticalLineTo(9f)
                    horizontalLineTo(3f)
                    curveTo(2.586f, 9f, 2.25f, 8.664f, 2.25f, 8.25f)
                    curveTo(2.25f, 7.836f, 2.586f, 7.5f, 3f, 7.5f)
                    horizontalLineTo(3.75f)
                    verticalLineTo(6.75f)
                    curveTo(3.75f, 5.093f, 5.093f, 3.75f, 6.75f, 3.75f)
                    horizontalLineTo(7.5f)
                    verticalLineTo(3f)
                    curveTo(7.5f, 2.586f, 7.836f, 2.25f, 8.25f, 2.25f)
                    close()
                    // This first hole runs from 5.25 to 18.75 with a radius of 1.5, leaving the
                    // outer frame 1.5 units thick.
                    moveTo(6.75f, 5.25f)
                    curveTo(5.922f, 5.25f, 5.25f, 5.922f, 5.25f, 6.75f)
                    verticalLineTo(17.25f)
                    curveTo(5.25f, 18.078f, 5.922f, 18.75f, 6.75f, 18.75f)
                    horizontalLineTo(17.25f)
                    curveTo(18.078f, 18.75f, 18.75f, 18.078f, 18.75f, 17.25f)
                    verticalLineTo(6.75f)
                    curveTo(18.75f, 5.922f, 18.078f, 5.25f, 17.25f, 5.25f)
                    horizontalLineTo(6.75f)
                    close()
                    // This square, from 6.75 to 17.25 with a radius of 0.75, lies inside the hole,
                    // so even-odd fills it again. That leaves a 1.5-unit empty gap around it.
                    moveTo(6.75f, 7.5f)
                    curveTo(6.75f, 7.086f, 7.086f, 6.75f, 7.5f, 6.75f)
                    horizontalLineTo(16.5f)
                    curveTo(16.914f, 6.75f, 17.25f, 7.086f, 17.25f, 7.5f)
                    verticalLineTo(16.5f)
                    curveTo(17.25f, 16.914f, 16.914f, 17.25f, 16.5f, 17.25f)
                    horizontalLineTo(7.5f)
                    curveTo(7.086f, 17.25f, 6.75f, 16.914f, 6.75f, 16.5f)
                    verticalLineTo(7.5f)
                    close()
                    // This square, from 8.25 to 15.75 with sharp corners, is the fourth level of
                    // nesting, so it is empty. What stays painted is an inner ring 1.5 units wide.
                    moveTo(8.25f, 8.25f)
                    verticalLineTo(15.75f)
                    horizontalLineTo(15.75f)
                    verticalLineTo(8.25f)
                    horizontalLineTo(8.25f)
                    close()
                }
            }.build()
        return cachedIcon!!
    }

/**
 * This file's own cache slot. Being private at top level keeps it separate from the same-named
 * properties in the other icon files.
 */
private var cachedIcon: ImageVector? = null
