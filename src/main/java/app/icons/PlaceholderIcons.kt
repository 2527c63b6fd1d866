/*
 * Gives each IconGroup getter a vector built from simple shapes on a 24-unit grid. A getter passes
 * placeholder a distinct name and a PathBuilder lambda, and placeholder returns the vector stored
 * for that name or runs the lambda and stores the result. poly, rect and circle each append one
 * closed subpath to the same builder, so a getter that calls several of them yields one path whose
 * overlaps become holes.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.unit.dp

// The icons of the set whose paths the sources lack: each is its own plain filled shape (even-odd,
// so a shape laid over another cuts it out), built on first access and reused, until the art comes in.
private val placeholders = HashMap<String, ImageVector>()

/**
 * The map is keyed only by name, so every later read of a getter returns the same ImageVector
 * instance; the map is private to this file and nothing here removes entries.
 */
private fun placeholder(name: String, shape: PathBuilder.() -> Unit): ImageVector = placeholders.getOrPut(name) {
    // The default size is 24dp over a 24-unit viewport, so a coordinate of 12 is the centre at any
    // drawn size.
    ImageVector.Builder(name, 24.dp, 24.dp, 24f, 24f)
        .addPath(pathData = PathData(shape), pathFillType = PathFillType.EvenOdd, fill = SolidColor(Color.Black))
        .build()
}

/**
 * Takes flat x,y pairs: the first pair starts the subpath, each later pair adds a straight edge,
 * and close joins back to the start; it needs an even count of at least two, since an odd count
 * reads past the array end and throws.
 */
private fun PathBuilder.poly(vararg xy: Float) {
    moveTo(xy[0], xy[1])
    // For poly(3f, 8f, 6f, 8f, 12f, 14f), i takes 2 and then 4, giving lineTo(6, 8) and then
    // lineTo(12, 14).
    for (i in 2 until xy.size step 2) lineTo(xy[i], xy[i + 1])
    close()
}

/**
 * The corners run top-left, top-right, bottom-right, bottom-left, so rect(11f, 10f, 13f, 17f) is a
 * 2 by 7 bar.
 */
private fun PathBuilder.rect(left: Float, top: Float, right: Float, bottom: Float) = poly(left, top, right, top, right, bottom, left, bottom)

/**
 * The circle is drawn as two half arcs, from the left point to the right point and back, because
 * an SVG-style arc that ends where it starts draws nothing; circle(12f, 12f, 10f) spans 2 to 22 on
 * both axes.
 */
private fun PathBuilder.circle(x: Float, y: Float, r: Float) {
    moveTo(x - r, y)
    arcTo(r, r, 0f, true, true, x + r, y)
    arcTo(r, r, 0f, true, true, x - r, y)
    close()
}

val IconGroup.ChevronDown: ImageVector
    get() = placeholder("ChevronDown") { poly(3f, 8f, 6f, 8f, 12f, 14f, 18f, 8f, 21f, 8f, 12f, 17f) }

/**
 * The bars at x 11 to 13 lie wholly inside the radius-10 disc, so they show as slots cut into it.
 */
val IconGroup.InformationCircle: ImageVector
    get() = placeholder("InformationCircle") { circle(12f, 12f, 10f); rect(11f, 10f, 13f, 17f); rect(11f, 6f, 13f, 8f) }

val IconGroup.XMark: ImageVector
    get() = placeholder("XMark") { poly(4f, 6f, 6f, 4f, 12f, 10f, 18f, 4f, 20f, 6f, 14f, 12f, 20f, 18f, 18f, 20f, 12f, 14f, 6f, 20f, 4f, 18f, 10f, 12f) }

val IconGroup.ArrowLeft: ImageVector
    get() = placeholder("ArrowLeft") { poly(3f, 12f, 11f, 4f, 11f, 9f, 21f, 9f, 21f, 15f, 11f, 15f, 11f, 20f) }

val IconGroup.ArrowRight: ImageVector
    get() = placeholder("ArrowRight") { poly(21f, 12f, 13f, 4f, 13f, 9f, 3f, 9f, 3f, 15f, 13f, 15f, 13f, 20f) }

