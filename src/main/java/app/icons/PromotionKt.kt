/*
 * Memoizes one vector image on IconGroup, built on first read and reused afterwards. Here the path
 * sits inside a group whose transform is the identity and whose clip is empty, so the group
 * changes nothing about how it draws. The single opaque black path holds six closed subpaths under
 * the even-odd rule. Whether a point shows depends on how many of them cover it.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.Dp
import app.icons.IconGroup

/**
 * Stays null until the getter's first run. Only the getter's also block assigns it.
 */
private var cache: ImageVector? = null

public val IconGroup.Promotion: ImageVector
    get() {
        val current = cache
        if (current != null) return current

        // The 16 by 17 viewport matches the 16 by 17 dp size, one unit per dp. The group's
        // positional arguments are rotation 0 about pivot (0, 0), scale 1 on both axes,
        // translation 0, and EmptyPath as the clip.
        return ImageVector.Builder("Promotion", Dp(16f),
                Dp(17f), 16f, 17f).group("", 0f, 0f, 0f, 1f, 1f,
                0f, 0f, EmptyPath) {
            path(fill = SolidColor(Color(0xFF000000)), fillAlpha
                = 1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f, strokeLineCap =
                StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd) {
            // The outer boundary spans x 1 to 15 and y 3.5 to 13.5, leaving unused viewport on
            // every side. Each side edge curves inward, to x 2 or 14, at y 8.5.
            moveTo(1.0f, 4.75f)
            curveTo(1.0f, 4.06f, 1.56f, 3.5f, 2.25f, 3.5f)
            horizontalLineTo(13.75f)
            curveTo(14.44f, 3.5f, 15.0f, 4.06f, 15.0f, 4.75f)
            verticalLineTo(6.768f)
            curveTo(15.0f, 6.946f, 14.905f, 7.111f, 14.75f, 7.2f)
            curveTo(14.301f, 7.46f, 14.0f, 7.945f, 14.0f, 8.5f)
            curveTo(14.0f, 9.055f, 14.301f, 9.54f, 14.75f, 9.8f)
            curveTo(14.905f, 9.889f, 15.0f, 10.054f, 15.0f, 10.232f)
            verticalLineTo(12.25f)
            curveTo(15.0f, 12.94f, 14.44f, 13.5f, 13.75f, 13.5f)
            horizontalLineTo(2.25f)
            curveTo(1.56f, 13.5f, 1.0f, 12.94f, 1.0f, 12.25f)
            verticalLineTo(10.232f)
            curveTo(1.0f, 10.054f, 1.095f, 9.889f, 1.25f, 9.8f)
            curveTo(1.699f, 9.54f, 2.0f, 9.055f, 2.0f, 8.5f)
            curveTo(2.0f, 7.945f, 1.699f, 7.46f, 1.25f, 7.2f)
            curveTo(1.095f, 7.111f, 1.0f, 6.946f, 1.0f, 6.768f)
            verticalLineTo(4.75f)
            close()
            // This subpath lies inside the first and becomes a hole, inset by 1 unit (x 2 against
            // 1). Its sides bow in to x 3 and 13. Around x 10.5 to 11.5 its top dips to y 5 and
            // its bottom rises to y 12, leaving two half-unit tabs of fill.
            moveTo(2.25f, 4.5f)
            curveTo(2.112f, 4.5f, 2.0f, 4.612f, 2.0f, 4.75f)
            verticalLineTo(6.5f)
            curveTo(2.606f, 6.955f, 3.0f, 7.682f, 3.0f, 8.5f)
            curveTo(3.0f, 9.318f, 2.606f, 10.045f, 2.0f, 10.5f)
            verticalLineTo(12.25f)
            curveTo(2.0f, 12.388f, 2.112f, 12.5f, 2.25f, 12.5f)
            horizontalLineTo(10.5f)
            verticalLineTo(12.0f)
            curveTo(10.5f, 11.724f, 10.724f, 11.5f, 11.0f, 11.5f)
            curveTo(11.276f, 11.5f, 11.5f, 11.724f, 11.5f, 12.0f)
            verticalLineTo(12.5f)
            horizontalLineTo(13.75f)
            curveTo(13.888f, 12.5f, 14.0f, 12.388f, 14.0f, 12.25f)
            verticalLineTo(10.5f)
            curveTo(13.394f, 10.045f, 13.0f, 9.318f, 13.0f, 8.5f)
            curveTo(13.0f, 7.682f, 13.394f, 6.955f, 14.0f, 6.5f)
            verticalLineTo(4.75f)
            curveTo(14.0f, 4.612f, 13.888f, 4.5f, 13.75f, 4.5f)
            horizontalLineTo(11.5f)
            verticalLineTo(5.0f)
            curveTo(11.5f, 5.276f, 11.276f, 5.5f, 11.0f, 5.5f)
            curveTo(10.724f, 5.5f, 10.5f, 5.276f, 10.5f, 5.0f)
            verticalLineTo(4.5f)
            horizontalLineTo(2.25f)
            close()
            // The remaining subpaths all lie inside that hole, where two subpaths already overlap,
            // so this third cover fills them again. This one and the one at y 9 are rounded bars
            // one unit wide on x 11. Together with the two tabs they form a column of short
            // segments.
            moveTo(11.0f, 6.5f)
            curveTo(11.276f, 6.5f, 11.5f, 6.724f, 11.5f, 7.0f)
            verticalLineTo(7.5f)
            curveTo(11.5f, 7.776f, 11.276f, 8.0f, 11.0f, 8.0f)
            curveTo(10.724f, 8.0f, 10.5f, 7.776f, 10.5f, 7.5f)
            verticalLineTo(7.0f)
            curveTo(10.5f, 6.724f, 10.724f, 6.5f, 11.0f, 6.5f)
            close()
            // Horizontal rounded bar one unit tall, spanning x 4.5 to 9 about y 9. The bar below
            // spans x 4.5 to 7.5 about y 10.5, which makes it 1.5 units shorter.
            moveTo(4.5f, 9.0f)
            curveTo(4.5f, 8.724f, 4.724f, 8.5f, 5.0f, 8.5f)
            horizontalLineTo(8.5f)
            curveTo(8.776f, 8.5f, 9.0f, 8.724f, 9.0f, 9.0f)
            curveTo(9.0f, 9.276f, 8.776f, 9.5f, 8.5f, 9.5f)
            horizontalLineTo(5.0f)
            curveTo(4.724f, 9.5f, 4.5f, 9.276f, 4.5f, 9.0f)
            close()
            moveTo(11.0f, 9.0f)
            curveTo(11.276f, 9.0f, 11.5f, 9.224f, 11.5f, 9.5f)
            verticalLineTo(10.0f)
            curveTo(11.5f, 10.276f, 11.276f, 10.5f, 11.0f, 10.5f)
            curveTo(10.724f, 10.5f, 10.5f, 10.276f, 10.5f, 10.0f)
            verticalLineTo(9.5f)
            curveTo(10.5f, 9.224f, 10.724f, 9.0f, 11.0f, 9.0f)
            close()
            moveTo(4.5f, 10.5f)
            curveTo(4.5f, 10.224f, 4.724f, 10.0f, 5.0f, 10.0f)
            horizontalLineTo(7.0f)
            curveTo(7.276f, 10.0f, 7.5f, 10.224f, 7.5f, 10.5f)
            curveTo(7.5f, 10.776f, 7.276f, 11.0f, 7.0f, 11.0f)
            horizontalLineTo(5.0f)
            curveTo(4.724f, 11.0f, 4.5f, 10.776f, 4.5f, 10.5f)
            close()
            }
        }.build().also { cache = it }
    }
