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

val IconGroup.Switch: ImageVector
    get() {
        if (cachedIcon != null) return cachedIcon!!
        cachedIcon = ImageVector.Builder("Switch", Dp(24f), Dp(24f), 24f, 24f).addPath(PathBuilder().apply {
        // The outer track runs left along the top, down the left end, right along the bottom and
        // up the right end.
        moveTo(17.133f, 6f)
        horizontalLineTo(6.867f)
        curveTo(4.771f, 6f, 2.834f, 7.144f, 1.786f, 9f)
        curveTo(0.738f, 10.856f, 0.738f, 13.144f, 1.786f, 15f)
        curveTo(2.834f, 16.856f, 4.771f, 18f, 6.867f, 18f)
        horizontalLineTo(17.133f)
        curveTo(19.229f, 18f, 21.166f, 16.856f, 22.214f, 15f)
        curveTo(23.262f, 13.144f, 23.262f, 10.856f, 22.214f, 9f)
        curveTo(21.166f, 7.144f, 19.229f, 6f, 17.133f, 6f)
        close()
        // The inner outline runs the other way: left along the bottom and up the left end. Under
        // NonZero the two windings cancel inside it, which empties the interior and leaves a wall
        // 1.5 thick (7.5 - 6).
        moveTo(17.133f, 16.5f)
        horizontalLineTo(6.867f)
        curveTo(5.295f, 16.5f, 3.843f, 15.642f, 3.056f, 14.25f)
        curveTo(2.271f, 12.858f, 2.271f, 11.142f, 3.056f, 9.75f)
        curveTo(3.843f, 8.358f, 5.295f, 7.5f, 6.867f, 7.5f)
        horizontalLineTo(17.133f)
        curveTo(18.705f, 7.5f, 20.157f, 8.358f, 20.944f, 9.75f)
        curveTo(21.729f, 11.142f, 21.729f, 12.858f, 20.944f, 14.25f)
        curveTo(20.157f, 15.642f, 18.705f, 16.5f, 17.133f, 16.5f)
        close()
        // The knob also runs opposite to the outer track, so inside it the winding totals non-zero
        // again and it fills. Reversing any one contour would change which areas show.
        moveTo(19.883f, 12f)
        curveTo(19.883f, 13.289f, 19.124f, 14.452f, 17.959f, 14.945f)
        curveTo(16.795f, 15.438f, 15.454f, 15.166f, 14.563f, 14.254f)
        curveTo(13.671f, 13.343f, 13.405f, 11.971f, 13.887f, 10.78f)
        curveTo(14.37f, 9.589f, 15.506f, 8.813f, 16.767f, 8.813f)
        curveTo(18.488f, 8.813f, 19.883f, 10.239f, 19.883f, 12f)
        close()
    }.nodes, PathFillType.NonZero, "", SolidColor(Color(0xFF000000)), 1f, null, 1f, 0f, StrokeCap.Butt, StrokeJoin.Miter, 4f).build()
        return cachedIcon!!
    }
