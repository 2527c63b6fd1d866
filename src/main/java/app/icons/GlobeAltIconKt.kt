/*
 * Supplies a 24 by 24 dp vector glyph as an extension property on IconGroup. The glyph is a black
 * disk with rounded holes cut into it by the even-odd rule. The getter returns the cached vector
 * when the file-private field is set. Otherwise it builds the vector once, stores it through also,
 * and returns it, so later reads reuse the same instance.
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
private var globeAltVector: ImageVector? = null

/**
 * The elvis operator runs the builder only while the field is null. The 24-unit viewport equals
 * the default size, so path coordinates map one unit to one dp.
 */
val IconGroup.globeAlt: ImageVector
    get() = globeAltVector ?: ImageVector.Builder(
        name = "Globealt",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    ).apply {
        // All eleven subpaths share one addPath. Under EvenOdd fill, the large circle is painted,
        // and every region drawn inside it is enclosed twice and left empty. The painted strips
        // between neighbouring holes form the visible lines.
        addPath(
            pathData = PathBuilder().apply {
                // This is a small top-left hole between (5.139, 7.417) and (8.618, 4.473). The
                // hole at (16.935, 8.613) mirrors it across x = 12, since 24 − 5.139 = 18.861.
                moveTo(5.139f, 7.417f)
                curveTo(5.737f, 7.877f, 6.381f, 8.279f, 7.065f, 8.613f)
                curveTo(7.305f, 7.372f, 7.674f, 6.247f, 8.147f, 5.301f)
                curveTo(8.291f, 5.013f, 8.448f, 4.735f, 8.618f, 4.473f)
                curveTo(7.201f, 5.11f, 5.996f, 6.137f, 5.139f, 7.417f)
                close()
                // This is the outer boundary: a closed curve through (12, 2.25), (2.25, 12), (12,
                // 21.75) and (21.75, 12), which gives a radius of 9.75 around the center. Every
                // other subpath lies inside it.
                moveTo(12f, 2.25f)
                curveTo(8.353f, 2.25f, 5.175f, 4.252f, 3.504f, 7.214f)
                curveTo(2.705f, 8.628f, 2.25f, 10.262f, 2.25f, 12f)
                curveTo(2.25f, 12.842f, 2.357f, 13.66f, 2.558f, 14.44f)
                curveTo(3.641f, 18.644f, 7.457f, 21.75f, 12f, 21.75f)
                curveTo(16.543f, 21.75f, 20.358f, 18.644f, 21.442f, 14.44f)
                curveTo(21.643f, 13.66f, 21.75f, 12.842f, 21.75f, 12f)
                curveTo(21.75f, 10.262f, 21.295f, 8.628f, 20.496f, 7.214f)
                curveTo(18.825f, 4.252f, 15.647f, 2.25f, 12f, 2.25f)
                close()
                // This top hole spans y 3.75 to 9.75 at x = 12. The hole starting at (15.702,
                // 10.704) reaches up to y 11.25, so the painted strip between them is 1.5 units
                // thick.
                moveTo(12f, 3.75f)
                curveTo(11.194f, 3.75f, 10.263f, 4.423f, 9.489f, 5.971f)
                curveTo(9.048f, 6.853f, 8.698f, 7.951f, 8.484f, 9.19f)
                curveTo(9.59f, 9.553f, 10.772f, 9.75f, 12f, 9.75f)
                curveTo(13.228f, 9.75f, 14.41f, 9.553f, 15.516f, 9.19f)
                curveTo(15.302f, 7.951f, 14.952f, 6.853f, 14.511f, 5.971f)
                curveTo(13.737f, 4.423f, 12.806f, 3.75f, 12f, 3.75f)
                close()
                moveTo(16.935f, 8.613f)
                curveTo(16.695f, 7.372f, 16.326f, 6.247f, 15.853f, 5.301f)
                curveTo(15.709f, 5.013f, 15.552f, 4.735f, 15.382f, 4.473f)
                curveTo(16.799f, 5.11f, 18.004f, 6.137f, 18.861f, 7.417f)
                curveTo(18.264f, 7.877f, 17.619f, 8.279f, 16.935f, 8.613f)
                close()
                // This central hole spans roughly x 8.25 to 15.75, bulging up to y 11.25 and down
                // to y 15.75 at its middle.
                moveTo(15.702f, 10.704f)
                curveTo(14.53f, 11.059f, 13.287f, 11.25f, 12f, 11.25f)
                curveTo(10.713f, 11.25f, 9.47f, 11.059f, 8.298f, 10.704f)
                curveTo(8.267f, 11.126f, 8.25f, 11.558f, 8.25f, 12f)
                curveTo(8.25f, 13.224f, 8.377f, 14.378f, 8.602f, 15.415f)
                curveTo(9.7f, 15.635f, 10.837f, 15.75f, 12f, 15.75f)
                curveTo(13.163f, 15.75f, 14.3f, 15.635f, 15.398f, 15.415f)
                curveTo(15.623f, 14.378f, 15.75f, 13.224f, 15.75f, 12f)
                curveTo(15.75f, 11.558f, 15.733f, 11.126f, 15.702f, 10.704f)
                close()
                // This right-side hole reaches out to x 20.25, which leaves a 1.5-unit rim against
                // the outer radius at 21.75. The hole starting at (3.937, 13.753) mirrors it,
                // since 24 − 20.063 = 3.937.
                moveTo(17.003f, 15.014f)
                curveTo(17.164f, 14.062f, 17.25f, 13.048f, 17.25f, 12f)
                curveTo(17.25f, 11.373f, 17.219f, 10.759f, 17.16f, 10.163f)
                curveTo(18.023f, 9.78f, 18.836f, 9.305f, 19.585f, 8.749f)
                curveTo(20.013f, 9.746f, 20.25f, 10.845f, 20.25f, 12f)
                curveTo(20.25f, 12.602f, 20.186f, 13.189f, 20.063f, 13.753f)
                curveTo(19.094f, 14.267f, 18.07f, 14.691f, 17.003f, 15.014f)
                close()
                // This lower hole runs from y 17.25 at its top middle down to y 20.25. That leaves
                // a 1.5-unit strip below the central hole's y 15.75 and a 1.5-unit rim above the
                // outer edge at 21.75.
                moveTo(14.941f, 17.021f)
                curveTo(13.983f, 17.172f, 13f, 17.25f, 12f, 17.25f)
                curveTo(11f, 17.25f, 10.017f, 17.172f, 9.059f, 17.021f)
                curveTo(9.19f, 17.381f, 9.334f, 17.718f, 9.489f, 18.029f)
                curveTo(10.263f, 19.577f, 11.194f, 20.25f, 12f, 20.25f)
                curveTo(12.806f, 20.25f, 13.737f, 19.577f, 14.511f, 18.029f)
                curveTo(14.666f, 17.718f, 14.81f, 17.381f, 14.941f, 17.021f)
                close()
                // This is the lower-right hole next to the rim. The following subpath mirrors it
                // on the left, since 24 − 15.382 = 8.618.
                moveTo(15.382f, 19.527f)
                curveTo(15.552f, 19.265f, 15.709f, 18.987f, 15.853f, 18.699f)
                curveTo(16.156f, 18.093f, 16.417f, 17.412f, 16.628f, 16.674f)
                curveTo(17.565f, 16.436f, 18.473f, 16.128f, 19.348f, 15.755f)
                curveTo(18.496f, 17.42f, 17.094f, 18.757f, 15.382f, 19.527f)
                close()
                moveTo(8.618f, 19.527f)
                curveTo(8.448f, 19.265f, 8.291f, 18.987f, 8.147f, 18.699f)
                curveTo(7.844f, 18.093f, 7.583f, 17.412f, 7.372f, 16.674f)
                curveTo(6.435f, 16.436f, 5.527f, 16.128f, 4.652f, 15.755f)
                curveTo(5.505f, 17.42f, 6.906f, 18.757f, 8.618f, 19.527f)
                close()
                moveTo(3.937f, 13.753f)
                curveTo(4.906f, 14.267f, 5.93f, 14.691f, 6.997f, 15.014f)
                curveTo(6.836f, 14.062f, 6.75f, 13.048f, 6.75f, 12f)
                curveTo(6.75f, 11.373f, 6.781f, 10.759f, 6.84f, 10.163f)
                curveTo(5.977f, 9.78f, 5.164f, 9.305f, 4.415f, 8.749f)
                curveTo(3.987f, 9.746f, 3.75f, 10.845f, 3.75f, 12f)
                curveTo(3.75f, 12.602f, 3.814f, 13.189f, 3.937f, 13.753f)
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
    }.build().also { globeAltVector = it }
