/*
 * Supplies a 24 by 24 dp vector glyph as an extension property on IconGroup. The glyph is one
 * black path made of four closed subpaths, filled with the even-odd rule. The getter returns the
 * cached vector when the file-private field is set. Otherwise it builds the vector with
 * ImageVector.Builder, stores it through also, and returns it, so later reads skip the build.
 */
package app.icons

import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import app.icons.IconGroup
import androidx.compose.ui.graphics.vector.PathBuilder

// Built once on first access, then reused
private var eyeSlashVector: ImageVector? = null

/**
 * The elvis operator runs the builder only while the field is still null. The viewport equals the
 * 24-unit default size, so one path unit maps to one dp.
 */
val IconGroup.eyeSlash: ImageVector
    get() = eyeSlashVector ?: ImageVector.Builder(
        name = "Eyeslashyes",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    ).apply {
        // Every subpath goes into this single addPath. With EvenOdd fill, a point is painted only
        // when an odd number of subpath boundaries enclose it, so a subpath nested inside another
        // becomes a hole.
        addPath(
            pathData = PathBuilder().apply {
                // The first subpath is a diagonal bar from about (2.47, 2.47) to (21.53, 21.53),
                // with rounded ends. Partway along, it leaves the bar at (6.338, 5.277), traces an
                // outer contour through (12, 3.75) and the right edge near x 22.8, and rejoins the
                // bar at (18.926, 17.865).
                moveTo(2.47f, 2.47f)
                curveTo(2.763f, 2.177f, 3.238f, 2.177f, 3.531f, 2.47f)
                lineTo(6.338f, 5.277f)
                curveTo(8.001f, 4.306f, 9.937f, 3.75f, 12f, 3.75f)
                curveTo(17.097f, 3.75f, 21.4f, 7.139f, 22.784f, 11.785f)
                curveTo(22.825f, 11.924f, 22.825f, 12.073f, 22.784f, 12.212f)
                curveTo(22.11f, 14.479f, 20.741f, 16.445f, 18.926f, 17.865f)
                lineTo(21.531f, 20.47f)
                curveTo(21.823f, 20.763f, 21.823f, 21.237f, 21.531f, 21.53f)
                curveTo(21.238f, 21.823f, 20.763f, 21.823f, 20.47f, 21.53f)
                lineTo(2.47f, 3.53f)
                curveTo(2.177f, 3.237f, 2.177f, 2.763f, 2.47f, 2.47f)
                close()
                // This subpath lies inside the first one's contour, so even-odd leaves it
                // unpainted. The painted band that remains is 1.5 units thick at the top, running
                // from y 3.75 outside to y 5.25 here.
                moveTo(17.856f, 16.795f)
                curveTo(19.445f, 15.6f, 20.656f, 13.93f, 21.28f, 11.999f)
                curveTo(20.014f, 8.082f, 16.337f, 5.25f, 12f, 5.25f)
                curveTo(10.352f, 5.25f, 8.801f, 5.658f, 7.44f, 6.38f)
                lineTo(9.932f, 8.871f)
                curveTo(10.525f, 8.479f, 11.236f, 8.25f, 12f, 8.25f)
                curveTo(14.071f, 8.25f, 15.75f, 9.929f, 15.75f, 12f)
                curveTo(15.75f, 12.764f, 15.521f, 13.475f, 15.129f, 14.068f)
                lineTo(17.856f, 16.795f)
                close()
                // This subpath is bounded by an arc of radius 2.25 around (12, 12) and a straight
                // cut back to its start. It sits inside the previous hole, so it is enclosed twice
                // more and gets painted.
                moveTo(14.031f, 12.97f)
                curveTo(14.172f, 12.677f, 14.25f, 12.348f, 14.25f, 12f)
                curveTo(14.25f, 10.757f, 13.243f, 9.75f, 12f, 9.75f)
                curveTo(11.653f, 9.75f, 11.324f, 9.829f, 11.03f, 9.969f)
                lineTo(14.031f, 12.97f)
                close()
                // The fourth subpath is separate from the bar and forms the lower-left contour. It
                // is 1.5 units thick, from y 18.75 on its inner curve to y 20.25 on its outer one,
                // with rounded ends at (4.465, 7.65) and near (15.3, 19.1).
                moveTo(4.465f, 7.65f)
                curveTo(4.781f, 7.917f, 4.82f, 8.391f, 4.553f, 8.707f)
                curveTo(3.742f, 9.665f, 3.114f, 10.781f, 2.72f, 12.001f)
                curveTo(3.986f, 15.918f, 7.663f, 18.75f, 11.999f, 18.75f)
                curveTo(12.922f, 18.75f, 13.814f, 18.622f, 14.658f, 18.383f)
                curveTo(15.057f, 18.271f, 15.472f, 18.502f, 15.584f, 18.901f)
                curveTo(15.697f, 19.299f, 15.465f, 19.714f, 15.066f, 19.827f)
                curveTo(14.091f, 20.103f, 13.062f, 20.25f, 11.999f, 20.25f)
                curveTo(6.903f, 20.25f, 2.599f, 16.861f, 1.216f, 12.215f)
                curveTo(1.174f, 12.076f, 1.174f, 11.927f, 1.216f, 11.788f)
                curveTo(1.664f, 10.281f, 2.419f, 8.907f, 3.408f, 7.738f)
                curveTo(3.675f, 7.422f, 4.148f, 7.382f, 4.465f, 7.65f)
                close()
            }.nodes,
            pathFillType = PathFillType.EvenOdd,
            name = "",
            fill = SolidColor(Color(0xFF000000)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f
        )
    }.build().also { eyeSlashVector = it }
