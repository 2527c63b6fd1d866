// Stand-in for the page indicator view (com.romandanylyk:pageindicatorview is not served by Maven
// Central), at the members the app calls: it draws one dot per page, the selected one filled, and
// with auto visibility on hides itself when there is at most one page.
package com.rd

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class PageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val radius = 3 * resources.displayMetrics.density
    private var autoVisibility = true

    var count: Int = 0
        set(value) {
            field = value.coerceAtLeast(0)
            if (selection >= field) selection = (field - 1).coerceAtLeast(0)
            if (autoVisibility) visibility = if (field > 1) VISIBLE else INVISIBLE
            requestLayout()
            invalidate()
        }

    var selection: Int = 0
        set(value) {
            field = value.coerceIn(0, (count - 1).coerceAtLeast(0))
            invalidate()
        }

    fun setAutoVisibility(autoVisibility: Boolean) {
        this.autoVisibility = autoVisibility
        if (!autoVisibility) visibility = VISIBLE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = (count * radius * 4).toInt()
        val height = (radius * 2).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        for (i in 0 until count) {
            paint.color = if (i == selection) Color.DKGRAY else Color.LTGRAY
            canvas.drawCircle(radius * (4 * i + 2), height / 2f, radius, paint)
        }
    }
}
