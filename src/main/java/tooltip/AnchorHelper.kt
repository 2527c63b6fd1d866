/*
 * Cuts regions out of a source bitmap and walks view parents to find a view's offset inside an
 * ancestor. Each crop makes a transparent ARGB_8888 output and paints an opaque mask shape on it.
 * It then draws the source region with SRC_IN, so only the masked pixels keep the image. The
 * status bar height is read from the platform's resources.
 */
package tooltip

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.view.View
import android.view.ViewParent

object AnchorHelper {

    /**
     * rectLocation holds left, top, right and bottom in source pixels. For example, [10,20,110,70]
     * gives a 100x50 output. Right must exceed left and bottom must exceed top, or createBitmap
     * rejects the size.
     */
    fun cropToRect(bitmap: Bitmap, rectLocation: IntArray): Bitmap {
        val left = rectLocation[0]
        val top = rectLocation[1]
        val right = rectLocation[2]
        val bottom = rectLocation[3]
        val resultWidth = right - left
        val resultHeight = bottom - top
        val output = Bitmap.createBitmap(resultWidth, resultHeight, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(output)
        val paint = Paint()
        val srcRect = Rect(left, top, right, bottom)
        val cutRect = Rect(0, 0, resultWidth, resultHeight)

        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = -0xbdbdbe
        canvas.drawRect(cutRect, paint)
        // The mask covers the whole output, so SRC_IN keeps the full source rectangle, scaled to
        // cutRect.
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
        canvas.drawBitmap(bitmap, srcRect, cutRect, paint)
        return output
    }

    /**
     * The source square spans the center plus or minus the radius. A center of (50,50) with radius
     * 20 reads 30..70 into a 40x40 output, and the corners outside the circle stay transparent.
     */
    fun cropToCircle(bitmap: Bitmap, centerLocation: IntArray, radius: Int): Bitmap {
        val diameter = radius * 2
        val output = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(output)
        val paint = Paint()
        val centerX = centerLocation[0]
        val centerY = centerLocation[1]
        val srcRect = Rect(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius
        )
        val cutRect = Rect(0, 0, diameter, diameter)

        paint.isAntiAlias = true
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = -0xbdbdbe
        canvas.drawCircle(radius.toFloat(), radius.toFloat(), radius.toFloat(), paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, srcRect, cutRect, paint)
        return output
    }

    /**
     * Adds left and top at each level until the parent is root, so location must start at zero. It
     * throws when the chain ends before root.
     */
    fun accumulateLocation(view: View, root: ViewParent, location: IntArray) {
        if (view.parent == root) {
            location[0] += view.left
            location[1] += view.top

            return
        }

        location[0] += view.left
        location[1] += view.top
        val parent = view.parent ?: throw IllegalStateException("Unable to get parent View")

        accumulateLocation((parent) as View, root, location)
    }

    fun getStatusBarHeight(context: Context): Int {
        // An identifier of 0 means the dimension was not found, so 0 is returned.
        val identifier = context.resources.getIdentifier("status_bar_height", "dimen", "android")

        if (identifier > 0) {
            return context.resources.getDimensionPixelSize(identifier)
        }
        return 0
    }
}
