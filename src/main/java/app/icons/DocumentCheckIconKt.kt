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

val IconGroup.DocumentCheck: ImageVector
    get() {
        if (cachedIcon != null) return cachedIcon!!
        cachedIcon = ImageVector.Builder("Documentcheck", Dp(24f), Dp(24f), 24f, 24f).addPath(PathBuilder().apply {
        // This is the inner page outline. Because it sits inside the outer outline, it is enclosed
        // twice and renders hollow, leaving a border 1.5 units wide (5.25 - 3.75).
        moveTo(5.625f, 3f)
        curveTo(5.418f, 3f, 5.25f, 3.168f, 5.25f, 3.375f)
        verticalLineTo(20.625f)
        curveTo(5.25f, 20.832f, 5.418f, 21f, 5.625f, 21f)
        horizontalLineTo(18.375f)
        curveTo(18.582f, 21f, 18.75f, 20.832f, 18.75f, 20.625f)
        verticalLineTo(11.625f)
        // This corner turns inward from (18.75, 11.625) toward the fold, so the area above and
        // right of it falls outside the inner contour.
        curveTo(18.75f, 10.175f, 17.575f, 9f, 16.125f, 9f)
        horizontalLineTo(14.625f)
        curveTo(13.59f, 9f, 12.75f, 8.161f, 12.75f, 7.125f)
        verticalLineTo(5.625f)
        curveTo(12.75f, 4.175f, 11.575f, 3f, 10.125f, 3f)
        horizontalLineTo(5.625f)
        close()
        // The fold piece lies outside the inner outline but inside the outer one. That makes two
        // enclosures, so even-odd cuts it out of the border as a gap.
        moveTo(13.757f, 3.668f)
        curveTo(14.071f, 4.25f, 14.25f, 4.917f, 14.25f, 5.625f)
        verticalLineTo(7.125f)
        curveTo(14.25f, 7.332f, 14.418f, 7.5f, 14.625f, 7.5f)
        horizontalLineTo(16.125f)
        curveTo(16.833f, 7.5f, 17.5f, 7.679f, 18.082f, 7.993f)
        curveTo(17.249f, 6.055f, 15.694f, 4.501f, 13.757f, 3.668f)
        close()
        moveTo(20.25f, 20.625f)
        curveTo(20.25f, 21.66f, 19.41f, 22.5f, 18.375f, 22.5f)
        horizontalLineTo(5.625f)
        curveTo(4.589f, 22.5f, 3.75f, 21.66f, 3.75f, 20.625f)
        verticalLineTo(3.375f)
        curveTo(3.75f, 2.339f, 4.589f, 1.5f, 5.625f, 1.5f)
        horizontalLineTo(10.5f)
        // The outer top-right corner sweeps from (10.5, 1.5) to (20.25, 11.25) rather than forming
        // a square corner, which wraps it around the fold.
        curveTo(15.885f, 1.5f, 20.25f, 5.865f, 20.25f, 11.25f)
        verticalLineTo(20.625f)
        close()
        // The check is inside both page outlines, three enclosures in all, so it fills. Its short
        // arm has edges on y = x + 4.94 and y = x + 7.06, which makes it 1.5 wide.
        moveTo(15.436f, 11.39f)
        curveTo(15.773f, 11.63f, 15.851f, 12.099f, 15.61f, 12.436f)
        lineTo(11.86f, 17.686f)
        curveTo(11.732f, 17.865f, 11.532f, 17.979f, 11.312f, 17.997f)
        curveTo(11.092f, 18.016f, 10.876f, 17.936f, 10.72f, 17.78f)
        lineTo(8.47f, 15.53f)
        curveTo(8.177f, 15.237f, 8.177f, 14.763f, 8.47f, 14.47f)
        curveTo(8.763f, 14.177f, 9.237f, 14.177f, 9.53f, 14.47f)
        lineTo(11.154f, 16.094f)
        lineTo(14.39f, 11.564f)
        curveTo(14.63f, 11.227f, 15.099f, 11.149f, 15.436f, 11.39f)
        close()
    }.nodes, PathFillType.EvenOdd, "", SolidColor(Color(0xFF000000)), 1f, null, 1f, 0f, StrokeCap.Butt, StrokeJoin.Miter, 4f).build()
        return cachedIcon!!
    }