val IconGroup.ExclamationCircle: ImageVector
    get() = placeholder("ExclamationCircle") { circle(12f, 12f, 10f); rect(11f, 6f, 13f, 13f); rect(11f, 15f, 13f, 17f) }

val IconGroup.ChevronLeft: ImageVector
    get() = placeholder("ChevronLeft") { poly(16f, 3f, 16f, 6f, 10f, 12f, 16f, 18f, 16f, 21f, 7f, 12f) }

/**
 * The squares overlap from 8 to 16 on both axes, so that 8 by 8 region is left empty.
 */
val IconGroup.copy: ImageVector
    get() = placeholder("copy") { rect(3f, 3f, 16f, 16f); rect(8f, 8f, 21f, 21f) }

val IconGroup.paperAirplane: ImageVector
    get() = placeholder("paperAirplane") { poly(3f, 3f, 21f, 12f, 3f, 21f, 7f, 12f) }

val IconGroup.ReceiptPercentIcon: ImageVector
    get() = placeholder("ReceiptPercentIcon") { poly(5f, 2f, 19f, 2f, 19f, 22f, 16f, 20f, 12f, 22f, 8f, 20f, 5f, 22f) }

val IconGroup.ArrowsUpDownIcon: ImageVector
    get() = placeholder("ArrowsUpDownIcon") { poly(2f, 9f, 7f, 3f, 12f, 9f); poly(12f, 15f, 17f, 21f, 22f, 15f) }

val IconGroup.ValidityIcon: ImageVector
    get() = placeholder("ValidityIcon") { rect(3f, 6f, 21f, 21f); rect(7f, 2f, 9f, 6f); rect(15f, 2f, 17f, 6f) }

val IconGroup.PhoneIcon: ImageVector
    get() = placeholder("PhoneIcon") { rect(7f, 2f, 17f, 22f) }

val IconGroup.ChatBubbleBottomCenterTextIcon: ImageVector
    get() = placeholder("ChatBubbleBottomCenterTextIcon") { poly(3f, 4f, 21f, 4f, 21f, 16f, 14f, 16f, 12f, 20f, 10f, 16f, 3f, 16f) }

val IconGroup.LockClosedIcon: ImageVector
    get() = placeholder("LockClosedIcon") { rect(5f, 11f, 19f, 21f); poly(7f, 11f, 7f, 5f, 17f, 5f, 17f, 11f, 15f, 11f, 15f, 7f, 9f, 7f, 9f, 11f) }

val IconGroup.DataIcon: ImageVector
    get() = placeholder("DataIcon") { rect(3f, 15f, 7f, 21f); rect(10f, 10f, 14f, 21f); rect(17f, 4f, 21f, 21f) }

val IconGroup.IdentificationIcon: ImageVector
    get() = placeholder("IdentificationIcon") { rect(2f, 6f, 22f, 18f); rect(5f, 9f, 10f, 14f) }

val IconGroup.UnavailableIcon: ImageVector
    get() = placeholder("UnavailableIcon") { circle(12f, 12f, 10f); rect(6f, 11f, 18f, 13f) }

/**
 * The arc's 20-unit chord equals the diameter for radius 10, so it is a half circle, and close
 * adds the flat edge along y = 18.
 */
val IconGroup.FairUsageIcon: ImageVector
    get() = placeholder("FairUsageIcon") { moveTo(2f, 18f); arcTo(10f, 10f, 0f, false, true, 22f, 18f); close() }

val IconGroup.XCircle: ImageVector
    get() = placeholder("XCircle") { circle(12f, 12f, 10f); poly(12f, 7f, 17f, 12f, 12f, 17f, 7f, 12f) }

val IconGroup.PencilSquareIcon: ImageVector
    get() = placeholder("PencilSquareIcon") { poly(4f, 20f, 5f, 15f, 16f, 4f, 20f, 8f, 9f, 19f) }

