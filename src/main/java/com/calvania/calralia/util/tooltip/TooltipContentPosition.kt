/*
 * Tooltip placements, each paired with a fixed integer code from 0 to 6.
 */
package com.calvania.calralia.util.tooltip

enum class TooltipContentPosition(val position: Int) {
    UNDEFINED(0),
    TOP(1),
    RIGHT(2),
    BOTTOM(3),
    LEFT(4),
    TOP_RIGHT(5),
    BOTTOM_RIGHT(6)
}
