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

val IconGroup.DevicePhoneMobile: ImageVector
    get() {
        if (cachedIcon != null) return cachedIcon!!
        cachedIcon = ImageVector.Builder("Devicephonemobile", Dp(24f), Dp(24f), 24f, 24f).addPath(PathBuilder().apply {
        // This is the inner outline, from x 6.75 to 17.25. It lies inside the outer one, so
        // even-odd counts its area as enclosed twice and leaves it empty. That leaves a frame 1.5
        // units wide (6.75 - 5.25).
        moveTo(8.25f, 2.25f)
        curveTo(7.422f, 2.25f, 6.75f, 2.922f, 6.75f, 3.75f)
        verticalLineTo(20.25f)
        curveTo(6.75f, 21.078f, 7.422f, 21.75f, 8.25f, 21.75f)
        horizontalLineTo(15.75f)
        curveTo(16.578f, 21.75f, 17.25f, 21.078f, 17.25f, 20.25f)
        verticalLineTo(3.75f)
        curveTo(17.25f, 2.922f, 16.578f, 2.25f, 15.75f, 2.25f)
        // The dip down to y 3.75 between x 9.75 and 14.25 keeps that strip out of the inner
        // contour, so it stays filled as a notch hanging from the frame.
        horizontalLineTo(14.25f)
        verticalLineTo(3f)
        curveTo(14.25f, 3.414f, 13.914f, 3.75f, 13.5f, 3.75f)
        horizontalLineTo(10.5f)
        curveTo(10.086f, 3.75f, 9.75f, 3.414f, 9.75f, 3f)
        verticalLineTo(2.25f)
        horizontalLineTo(8.25f)
        close()
        moveTo(5.25f, 3.75f)
        curveTo(5.25f, 2.093f, 6.593f, 0.75f, 8.25f, 0.75f)
        horizontalLineTo(15.75f)
        curveTo(17.407f, 0.75f, 18.75f, 2.093f, 18.75f, 3.75f)
        verticalLineTo(20.25f)
        curveTo(18.75f, 21.907f, 17.407f, 23.25f, 15.75f, 23.25f)
        horizontalLineTo(8.25f)
        curveTo(6.593f, 23.25f, 5.25f, 21.907f, 5.25f, 20.25f)
        verticalLineTo(3.75f)
        close()
        // The pill is enclosed by all three contours, an odd count, so even-odd fills it solid
        // inside the empty screen.
        moveTo(9.75f, 20.25f)
        curveTo(9.75f, 19.836f, 10.086f, 19.5f, 10.5f, 19.5f)
        horizontalLineTo(13.5f)
        curveTo(13.914f, 19.5f, 14.25f, 19.836f, 14.25f, 20.25f)
        curveTo(14.25f, 20.664f, 13.914f, 21f, 13.5f, 21f)
        horizontalLineTo(10.5f)
        curveTo(10.086f, 21f, 9.75f, 20.664f, 9.75f, 20.25f)
        close()
    }.nodes, PathFillType.EvenOdd, "", SolidColor(Color(0xFF000000)), 1f, null, 1f, 0f, StrokeCap.Butt, StrokeJoin.Miter, 4f).build()
        return cachedIcon!!
    }