val IconGroup.TrashIcon: ImageVector
    get() = placeholder("TrashIcon") { rect(4f, 4f, 20f, 6f); rect(9f, 2f, 15f, 4f); poly(6f, 7f, 18f, 7f, 17f, 22f, 7f, 22f) }

/**
 * Radii 9 and 6 leave a ring 3 units wide.
 */
val IconGroup.ArrowpathIcon: ImageVector
    get() = placeholder("ArrowpathIcon") { circle(12f, 12f, 9f); circle(12f, 12f, 6f) }

val IconGroup.ArrowUpTray: ImageVector
    get() = placeholder("ArrowUpTray") { poly(12f, 2f, 18f, 8f, 14f, 8f, 14f, 15f, 10f, 15f, 10f, 8f, 6f, 8f); rect(3f, 18f, 21f, 21f) }

val IconGroup.ArrowDownOnSquareIcon: ImageVector
    get() = placeholder("ArrowDownOnSquareIcon") { poly(10f, 2f, 14f, 2f, 14f, 9f, 18f, 9f, 12f, 15f, 6f, 9f, 10f, 9f); rect(3f, 17f, 21f, 21f) }

val IconGroup.CheckCircle: ImageVector
    get() = placeholder("CheckCircle") { circle(12f, 12f, 10f); poly(7f, 12f, 9f, 10f, 11f, 12f, 15f, 8f, 17f, 10f, 11f, 16f) }

val IconGroup.ChevronRight: ImageVector
    get() = placeholder("ChevronRight") { poly(8f, 3f, 17f, 12f, 8f, 21f, 8f, 18f, 14f, 12f, 8f, 6f) }

val IconGroup.ChartBarSquare: ImageVector
    get() = placeholder("ChartBarSquare") { rect(4f, 12f, 8f, 20f); rect(10f, 4f, 14f, 20f); rect(16f, 8f, 20f, 20f) }

val IconGroup.Warning: ImageVector
    get() = placeholder("Warning") { poly(12f, 2f, 22f, 21f, 2f, 21f); rect(11f, 9f, 13f, 15f); rect(11f, 17f, 13f, 19f) }

val IconGroup.Clock: ImageVector
    get() = placeholder("Clock") { circle(12f, 12f, 10f); rect(11f, 6f, 13f, 11f); rect(11f, 11f, 17f, 13f) }

val IconGroup.trash: ImageVector
    get() = placeholder("trash") { rect(5f, 5f, 19f, 7f); poly(6f, 8f, 18f, 8f, 16f, 21f, 8f, 21f) }

val IconGroup.MoneyIcon: ImageVector
    get() = placeholder("MoneyIcon") { rect(2f, 6f, 22f, 18f); circle(12f, 12f, 3f) }

val IconGroup.Usergroup: ImageVector
    get() = placeholder("Usergroup") { circle(8f, 8f, 3.5f); circle(16f, 8f, 3.5f); rect(2f, 14f, 22f, 20f) }

val IconGroup.loader: ImageVector
    get() = placeholder("loader") { circle(12f, 4f, 2f); circle(20f, 12f, 2f); circle(12f, 20f, 2f); circle(4f, 12f, 2f) }

/**
 * Radii 7 and 4.5 leave a ring 2.5 units wide; the handle's nearest corners lie about 8.6 from the
 * centre, outside the ring, so the handle is not cut.
 */
val IconGroup.Search: ImageVector
    get() = placeholder("Search") { circle(10f, 10f, 7f); circle(10f, 10f, 4.5f); poly(15f, 17f, 17f, 15f, 22f, 20f, 20f, 22f) }

/**
 * Each quadratic curve peaks halfway from its chord to its control point, so the outline spans y 6
 * to 18, and the radius-3.5 circle is cut from its middle.
 */
val IconGroup.Eye: ImageVector
    get() = placeholder("Eye") { moveTo(1f, 12f); quadTo(12f, 0f, 23f, 12f); quadTo(12f, 24f, 1f, 12f); close(); circle(12f, 12f, 3.5f) }
