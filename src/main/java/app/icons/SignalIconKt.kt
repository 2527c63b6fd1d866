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

val IconGroup.Signal: ImageVector
    get() {
        if (cachedIcon != null) return cachedIcon!!
        cachedIcon = ImageVector.Builder("Signal", Dp(24f), Dp(24f), 24f, 24f).addPath(PathBuilder().apply {
        // This is the outermost left band. Its inner edge starts at (5.636, 5.636), which is 6.364
        // from the centre on each axis, so 6.364 × √2 ≈ 9.0 away. Its outer edge is at about 10.5,
        // giving a band 1.5 wide.
        moveTo(5.636f, 4.575f)
        curveTo(5.929f, 4.868f, 5.929f, 5.343f, 5.636f, 5.636f)
        curveTo(2.121f, 9.151f, 2.121f, 14.849f, 5.636f, 18.364f)
        // This curve and the next one round the band's tip. Together they make a half turn of
        // radius 0.75 from the 9.0 edge to the 10.5 edge, passing through the corner point (5.636,
        // 19.424).
        curveTo(5.929f, 18.657f, 5.929f, 19.132f, 5.636f, 19.424f)
        curveTo(5.343f, 19.717f, 4.868f, 19.717f, 4.575f, 19.424f)
        // This is the outer arc. The cubic's midpoint x is (4.575 + 3·0.475 + 3·0.475 + 4.575) / 8
        // = 1.5, exactly 10.5 left of the centre, so the curve stays on the band's radius.
        curveTo(0.475f, 15.324f, 0.475f, 8.676f, 4.575f, 4.575f)
        curveTo(4.868f, 4.282f, 5.343f, 4.282f, 5.636f, 4.575f)
        close()
        // The right-hand bands mirror the left ones across x = 12. For example, 5.636 becomes 24 -
        // 5.636 = 18.364.
        moveTo(18.364f, 4.575f)
        curveTo(18.657f, 4.282f, 19.132f, 4.282f, 19.425f, 4.575f)
        curveTo(23.525f, 8.676f, 23.525f, 15.324f, 19.425f, 19.424f)
        curveTo(19.132f, 19.717f, 18.657f, 19.717f, 18.364f, 19.424f)
        curveTo(18.071f, 19.132f, 18.071f, 18.657f, 18.364f, 18.364f)
        curveTo(21.879f, 14.849f, 21.879f, 9.151f, 18.364f, 5.636f)
        curveTo(18.071f, 5.343f, 18.071f, 4.868f, 18.364f, 4.575f)
        close()
        // The middle pair has edges about 6.0 and 7.5 from the centre. For example, (12 - 7.757) ×
        // √2 ≈ 6.0.
        moveTo(7.757f, 6.696f)
        curveTo(8.05f, 6.989f, 8.05f, 7.464f, 7.757f, 7.757f)
        curveTo(5.414f, 10.1f, 5.414f, 13.899f, 7.757f, 16.242f)
        curveTo(8.05f, 16.535f, 8.05f, 17.01f, 7.757f, 17.303f)
        curveTo(7.464f, 17.596f, 6.99f, 17.596f, 6.697f, 17.303f)
        curveTo(3.768f, 14.374f, 3.768f, 9.625f, 6.697f, 6.696f)
        curveTo(6.99f, 6.404f, 7.464f, 6.404f, 7.757f, 6.696f)
        close()
        moveTo(16.243f, 6.696f)
        curveTo(16.535f, 6.404f, 17.01f, 6.404f, 17.303f, 6.696f)
        curveTo(20.232f, 9.625f, 20.232f, 14.374f, 17.303f, 17.303f)
        curveTo(17.01f, 17.596f, 16.535f, 17.596f, 16.243f, 17.303f)
        curveTo(15.95f, 17.01f, 15.95f, 16.535f, 16.243f, 16.242f)
        curveTo(18.586f, 13.899f, 18.586f, 10.1f, 16.243f, 7.757f)
        curveTo(15.95f, 7.464f, 15.95f, 6.989f, 16.243f, 6.696f)
        close()
        // The inner pair has edges about 3.0 and 4.5 from the centre, leaving a 1.5 gap to the
        // middle pair.
        moveTo(9.879f, 8.818f)
        curveTo(10.172f, 9.111f, 10.172f, 9.586f, 9.879f, 9.878f)
        curveTo(8.707f, 11.05f, 8.707f, 12.95f, 9.879f, 14.121f)
        curveTo(10.172f, 14.414f, 10.172f, 14.889f, 9.879f, 15.182f)
        curveTo(9.586f, 15.475f, 9.111f, 15.475f, 8.818f, 15.182f)
        curveTo(7.061f, 13.424f, 7.061f, 10.575f, 8.818f, 8.818f)
        curveTo(9.111f, 8.525f, 9.586f, 8.525f, 9.879f, 8.818f)
        close()
        moveTo(14.121f, 8.818f)
        curveTo(14.414f, 8.525f, 14.889f, 8.525f, 15.182f, 8.818f)
        curveTo(16.939f, 10.575f, 16.939f, 13.424f, 15.182f, 15.182f)
        curveTo(14.889f, 15.475f, 14.414f, 15.475f, 14.121f, 15.182f)
        curveTo(13.828f, 14.889f, 13.828f, 14.414f, 14.121f, 14.121f)
        curveTo(15.293f, 12.95f, 15.293f, 11.05f, 14.121f, 9.878f)
        curveTo(13.828f, 9.586f, 13.828f, 9.111f, 14.121f, 8.818f)
        close()
        // This is the centre dot, radius 1.125 around (12, 12), traced as four quarter curves. It
        // sits well inside the 3.0 gap.
        moveTo(10.875f, 12f)
        curveTo(10.875f, 11.378f, 11.379f, 10.875f, 12f, 10.875f)
        curveTo(12.621f, 10.875f, 13.125f, 11.378f, 13.125f, 12f)
        curveTo(13.125f, 12.621f, 12.621f, 13.125f, 12f, 13.125f)
        curveTo(11.379f, 13.125f, 10.875f, 12.621f, 10.875f, 12f)
        close()
    }.nodes, PathFillType.EvenOdd, "", SolidColor(Color(0xFF000000)), 1f, null, 1f, 0f, StrokeCap.Butt, StrokeJoin.Miter, 4f).build()
        return cachedIcon!!
    }
