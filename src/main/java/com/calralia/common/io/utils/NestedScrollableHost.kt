/*
 * Keeps ViewPager2 ancestors from taking gestures that its single child can still scroll along.
 * onInterceptTouchEvent passes every event to handleTouchEvent, which finds ancestor pagers and
 * records the down point in startX/startY. On moves, handleMove compares the drag with touch slop
 * and with the child's ability to scroll. A down must come before moves, because handleMove
 * measures from the stored start.
 */
package com.calralia.common.io.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewParent
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.sign

class NestedScrollableHost : FrameLayout {

    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f

    constructor(
        context: Context, attrs: AttributeSet?
    ) : super(context, attrs)

    private fun getChild(): View? {
        return if (childCount > 0) getChildAt(0) else null
    }

    private fun canScrollInDirection(orientation: Int, delta: Float): Boolean {
        // Content scrolls against the finger, so the sign is flipped: dx = +30 gives direction -1,
        // which asks whether the child can scroll left.
        val direction = -delta.sign.toInt()

        return when (orientation) {
            0 -> getChild()?.canScrollHorizontally(direction) ?: false
            1 -> getChild()?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException("Unknown scroll orientation")
        }
    }

    private fun handleMove(e: MotionEvent, orientation: Int) {
        val dx = e.x - startX
        val dy = e.y - startY

        val isHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

        // Halving the drag along the pager's axis biases toward cross-axis: in a horizontal pager,
        // dx 40 and dy 25 give 20 against 25, so the parent is released.
        val scaledDx = dx * (if (isHorizontal) 0.5f else 1f)
        val scaledDy = dy * (if (isHorizontal) 1f else 0.5f)

        val dxAbs = Math.abs(scaledDx)
        val dyAbs = Math.abs(scaledDy)

        if (dxAbs > touchSlop || dyAbs > touchSlop) {
            if (isHorizontal == (dyAbs > dxAbs)) {
                // Gesture runs across the pager's orientation: let the parent intercept it
                parent.requestDisallowInterceptTouchEvent(false)
            } else {
                // Keep ancestors out while the child can scroll that way; at its edge, release
                // them so the pager can page.
                if (canScrollInDirection(orientation, if (isHorizontal) dx else dy)) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
    }

    private fun handleTouchEvent(e: MotionEvent) {
        getAncestorViewPagers().forEach { viewPager ->
            val orientation = viewPager.orientation

            // A child unable to scroll either way along this pager's axis leaves that pager alone.
            if (!canScrollInDirection(orientation, -1f) && !canScrollInDirection(orientation, 1f)) {
                return@forEach
            }

            if (e.action == MotionEvent.ACTION_DOWN) {
                startX = e.x
                startY = e.y
                parent.requestDisallowInterceptTouchEvent(true)
            } else if (e.action == MotionEvent.ACTION_MOVE) {
                handleMove(e, orientation)
            }
        }
    }

    private fun getAncestorViewPagers(): List<ViewPager2> {
        val viewPagers = ArrayList<ViewPager2>()
        var viewParent: ViewParent? = parent

        while (true) {
            val currentParent = viewParent ?: break
            if (currentParent is ViewPager2) {
                viewPagers.add(currentParent)
            }
            // A null or non-View parent ends the walk; the list runs innermost pager first.
            viewParent = (currentParent as? View)?.parent
        }

        return viewPagers
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleTouchEvent(e)
        return super.onInterceptTouchEvent(e)
    }

    companion object

}
