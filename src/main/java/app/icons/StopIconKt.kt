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

val IconGroup.Stop: ImageVector
    get() {
        if (cachedIcon != null) return cachedIcon!!
        cachedIcon = ImageVector.Builder("Stop", Dp(24f), Dp(24f), 24f, 24f).addPath(PathBuilder().apply {
        // This first half is enclosed twice, so it renders empty. Its arc lies 8.25 from the
        // centre, since sqrt(5.28² + 6.34²) ≈ 8.25, which leaves a ring 1.5 wide.
        moveTo(6.72f, 5.66f)
        lineTo(18.34f, 17.279f)
        curveTo(21.045f, 14.038f, 20.877f, 9.209f, 17.834f, 6.166f)
        curveTo(14.791f, 3.123f, 9.962f, 2.954f, 6.72f, 5.66f)
        close()
        // This edge lies on y = x + 1.06, and the first half's edge lies on y = x - 1.06. The 2.12
        // offset divided by √2 leaves a filled bar 1.5 wide between the holes.
        moveTo(17.279f, 18.34f)
        lineTo(5.66f, 6.72f)
        curveTo(2.954f, 9.962f, 3.123f, 14.791f, 6.166f, 17.834f)
        curveTo(9.209f, 20.877f, 14.038f, 21.045f, 17.279f, 18.34f)
        close()
        moveTo(5.106f, 5.106f)
        curveTo(8.913f, 1.298f, 15.087f, 1.298f, 18.894f, 5.106f)
        curveTo(22.702f, 8.913f, 22.702f, 15.087f, 18.894f, 18.894f)
        curveTo(15.087f, 22.702f, 8.913f, 22.702f, 5.106f, 18.894f)
        curveTo(1.298f, 15.087f, 1.298f, 8.913f, 5.106f, 5.106f)
        close()
    }.nodes, PathFillType.EvenOdd, "", SolidColor(Color(0xFF000000)), 1f, null, 1f, 0f, StrokeCap.Butt, StrokeJoin.Miter, 4f).build()
        return cachedIcon!!
    }
