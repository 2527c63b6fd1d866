/*
 * Defines a vector image as an extension property on IconGroup, built once and then memoized. The
 * getter returns the stored ImageVector when one exists. Otherwise it builds one opaque black,
 * even-odd filled path from three closed subpaths, stores the result and returns it, so later
 * reads get that same instance.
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
 * Stays null until the getter's first run. Only the getter's also block assigns it.
 */
private var cache: ImageVector? = null

public val IconGroup.ChatBubbleLeftRight: ImageVector
    get() {
        // Copied into a local val because a mutable top-level property cannot be smart cast to
        // non-null after the check.
        val current = cache
        if (current != null) return current

        // Size and viewport are both 24 by 24, so one path unit is one dp. With stroke null and
        // width 0, only the fill draws. build() turns the builder into the ImageVector that also
        // then caches.
        return ImageVector.Builder("Chatbubbleleftright", Dp(24f),
                Dp(24f), 24f, 24f).path(fill = SolidColor(Color(0xFF000000)), fillAlpha =
                1f, stroke = null, strokeAlpha = 1f, strokeLineWidth = 0f, strokeLineCap =
                StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd) {
            // The first subpath is the outer boundary, from x 1.5 to 22.5, with two pointed
            // extensions reaching down to (6, 21) and (19.5, 20.25).
            moveTo(4.913f, 2.658f)
            curveTo(6.988f, 2.389f, 9.103f, 2.25f, 11.25f, 2.25f)
            curveTo(13.397f, 2.25f, 15.512f, 2.389f, 17.587f, 2.658f)
            curveTo(19.595f, 2.919f, 21.0f, 4.667f, 21.0f, 6.637f)
            verticalLineTo(8.024f)
            curveTo(21.911f, 8.533f, 22.5f, 9.517f, 22.5f, 10.608f)
            verticalLineTo(14.894f)
            curveTo(22.5f, 16.402f, 21.372f, 17.708f, 19.831f, 17.834f)
            curveTo(19.721f, 17.843f, 19.61f, 17.852f, 19.5f, 17.86f)
            verticalLineTo(20.25f)
            curveTo(19.5f, 20.553f, 19.317f, 20.827f, 19.037f, 20.943f)
            curveTo(18.757f, 21.059f, 18.434f, 20.995f, 18.22f, 20.78f)
            lineTo(15.438f, 17.999f)
            curveTo(14.17f, 17.991f, 12.913f, 17.936f, 11.669f, 17.834f)
            curveTo(11.468f, 17.818f, 11.272f, 17.781f, 11.085f, 17.725f)
            lineTo(7.28f, 21.53f)
            curveTo(7.066f, 21.745f, 6.743f, 21.809f, 6.463f, 21.693f)
            curveTo(6.183f, 21.577f, 6.0f, 21.303f, 6.0f, 21.0f)
            verticalLineTo(16.971f)
            curveTo(5.636f, 16.932f, 5.274f, 16.889f, 4.913f, 16.842f)
            curveTo(2.905f, 16.581f, 1.5f, 14.833f, 1.5f, 12.863f)
            verticalLineTo(6.637f)
            curveTo(1.5f, 4.667f, 2.905f, 2.919f, 4.913f, 2.658f)
            close()
            // This subpath lies wholly inside the first, so even-odd filling makes it a hole. Its
            // left edge at x 3, against the outer edge at 1.5, leaves an outline 1.5 units thick.
            moveTo(9.781f, 16.909f)
            curveTo(9.291f, 16.375f, 9.0f, 15.662f, 9.0f, 14.894f)
            verticalLineTo(10.608f)
            curveTo(9.0f, 9.103f, 10.125f, 7.797f, 11.664f, 7.669f)
            curveTo(13.011f, 7.557f, 14.374f, 7.5f, 15.75f, 7.5f)
            curveTo(17.012f, 7.5f, 18.262f, 7.548f, 19.5f, 7.642f)
            verticalLineTo(6.637f)
            curveTo(19.5f, 5.365f, 18.601f, 4.302f, 17.394f, 4.146f)
            curveTo(15.383f, 3.885f, 13.333f, 3.75f, 11.25f, 3.75f)
            curveTo(9.168f, 3.75f, 7.117f, 3.885f, 5.106f, 4.146f)
            curveTo(3.899f, 4.302f, 3.0f, 5.365f, 3.0f, 6.637f)
            verticalLineTo(12.863f)
            curveTo(3.0f, 14.135f, 3.899f, 15.198f, 5.106f, 15.354f)
            curveTo(5.674f, 15.428f, 6.245f, 15.492f, 6.819f, 15.545f)
            curveTo(7.205f, 15.581f, 7.5f, 15.905f, 7.5f, 16.292f)
            verticalLineTo(19.189f)
            lineTo(9.781f, 16.909f)
            close()
            // This subpath is inside the first but apart from the second, so it is cut out too.
            // Its top at y 9 is 1.5 below the second hole's edge near y 7.5, and that gap stays
            // filled.
            moveTo(15.75f, 9.0f)
            curveTo(14.416f, 9.0f, 13.094f, 9.055f, 11.788f, 9.164f)
            curveTo(11.065f, 9.224f, 10.5f, 9.844f, 10.5f, 10.608f)
            verticalLineTo(14.894f)
            curveTo(10.5f, 15.455f, 10.808f, 15.943f, 11.258f, 16.183f)
            curveTo(11.417f, 16.268f, 11.597f, 16.323f, 11.791f, 16.339f)
            curveTo(13.096f, 16.446f, 14.417f, 16.5f, 15.75f, 16.5f)
            curveTo(15.949f, 16.5f, 16.14f, 16.579f, 16.28f, 16.72f)
            lineTo(18.0f, 18.439f)
            verticalLineTo(17.159f)
            curveTo(18.0f, 16.763f, 18.309f, 16.435f, 18.705f, 16.411f)
            curveTo(19.04f, 16.39f, 19.375f, 16.366f, 19.709f, 16.339f)
            curveTo(20.433f, 16.28f, 21.0f, 15.659f, 21.0f, 14.894f)
            verticalLineTo(10.608f)
            curveTo(21.0f, 9.957f, 20.587f, 9.407f, 20.02f, 9.225f)
            curveTo(19.923f, 9.194f, 19.82f, 9.173f, 19.712f, 9.164f)
            curveTo(18.406f, 9.055f, 17.084f, 9.0f, 15.75f, 9.0f)
            close()
        }.build().also { cache = it }
    }
