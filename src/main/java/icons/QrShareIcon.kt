/*
 * Builds a 360×812 vector of filled shapes on the first read of QrShareIcon, stores it in the
 * private icon field and returns that instance on every later read. Each shape has its own
 * PathBuilder and SolidColor and is added in order, so later paths paint over earlier ones where
 * they overlap.
 */
package icons

import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * Lazily built vector icon, cached in a top-level field after the first read of QrShareIcon.
 */
private var icon: ImageVector? = null

val QrShareIcon: ImageVector
    get() {
        // Copied into a local because Kotlin will not smart-cast a mutable top-level property
        // after its null check.
        val imageVector = icon
        if (imageVector != null) {
            if (imageVector == null) {
                throw IllegalArgumentException("Required value was null.")
            }
            return imageVector
        }
        // Size and viewport are both 360×812, so one path unit is one dp at the default size.
        val builder = ImageVector.Builder("Bkg_qr_share", 360.dp, 812.dp, 360.0f, 812.0f)
        // Identity group: no rotation, scale 1, no translation and EmptyPath as clip, so it
        // neither moves nor clips its paths.
        builder.addGroup("", 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, EmptyPath)
        val solidColor = SolidColor(Color(4294827150L))
        val pathBuilder = PathBuilder()
        // Four segments of radius 4.69 trace a circle; their end offsets cancel (x: −4.31 − 5.04 +
        // 4.31 + 5.04 = 0, likewise y), so it returns to its start without close().
        pathBuilder.moveTo(330.79f, 106.35f)
        pathBuilder.curveToRelative(0.2f, -2.58f, -1.73f, -4.84f, -4.31f, -5.04f)
        pathBuilder.arcToRelative(4.69f, 4.69f, 0.0f, false, false, -5.04f, 4.31f)
        pathBuilder.arcToRelative(4.69f, 4.69f, 0.0f, false, false, 4.31f, 5.04f)
        pathBuilder.curveToRelative(2.58f, 0.2f, 4.83f, -1.73f, 5.04f, -4.31f)
        // Non-zero fill, no name, full fill alpha and stroke null; the stroke alpha, width, cap,
        // join and miter then have no effect. Every later addPath repeats these.
        builder.addPath(pathBuilder.nodes, PathFillType.NonZero, "", solidColor, 1.0f, null, 1.0f, 1.0f, StrokeCap.Butt, StrokeJoin.Miter, 1.0f)
        // Same literal as solidColor4; solidColor5 and 7, and solidColor and 6, also match.
        val solidColor2 = SolidColor(Color(4290698438L))
        val pathBuilder2 = PathBuilder()
        pathBuilder2.moveTo(221.76f, 133.9f)
        // Edges of about 13.5 units (√(11.41² + 7.18²)) alternate with corner curves, giving a
        // tilted rounded square.
        pathBuilder2.lineToRelative(-11.41f, -7.18f)
        pathBuilder2.curveToRelative(-1.53f, -0.97f, -3.56f, -0.5f, -4.53f, 1.04f)
        pathBuilder2.lineToRelative(-7.31f, 11.61f)
        pathBuilder2.arcToRelative(3.28f, 3.28f, 0.0f, false, false, 1.02f, 4.53f)
        pathBuilder2.lineToRelative(11.41f, 7.18f)
        pathBuilder2.curveToRelative(1.53f, 0.96f, 3.56f, 0.5f, 4.53f, -1.04f)
        pathBuilder2.lineToRelative(7.31f, -11.61f)
        pathBuilder2.curveToRelative(0.97f, -1.54f, 0.51f, -3.57f, -1.02f, -4.53f)
        builder.addPath(pathBuilder2.nodes, PathFillType.NonZero, "", solidColor2, 1.0f, null, 1.0f, 1.0f, StrokeCap.Butt, StrokeJoin.Miter, 1.0f)
        val solidColor3 = SolidColor(Color(4294946176L))
        val pathBuilder3 = PathBuilder()
        // The relative lines and curve enclose a quarter-disc shaped wedge, closed with close().
        pathBuilder3.moveTo(83.93f, 738.79f)
        pathBuilder3.lineToRelative(-1.47f, 30.81f)
        pathBuilder3.curveToRelative(-17.01f, -0.81f, -30.16f, -15.27f, -29.35f, -32.28f)
        pathBuilder3.lineToRelative(30.81f, 1.47f)
        pathBuilder3.close()
        builder.addPath(pathBuilder3.nodes, PathFillType.NonZero, "", solidColor3, 1.0f, null, 1.0f, 1.0f, StrokeCap.Butt, StrokeJoin.Miter, 1.0f)
        val solidColor4 = SolidColor(Color(4290698438L))
        val pathBuilder4 = PathBuilder()
        pathBuilder4.moveTo(269.59f, 502.44f)
        // Each curve spans a chord of about 42.1 units (√(27.38² + 31.98²)); a quarter circle's
        // chord is r√2, so the radius is near 29.8.
        pathBuilder4.curveToRelative(1.28f, -16.4f, -10.98f, -30.71f, -27.38f, -31.98f)
        pathBuilder4.curveToRelative(-16.41f, -1.27f, -30.75f, 10.94f, -32.02f, 27.34f)
        pathBuilder4.curveToRelative(-1.28f, 16.47f, 10.98f, 30.77f, 27.39f, 32.04f)
        // This curve's control points mirror the neighbouring curves, whose offsets stay within
        // about 33 units.
        pathBuilder4.curveToRelative(16.4f, 1.27f, 30.74f, -11.0f, 32.02f, -27.4f)
        pathBuilder4.close()
        builder.addPath(pathBuilder4.nodes, PathFillType.NonZero, "", solidColor4, 1.0f, null, 1.0f, 1.0f, StrokeCap.Butt, StrokeJoin.Miter, 1.0f)
        // Nested in the first group, which is still open, so the last three paths sit inside both.
        builder.addGroup("", 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, EmptyPath)
        val solidColor5 = SolidColor(Color(4291751155L))
        val pathBuilder5 = PathBuilder()
        pathBuilder5.moveTo(407.42f, 297.0f)
        // Starting right of the 360-unit width at x 407.42, the bar's long sides run about 112
        // units (√(86.13² + 71.87²)).
        pathBuilder5.lineToRelative(-86.13f, 71.87f)
        pathBuilder5.curveToRelative(-10.53f, 8.78f, -26.09f, 7.57f, -34.73f, -2.71f)
        pathBuilder5.lineToRelative(-8.14f, -9.69f)
        pathBuilder5.lineToRelative(86.13f, -71.87f)
        pathBuilder5.curveToRelative(10.53f, -8.78f, 26.08f, -7.57f, 34.73f, 2.71f)
        pathBuilder5.lineToRelative(8.15f, 9.69f)
        pathBuilder5.close()
        builder.addPath(pathBuilder5.nodes, PathFillType.NonZero, "", solidColor5, 1.0f, null, 1.0f, 1.0f, StrokeCap.Butt, StrokeJoin.Miter, 1.0f)
        val solidColor6 = SolidColor(Color(4294827150L))
        val pathBuilder6 = PathBuilder()
        // First of two subpaths sharing one fill; its line ends at x −21.71, left of the viewport.
        pathBuilder6.moveTo(39.67f, 439.741f)
        pathBuilder6.lineToRelative(-61.38f, -25.99f)
        pathBuilder6.curveToRelative(14.34f, -33.88f, 53.49f, -49.73f, 87.37f, -35.39f)
        pathBuilder6.close()
        pathBuilder6.moveTo(44.24f, 153.44f)
        pathBuilder6.lineToRelative(-92.73f, -63.13f)
        pathBuilder6.curveToRelative(-11.33f, -7.71f, -14.43f, -23.01f, -6.92f, -34.13f)
        pathBuilder6.lineToRelative(7.08f, -10.49f)
        pathBuilder6.lineToRelative(92.73f, 63.12f)
        pathBuilder6.curveToRelative(11.33f, 7.71f, 14.43f, 23.01f, 6.92f, 34.14f)
        pathBuilder6.close()
        builder.addPath(pathBuilder6.nodes, PathFillType.NonZero, "", solidColor6, 1.0f, null, 1.0f, 1.0f, StrokeCap.Butt, StrokeJoin.Miter, 1.0f)
        val solidColor7 = SolidColor(Color(4291751155L))
        val pathBuilder7 = PathBuilder()
        // At y 830.901 this bar starts below the 812-unit viewport height.
        pathBuilder7.moveTo(188.17f, 830.901f)
        pathBuilder7.lineToRelative(98.54f, -53.6f)
        pathBuilder7.curveToRelative(12.04f, -6.55f, 27.06f, -2.31f, 33.52f, 9.46f)
        pathBuilder7.lineToRelative(6.09f, 11.09f)
        pathBuilder7.lineToRelative(-98.54f, 53.6f)
        pathBuilder7.curveToRelative(-12.04f, 6.55f, -27.06f, 2.31f, -33.53f, -9.46f)
        pathBuilder7.lineToRelative(-6.09f, -11.1f)
        pathBuilder7.close()
        builder.addPath(pathBuilder7.nodes, PathFillType.NonZero, "", solidColor7, 1.0f, null, 1.0f, 1.0f, StrokeCap.Butt, StrokeJoin.Miter, 1.0f)
        // One clearGroup per addGroup, closing the nested group first.
        builder.clearGroup()
        builder.clearGroup()
        val build = builder.build()
        // Stored before returning, so the next read takes the early return instead of rebuilding.
        icon = build
        if (build == null) {
            throw IllegalArgumentException("Required value was null.")
        }
        return build
    }
