package extensions

import android.view.View

// Written from its caller (the add-card tooltip): the view's vertical position on screen, which
// TooltipFactory.hasEnoughSpace compares to place the tooltip below or above its anchor.
fun View.measureWidth(): Int {
    val location = IntArray(2)
    getLocationOnScreen(location)
    return location[1]
}
