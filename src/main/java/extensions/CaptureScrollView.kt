package extensions

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ScrollView

// Written from its caller (the v1 installation screen's APN screenshot): draws the view into a
// bitmap as tall as the scroll view's content, so the part scrolled out of sight is included;
// null when there is nothing laid out to draw.
fun captureScrollView(view: View, scrollView: ScrollView): Bitmap? {
    val height = scrollView.getChildAt(0)?.height ?: view.height
    if (view.width == 0 || height == 0) return null
    val bitmap = Bitmap.createBitmap(view.width, height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    return bitmap
}
