/*
 * Defines an upward chevron as a filled 24 by 24 vector, built by the property getter and held in
 * this file's private cache. The cache is private to the file, so it does not clash with the
 * same-named variables in the other icon files.
 */
package app.icons

import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import app.icons.IconGroup
import androidx.compose.ui.graphics.vector.PathBuilder

// Built on first access and reused afterwards.
private var cachedIcon: ImageVector? = null

val IconGroup.ChevronUp: ImageVector
    get() {
        if (cachedIcon != null) return cachedIcon!!
        // The default size of 24dp over a 24-unit viewport maps one unit to one dp. The path is
        // filled black at full alpha, and because the stroke is null the cap, join and miter
        // arguments draw nothing.
        cachedIcon = ImageVector.Builder("Chevronup", Dp(24f), Dp(24f), 24f, 24f).addPath(PathBuilder().apply {
        moveTo(11.47f, 7.72f)
        curveTo(11.763f, 7.427f, 12.237f, 7.427f, 12.53f, 7.72f)
        lineTo(20.03f, 15.22f)
        curveTo(20.323f, 15.513f, 20.323f, 15.987f, 20.03f, 16.28f)
        curveTo(19.737f, 16.573f, 19.263f, 16.573f, 18.97f, 16.28f)
        // This is the inner apex. The arm edges lie on y = x - 4.81 and y = x - 2.689, and that
        // 2.121 offset divided by √2 gives arms 1.5 units thick.
        lineTo(12f, 9.311f)
        lineTo(5.03f, 16.28f)
        curveTo(4.737f, 16.573f, 4.263f, 16.573f, 3.97f, 16.28f)
        curveTo(3.677f, 15.987f, 3.677f, 15.513f, 3.97f, 15.22f)
        lineTo(11.47f, 7.72f)
        close()
    }.nodes, PathFillType.EvenOdd, "", SolidColor(Color(0xFF000000)), 1f, null, 1f, 0f, StrokeCap.Butt, StrokeJoin.Miter, 4f).build()
        return cachedIcon!!
    }
