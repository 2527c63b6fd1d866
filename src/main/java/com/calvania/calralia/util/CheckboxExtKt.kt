/*
 * Lets a CheckBox report taps on its right-hand drawable instead of toggling.
 */
package com.calvania.calralia.util

import android.view.MotionEvent
import android.widget.CheckBox

fun CheckBox.onRightDrawableClicked(onClicked: (checkBox: CheckBox) -> Unit) {
    this.setOnTouchListener { v, event ->
        var hasConsumed = false
        if (v is CheckBox) {
            // Every touch in the rightmost totalPaddingRight pixels is consumed, so the box
            // doesn't toggle there; onClicked fires only on ACTION_UP.
            if (event.x >= v.width - v.totalPaddingRight) {
                if (event.action == MotionEvent.ACTION_UP) {
                    onClicked(this)
                }
                hasConsumed = true
            }
        }
        hasConsumed
    }
}
